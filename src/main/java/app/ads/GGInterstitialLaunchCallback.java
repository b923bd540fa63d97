/*
 * Counterpart of GGInterstitialFinishCallback that ends by starting an intent instead of finishing
 * a splash. On load, the ad is shown over the activity and ggIndex moves to the next unit in
 * config.gg.interstitialAd, wrapping at its size.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;

/**
 * GG listener that opens the intent once the ad flow ends. A failed load, the close and a failed
 * show each reset ad state and advance activityIndex first.
 */
public class GGInterstitialLaunchCallback implements GGInterstitialEventsListener {
    public final GGInterstitialAd ad;
    public final BaseActivity activity;
    public final Intent intent;

    public GGInterstitialLaunchCallback(GGInterstitialAd ad, BaseActivity activity, Intent intent) {
        this.ad = ad;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdLoaded() {
        this.ad.show(this.activity);
        // Example: with three GG units, ggIndex 2 becomes 0.
        AppUtils.ggIndex = (AppUtils.ggIndex + 1) % AppUtils.config.gg.interstitialAd.size();
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoadFailed(AdErrors ggAdError) {
        // Failures still open the intent, so navigation goes on even when no ad is shown; the
        // error name is logged first.
        Log.e("AdsUtility", "GG onAdLoadFailed: " + ggAdError.name());
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void onAdClosed() {
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void onAdShowFailed() {
        Log.e("AdsUtility", "GG onAdShowFailed: ");
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }
}
