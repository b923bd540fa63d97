// Stand-in for the GreedyGame interstitial ad: not the real library; every load reports a failure
// (no ad inventory here) to the listener on the main looper, and showing reports a show failure.
package com.greedygame.core.interstitial.general;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GGInterstitialAd {
    public final Loader e = new Loader();
    public o8.a listener;

    public GGInterstitialAd(Context context, String unitId) {
    }

    public void a(o8.a listener) {
        this.listener = listener;
    }

    public void b(Activity activity) {
        if (listener != null) {
            listener.h();
        }
    }

    public class Loader {
        public void d() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.a(q8.a.NO_FILL);
                }
            });
        }
    }
}
