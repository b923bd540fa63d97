// Stand-in for the ads SDK's interstitial ad: not the real library; every load reports a failure
// (no ad inventory here) to the load callback on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public FullScreenContentCallback closeCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError("No fill for ad unit " + adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.closeCallback = callback;
    }

    public void show(Activity activity) {
        if (closeCallback != null) {
            closeCallback.onAdFailedToShowFullScreenContent(new AdError("The ad has no content to show"));
        }
    }
}
