/*
 * Maps one JSON entry through Gson; each string starts empty, so an absent key leaves "" rather
 * than null.
 */
package quavivik.videoplayer.flash.projector.developer.service.api;

import com.google.gson.annotations.SerializedName;

public class LocalAdModel {
    @SerializedName("apppkg")
    public String appPackage = "";

    @SerializedName("appname")
    public String appName = "";

    @SerializedName("applogo")
    public String appLogo = "";
}
