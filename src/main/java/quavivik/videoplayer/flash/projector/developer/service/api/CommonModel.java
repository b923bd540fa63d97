/*
 * Holds lists of string ids read from JSON by Gson, one list per key named in each field's
 * SerializedName; every list starts empty, so a key missing from the JSON leaves an empty list.
 */
package quavivik.videoplayer.flash.projector.developer.service.api;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CommonModel {
    @SerializedName("app_id")
    public List<String> appIds = new ArrayList<>();

    @SerializedName("interstitial_ad")
    public List<String> interstitialAd = new ArrayList<>();

    @SerializedName("banner_ad")
    public List<String> bannerAd = new ArrayList<>();

    @SerializedName("video_ad")
    public List<String> videoAd = new ArrayList<>();

    @SerializedName("native_ad")
    public List<String> nativeAd = new ArrayList<>();

    @SerializedName("app_open_id")
    public List<String> appOpenId = new ArrayList<>();
}
