/*
 * GreedyGame listener that holds a BaseActivity and the intent to open from it. Unlike
 * GGInterstitialLaunchCallback, it does not show the ad when it loads, does not reset BaseActivity
 * ad state and does not log failures.
 */
package app.ads;

import android.content.Intent;

import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;

/**
 * GG listener for launching an activity. onAdLoaded and onAdOpened do nothing. The other three
 * outcomes advance activityIndex, wrapping at activityCount, and start the intent.
 */
public class ActivityLaunchCallback implements GGInterstitialEventsListener {
    public final BaseActivity activity;
    public final Intent intent;

    public ActivityLaunchCallback(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoadFailed(AdErrors ggAdError) {
        // activityIndex stays between 0 and activityCount - 1 while activityCount is at least 1,
        // which ServerConfigCallback ensures for every config it stores.
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void onAdClosed() {
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void onAdShowFailed() {
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }
}
