package app.ads;

import androidx.annotation.NonNull;

public class BannerAdCallback extends a5.c {
    @Override
    public void e() {
        // Rotates bannerIndex through config.adMob.bannerAd. Failures leave the index unchanged.
        AppUtils.bannerIndex = (AppUtils.bannerIndex + 1) % AppUtils.config.adMob.bannerAd.size();
    }

    @Override
    public void c(@NonNull a5.m_2 adError) {
    }
}
