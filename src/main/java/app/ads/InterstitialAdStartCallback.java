package app.ads;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

public class InterstitialAdStartCallback extends k5.b {
    public final BaseActivity activity;
    public final Intent intent;

    public InterstitialAdStartCallback(BaseActivity activity, Intent intent) {
        super();
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * If loading fails, ad state is reset and the intent starts at once.
     */
    @Override
    public void a(@NonNull a5.m_2 adError) {
        Log.i("AdsUtility", adError.b);
        BaseActivity.resetAdState();
        AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void b(@NonNull Object interstitialAd) {
        // On load, the intent starts only later from ActivityStartCallback. interstitialIndex
        // wraps at the number of AdMob interstitial units.
        k5.a splash = (k5.a) interstitialAd;
        splash.d(activity);
        AppUtils.interstitialIndex = (AppUtils.interstitialIndex + 1) % AppUtils.config.adMob.interstitialAd.size();
        splash.b(new ActivityStartCallback(InterstitialAdStartCallback.this));
    }
}
