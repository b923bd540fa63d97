package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Caches a loaded interstitial for later. A failure clears the cache.
 */
public class InterstitialPreloadCallback extends k5.b {
    @Override
    public void a(@NonNull a5.m_2 adError) {
        Log.i("AdsUtility", adError.b);
        AppUtils.interstitialAd = null;
    }

    @Override
    public void b(@NonNull Object interstitialAd) {
        AppUtils.interstitialAd = (k5.a) interstitialAd;
    }
}
