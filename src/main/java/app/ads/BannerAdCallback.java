/*
 * Banner listener that, after each successful load, moves bannerIndex to the next AdMob banner
 * unit, wrapping at the list size; a failed load keeps the same unit.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdCallback extends AdListener {
    @Override
    public void onAdLoaded() {
        AppUtils.bannerIndex = (AppUtils.bannerIndex + 1) % AppUtils.config.adMob.bannerAd.size();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
    }
}
