/*
 * Full-screen callback that AdMobInterstitialCallback sets on the splash interstitial. When the ad
 * is dismissed or fails to show, it finishes the splash reached through its owner, whose
 * splashCallback must be a SplashCallback.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SplashAdCloseCallback extends FullScreenContentCallback {
    public final AdMobInterstitialCallback owner;

    public SplashAdCloseCallback(AdMobInterstitialCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ((SplashCallback) owner.splashCallback).splash.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        ((SplashCallback) owner.splashCallback).splash.finish();
    }
}
