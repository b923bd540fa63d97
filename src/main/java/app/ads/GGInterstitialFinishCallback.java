/*
 * GreedyGame interstitial listener for the splash: once the ad loads it is shown over the activity
 * and ggIndex advances to the next GG unit. Whether loading fails, the ad closes or showing fails,
 * it resets BaseActivity ad state, advances activityIndex modulo activityCount and finishes the
 * splash, logging the two failure cases under AdsUtility. splashCallback must be a SplashCallback,
 * since every ending casts it to reach the splash.
 */
package app.ads;

import android.util.Log;

import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;

import quavivik.videoplayer.flash.projector.developer.service.SplashSingleInstance;

public class GGInterstitialFinishCallback implements GGInterstitialEventsListener {
    public final GGInterstitialAd ad;
    public final BaseActivity activity;
    public final SplashSingleInstance.AdCallback splashCallback;

    public GGInterstitialFinishCallback(GGInterstitialAd ad, BaseActivity activity, SplashSingleInstance.AdCallback splashCallback) {
        this.ad = ad;
        this.activity = activity;
        this.splashCallback = splashCallback;
    }

    @Override
    public void onAdLoaded() {
        this.ad.show(this.activity);
        // Example: with two GG units and ggIndex 1, the index returns to 0.
        AppUtils.ggIndex = (AppUtils.ggIndex + 1) % AppUtils.config.gg.interstitialAd.size();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoadFailed(AdErrors ggAdError) {
        Log.e("AdsUtility", "GG onAdLoadFailed: " + ggAdError.name());
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        ((SplashCallback) splashCallback).splash.finish();
    }

    @Override
    public void onAdClosed() {
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        ((SplashCallback) splashCallback).splash.finish();
    }

    @Override
    public void onAdShowFailed() {
        Log.e("AdsUtility", "GG onAdShowFailed: ");
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        ((SplashCallback) splashCallback).splash.finish();
    }
}
