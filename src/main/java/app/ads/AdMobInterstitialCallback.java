package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import quavivik.videoplayer.flash.projector.developer.service.SplashSingleInstance;

/*full screen ad for splash*/
public class AdMobInterstitialCallback extends k5.b {
    public final SplashSingleInstance.AdCallback splashCallback;
    public final BaseActivity activity;

    public AdMobInterstitialCallback(SplashSingleInstance.AdCallback splashCallback, BaseActivity activity) {
        super();
        this.splashCallback = splashCallback;
        this.activity = activity;
    }

    /**
     * A load failure finishes the splash with no ad shown and clears the cached interstitial.
     */
    @Override
    public void a(@NonNull a5.m_2 adError) {
        Log.i("AdsUtility", adError.b);
        ((SplashCallback) splashCallback).splash.finish();
        AppUtils.interstitialAd = null;
    }

    @Override
    public void b(@NonNull Object interstitialAd) {
        k5.a interstitial = (k5.a) interstitialAd;
        // The close listener is attached before d, so the splash can finish when the ad ends.
        interstitial.b(new SplashAdCloseCallback(AdMobInterstitialCallback.this));
        interstitial.d(activity);
        // interstitialIndex wraps at the unit count, so with 2 units it goes 0, 1, 0.
        AppUtils.interstitialIndex = (AppUtils.interstitialIndex + 1) % AppUtils.config.adMob.interstitialAd.size();
    }
}
