package app.ads;

import androidx.annotation.NonNull;

/**
 * Either outcome of the splash interstitial finishes the splash. The owner's callback must be a
 * SplashCallback.
 */
public class SplashAdCloseCallback extends a5.l_2 {
    public final AdMobInterstitialCallback owner;

    public SplashAdCloseCallback(AdMobInterstitialCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a() {
        ((SplashCallback) owner.splashCallback).splash.finish();
    }

    @Override
    public void b(@NonNull a5.a adError) {
        ((SplashCallback) owner.splashCallback).splash.finish();
    }
}
