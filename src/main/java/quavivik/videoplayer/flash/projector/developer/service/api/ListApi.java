/*
 * Declares two Retrofit form POST calls, each sending the package name as the pkg_name field.
 */
package quavivik.videoplayer.flash.projector.developer.service.api;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ListApi {

    /**
     * A leading slash resolves from the host root, dropping any path part of the base URL.
     */
    @POST ("/Api_manage.php")
    @FormUrlEncoded
    Call<ListModel> getList(
        @Field("pkg_name") String packageName
    );

    @POST ("/Api_Sponser.php")
    @FormUrlEncoded
    Call<List<LocalAdModel>> getLocalAds(
        @Field("pkg_name") String packageName
    );
}
