/*
 * Full-screen callback that InterstitialAdStartCallback attaches to its loaded ad, reading the
 * activity and intent from that owner instead of keeping its own copies. On dismissal or a failed
 * show it resets BaseActivity ad state, advances activityIndex modulo activityCount and starts the
 * owner's intent.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class ActivityStartCallback extends FullScreenContentCallback {
    public final InterstitialAdStartCallback owner;
    public ActivityStartCallback(InterstitialAdStartCallback owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        owner.activity.startActivity(owner.intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        owner.activity.startActivity(owner.intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
