// Stand-in for the GreedyGame interstitial ad: not the real library; every load reports a failure
// (no ad inventory here) to the listener on the main looper, and showing reports a show failure.
package com.greedygame.core.interstitial.general;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.models.general.AdErrors;

public class GGInterstitialAd {
    public GGInterstitialEventsListener listener;

    public GGInterstitialAd(Context context, String unitId) {
    }

    public void setListener(GGInterstitialEventsListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(AdErrors.NO_FILL);
            }
        });
    }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdShowFailed();
        }
    }
}
