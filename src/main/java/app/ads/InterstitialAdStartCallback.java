/*
 * AdMob load callback that places an interstitial ahead of an activity launch. A failed load
 * resets ad state, advances activityIndex and starts the intent at once. A loaded ad is shown,
 * interstitialIndex moves to the next AdMob unit, and an ActivityStartCallback is attached that
 * starts the intent when the ad is dismissed or fails to show.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdStartCallback extends InterstitialAdLoadCallback {
    public final BaseActivity activity;
    public final Intent intent;

    public InterstitialAdStartCallback(BaseActivity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.i("AdsUtility", adError.getMessage());
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        interstitialAd.show(activity);
        AppUtils.interstitialIndex = (AppUtils.interstitialIndex + 1) % AppUtils.config.adMob.interstitialAd.size();
        interstitialAd.setFullScreenContentCallback(new ActivityStartCallback(InterstitialAdStartCallback.this));
    }
}
