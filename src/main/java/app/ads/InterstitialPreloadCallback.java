/*
 * Caches the most recently loaded AdMob interstitial in AppUtils.interstitialAd and clears it when
 * a load fails, so a null value means no preloaded ad is ready.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialPreloadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.i("AdsUtility", adError.getMessage());
        AppUtils.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        AppUtils.interstitialAd = interstitialAd;
    }
}
