/*
 * Maps the server config's JSON keys onto fields through @SerializedName; the list, the nested
 * models and the strings start non-null.
 */
package quavivik.videoplayer.flash.projector.developer.service.api;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the app's server config. A key missing from the response keeps its default.
 */
public class ListModel {
    @SerializedName("activity_count")
    public Integer activityCount;

    @SerializedName("display_ads_order")
    public List<String> displayAdsOrder = new ArrayList<>();

    @SerializedName("display_loader")
    public boolean displayLoader;

    @SerializedName("alternative_ads")
    public boolean alternativeAds;

    @SerializedName("admob")
    public CommonModel adMob = new CommonModel();

    /**
     * Parsed with the same model type as admob, under the key "gg".
     */
    @SerializedName("gg")
    public CommonModel gg = new CommonModel();

    @SerializedName("custom_ad")
    public boolean customAd;

    @SerializedName("image_url")
    public String imageUrl = "";

    @SerializedName("m_title")
    public String mTitle = "";

    @SerializedName("m_link")
    public String mLink = "";

    @SerializedName("privacy_policy")
    public String privacyPolicy = "";

    @SerializedName("account_name")
    public String accountName = "";
}
