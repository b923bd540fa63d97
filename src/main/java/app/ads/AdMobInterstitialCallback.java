/*
 * AdMob load callback for the splash: a loaded interstitial is shown at once over the given
 * activity, and the splash finishes when that ad ends, through SplashAdCloseCallback, or right
 * away if loading fails. splashCallback must be a SplashCallback, because each path casts it to
 * reach the splash.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import quavivik.videoplayer.flash.projector.developer.service.SplashSingleInstance;

/*full screen ad for splash*/
public class AdMobInterstitialCallback extends InterstitialAdLoadCallback {
    public final SplashSingleInstance.AdCallback splashCallback;
    public final BaseActivity activity;

    public AdMobInterstitialCallback(SplashSingleInstance.AdCallback splashCallback, BaseActivity activity) {
        super();
        this.splashCallback = splashCallback;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.i("AdsUtility", adError.getMessage());
        ((SplashCallback) splashCallback).splash.finish();
        AppUtils.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // The close listener is attached before show, so the splash can finish when the ad ends.
        interstitialAd.setFullScreenContentCallback(new SplashAdCloseCallback(AdMobInterstitialCallback.this));
        interstitialAd.show(activity);
        // Example: with three AdMob interstitial units and index 2, the next request uses unit 0.
        AppUtils.interstitialIndex = (AppUtils.interstitialIndex + 1) % AppUtils.config.adMob.interstitialAd.size();
    }
}
