package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Continues startup whether the interstitial loads or fails. The callback must be a
 * ProceedCallback or the cast throws.
 */
public class ProceedAfterAdCallback extends k5.b {
    public final AppUtils.Callback callback;

    public ProceedAfterAdCallback(AppUtils.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void a(@NonNull a5.m_2 adError) {
        Log.i("AdsUtility", adError.b);
        AppUtils.interstitialAd = null;
        ((ProceedCallback) callback).callback.onNetworkAvailable();
    }

    @Override
    public void b(@NonNull Object interstitialAd) {
        AppUtils.interstitialAd = (k5.a) interstitialAd;
        ((ProceedCallback) callback).callback.onNetworkAvailable();
    }
}
