/*
 * Retrofit callback that publishes the fetched list of local ads to AppUtils.localAds. Only a
 * successful response with a non-null body sets the value. An error response changes nothing, and
 * a transport failure only prints its stack trace. The receiver passed to the constructor is not
 * stored.
 */
package app.ads;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import quavivik.videoplayer.flash.projector.developer.service.NetworkChangeReceiver;
import quavivik.videoplayer.flash.projector.developer.service.api.LocalAdModel;

public class LocalAdsCallback implements Callback<List<LocalAdModel>> {

    public LocalAdsCallback(NetworkChangeReceiver receiver) {
    }

    @Override
    public void onResponse(@NonNull Call<List<LocalAdModel>> call, @NonNull Response<List<LocalAdModel>> response) {
        if (response.isSuccessful() && null != response.body()) {
            AppUtils.localAds.setValue(response.body());
        }
    }

    @Override
    public void onFailure(@NonNull Call<List<LocalAdModel>> call, @NonNull Throwable t) {
        t.printStackTrace();
    }
}
