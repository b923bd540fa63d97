/*
 * Retrofit callback that applies the server's ad configuration and then tells the receiver's
 * listener whether to carry on. A usable answer replaces AppUtils.config, normalizes activityCount
 * and picks the ad network from displayAdsOrder. When displayLoader is off it may preload an AdMob
 * interstitial before continuing, and it starts preloading other ads; when displayLoader is on it
 * continues directly. An error response, a null body or a transport failure reports onNetworkLost.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import quavivik.videoplayer.flash.projector.developer.service.NetworkChangeReceiver;
import quavivik.videoplayer.flash.projector.developer.service.api.ListModel;

public class ServerConfigCallback implements Callback<ListModel> {
    public final Context context;
    public final NetworkChangeReceiver receiver;

    public ServerConfigCallback(NetworkChangeReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onResponse(@NonNull Call<ListModel> call, @NonNull Response<ListModel> response) {
        if (response.body() != null && response.isSuccessful()) {
            try {
                AppUtils.config = response.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A positive count gets one added and anything else becomes 1, so activityCount is at
            // least 1 and the modulo steps in the launch callbacks never divide by zero. Example:
            // 3 from the server becomes 4, and null or 0 becomes 1.
            if (AppUtils.config.activityCount != null && AppUtils.config.activityCount > 0) {
                Integer temp = AppUtils.config.activityCount;
                AppUtils.config.activityCount = temp + 1;
            } else {
                AppUtils.config.activityCount = 1;
            }
            // Applovin and Facebook are dropped. The chosen network is whichever of Admob or GG
            // comes first in the remaining order; with neither, no network is chosen.
            if (!AppUtils.config.displayAdsOrder.isEmpty()) {
                AppUtils.config.displayAdsOrder.remove("Applovin");
                AppUtils.config.displayAdsOrder.remove("Facebook");
                // Integer.MAX_VALUE marks a missing name. Example: [Facebook, GG, Admob] becomes
                // [GG, Admob], so gg is 0 and admob is 1, and adNetwork becomes GG. If neither
                // name is present, adNetwork keeps its previous value.
                int admob = Integer.MAX_VALUE, gg = Integer.MAX_VALUE;

                if (AppUtils.config.displayAdsOrder.contains("Admob"))
                    admob = AppUtils.config.displayAdsOrder.indexOf("Admob");
                if (AppUtils.config.displayAdsOrder.contains("GG"))
                    gg = AppUtils.config.displayAdsOrder.indexOf("GG");
                if (Math.min(admob, gg) != Integer.MAX_VALUE)
                    AppUtils.adNetwork = AppUtils.config.displayAdsOrder.get(Math.min(admob, gg));
            }
            if (!AppUtils.config.displayLoader) {
                NetworkChangeReceiver.NetworkListener listener = receiver.listener;
                ProceedCallback proceedCallback = new ProceedCallback(listener);
                // Preload an interstitial before continuing, unless one is already cached
                if (!AppUtils.config.adMob.interstitialAd.isEmpty() && AppUtils.interstitialAd == null) {
                    // The npa extra set to 1 requests non-personalized ads, and the ad unit is
                    // chosen by the current interstitialIndex.
                    Bundle bundle = new Bundle();
                    bundle.putString("npa", "1");
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                    AdRequest request = builder.build();
                    InterstitialAd.load(context, AppUtils.config.adMob.interstitialAd.get(AppUtils.interstitialIndex), request,
                            new ProceedAfterAdCallback(proceedCallback));
                } else {
                    listener.onNetworkAvailable();
                }
                // This runs right after the asynchronous load is started, without waiting for its
                // result, and also when no preload was needed.
                AppUtils.preloadAds(this.context);
            } else {
                receiver.listener.onNetworkAvailable();
            }
        } else {
            receiver.listener.onNetworkLost();
        }
    }

    @Override
    public void onFailure(@NonNull Call<ListModel> call, @NonNull Throwable t) {
        t.printStackTrace();
        // A transport failure shows a toast and, like an error answer, counts as a lost network.
        Toast.makeText(context, "Cannot connect to Server!", Toast.LENGTH_SHORT).show();
        receiver.listener.onNetworkLost();
    }
}
