/*
 * AdMob load callback that either caches the loaded interstitial in AppUtils.interstitialAd or
 * clears it on failure, then calls onNetworkAvailable on the wrapped listener in both cases.
 * callback must be a ProceedCallback, because both paths cast it.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ProceedAfterAdCallback extends InterstitialAdLoadCallback {
    public final AppUtils.Callback callback;

    public ProceedAfterAdCallback(AppUtils.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.i("AdsUtility", adError.getMessage());
        AppUtils.interstitialAd = null;
        ((ProceedCallback) callback).callback.onNetworkAvailable();
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        AppUtils.interstitialAd = interstitialAd;
        ((ProceedCallback) callback).callback.onNetworkAvailable();
    }
}
