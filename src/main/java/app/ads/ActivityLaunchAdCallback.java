package app.ads;

import android.content.Intent;

import androidx.annotation.NonNull;

public class ActivityLaunchAdCallback extends a5.l_2 {
    public final BaseActivity activity;
    public final Intent intent;

    public ActivityLaunchAdCallback(BaseActivity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Both outcomes advance activityIndex, clear the cached interstitial and start the intent.
     */
    @Override
    public void a() {
        // activityIndex wraps at config.activityCount, so with 3 it cycles 0, 1, 2, 0.
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        AppUtils.interstitialAd = null;
        activity.startActivity(intent);
    }

    @Override
    public void b(@NonNull a5.a adError) {
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
        AppUtils.interstitialAd = null;
    }

    @Override
    public void d() {
    }
}
