package app.ads;

import androidx.annotation.NonNull;

/**
 * Close listener for InterstitialAdStartCallback. Both outcomes reset ad state, advance
 * activityIndex and start the owner's intent.
 */
public class ActivityStartCallback extends a5.l_2 {
    public final InterstitialAdStartCallback owner;
    public ActivityStartCallback(InterstitialAdStartCallback owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void a() {
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        owner.activity.startActivity(owner.intent);
    }

    @Override
    public void b(@NonNull a5.a adError) {
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        owner.activity.startActivity(owner.intent);
    }

    @Override
    public void d() {
    }
}
