package app.ads;

import android.content.Intent;
import android.util.Log;

import com.greedygame.core.interstitial.general.GGInterstitialAd;

/**
 * GG listener that opens the intent once the ad flow ends. Load failure, e and h each reset ad
 * state and advance activityIndex first.
 */
public class GGInterstitialLaunchCallback implements o8.a {
    public final GGInterstitialAd ad;
    public final BaseActivity activity;
    public final Intent intent;

    public GGInterstitialLaunchCallback(GGInterstitialAd ad, BaseActivity activity, Intent intent) {
        this.ad = ad;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void b() {
        this.ad.b(this.activity);
        // ggIndex wraps at the GG interstitial list size, so that list must be non-empty.
        AppUtils.ggIndex = (AppUtils.ggIndex + 1) % AppUtils.config.gg.interstitialAd.size();
    }

    @Override
    public void g() {
    }

    @Override
    public void a(q8.a ggAdError) {
        Log.e("AdsUtility", "GG onAdLoadFailed: " + ggAdError.name());
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void e() {
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void h() {
        Log.e("AdsUtility", "GG onAdShowFailed: ");
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }
}
