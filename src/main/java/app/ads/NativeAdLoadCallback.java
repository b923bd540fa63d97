package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

public class NativeAdLoadCallback extends a5.c {
    @Override
    public void c(@NonNull a5.m_2 adError) {
        Log.e("AdsUtility", "onAdFailedToLoad: " + adError.toString());
    }

    @Override
    public void e() {
        // Rotates nativeIndex through config.adMob.nativeAd. A failure only logs and keeps the
        // index.
        AppUtils.nativeIndex = (AppUtils.nativeIndex + 1) % AppUtils.config.adMob.nativeAd.size();
    }
}
