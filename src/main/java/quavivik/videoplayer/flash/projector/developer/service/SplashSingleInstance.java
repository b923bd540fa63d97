/*
 * Interstitial host that reuses the splash layout. It picks an ad network from
 * AppUtils.config.displayAdsOrder, loads one interstitial whose callback shares a single
 * SplashCallback, and finishes at once when that network has no ad unit ids. Back is swallowed, so
 * the screen can't be left while the ad loads.
 */
package quavivik.videoplayer.flash.projector.developer.service;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import app.ads.AdMobInterstitialCallback;
import app.ads.AppUtils;
import app.ads.BaseActivity;
import app.ads.GGInterstitialFinishCallback;
import app.ads.SplashCallback;

import quavivik.videoplayer.flash.projector.R;

public class SplashSingleInstance extends BaseActivity {

    public interface AdCallback {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SplashCallback splashCallback = new SplashCallback(this);
        // With alternativeAds on, AppUtils.alternativeIndex picks the entry; otherwise the first
        // entry decides. Values other than "GG" and "Admob" match no case, so no ad is requested.
        switch (AppUtils.config.displayAdsOrder.get(AppUtils.config.alternativeAds ? AppUtils.alternativeIndex : 0)) {
            case "GG":
                if (AppUtils.config.gg.interstitialAd.isEmpty()) {
                    finish();
                    return;
                }
                // ggIndex chooses among the configured ids and must be within the list's range.
                GGInterstitialAd ggInterstitialAd = new GGInterstitialAd(this, AppUtils.config.gg.interstitialAd.get(AppUtils.ggIndex));
                ggInterstitialAd.setListener(new GGInterstitialFinishCallback(ggInterstitialAd, this, splashCallback));
                ggInterstitialAd.loadAd();
                break;
            case "Admob":
                // Advances before the empty check, so even an early finish moves it. It wraps
                // modulo activityCount, which must be nonzero: with a count of 3, index 2 becomes
                // (2+1)%3 = 0.
                AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
                if (AppUtils.config.adMob.interstitialAd.isEmpty()) {
                    finish();
                    return;
                }
                // Requests non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                AdRequest adRequest = adRequestBuilder.build();
                // admobIndex chooses the ad unit, and the callback receives the shared
                // splashCallback and this activity.
                InterstitialAd.load(this, AppUtils.config.adMob.interstitialAd.get(AppUtils.admobIndex), adRequest,
                        new AdMobInterstitialCallback(splashCallback, this));
        }
    }
}
