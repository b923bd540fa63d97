/*
 * AdMob full-screen callback that opens a stored intent from a BaseActivity once an interstitial
 * is dismissed or fails to show. Both outcomes advance the shared activityIndex, wrapping at
 * config.activityCount, and clear AppUtils.interstitialAd, so code that checks that field for a
 * cached ad, such as ServerConfigCallback, sees none.
 */
package app.ads;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class ActivityLaunchAdCallback extends FullScreenContentCallback {
    public final BaseActivity activity;
    public final Intent intent;

    public ActivityLaunchAdCallback(BaseActivity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Example: with activityCount 4, an index of 3 wraps to 0.
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        AppUtils.interstitialAd = null;
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
        AppUtils.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
