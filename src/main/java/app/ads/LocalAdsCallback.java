package app.ads;

import androidx.annotation.NonNull;

import java.util.List;

import quavivik.videoplayer.flash.projector.developer.service.NetworkChangeReceiver;
import quavivik.videoplayer.flash.projector.developer.service.api.LocalAdModel;

/**
 * Receives the local ads list. The receiver argument is not kept.
 */
public class LocalAdsCallback implements wb.f_2<List<LocalAdModel>> {

    public LocalAdsCallback(NetworkChangeReceiver receiver) {
    }

    @Override
    public void a(@NonNull wb.d_2<List<LocalAdModel>> call, @NonNull wb.z_2<List<LocalAdModel>> response) {
        // Only a successful response with a body reaches localAds. Failures are merely logged.
        if (response.a() && null != response.b) {
            ((b1.o_2) AppUtils.localAds).h(response.b);
        }
    }

    @Override
    public void b(@NonNull wb.d_2<List<LocalAdModel>> call, @NonNull Throwable t) {
        t.printStackTrace();
    }
}
