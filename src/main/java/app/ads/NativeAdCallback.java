/*
 * AdMob native listener that logs load failures under AdsUtility and, after each successful load,
 * moves nativeIndex to the next configured native unit, wrapping at the list size.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdCallback extends AdListener {
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.e("AdsUtility", "onAdFailedToLoad: " + adError.toString());
    }

    @Override
    public void onAdLoaded() {
        AppUtils.nativeIndex = (AppUtils.nativeIndex + 1) % AppUtils.config.adMob.nativeAd.size();
    }
}
