package app.ads;

import android.content.Intent;

/**
 * GG listener for launching an activity. b and g do nothing. The other three outcomes advance
 * activityIndex, wrapping at activityCount, and start the intent.
 */
public class ActivityLaunchCallback implements o8.a {
    public final BaseActivity activity;
    public final Intent intent;

    public ActivityLaunchCallback(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void b() {
    }

    @Override
    public void g() {
    }

    @Override
    public void a(q8.a ggAdError) {
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void e() {
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void h() {
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }
}
