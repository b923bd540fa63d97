/*
 * Gives each screen a connectivity receiver, registered in onCreate and unregistered in onDestroy,
 * that turns network changes into the onLoadComplete and onConnectionError hooks subclasses
 * override. launchActivity is the path the click listeners use to move between screens. It reads
 * AppUtils' shared counter and config to decide whether an interstitial comes first and, if so,
 * from which source. initScreen adds a banner over the content root, and BackHandler sends back
 * presses through launchActivity when the screen is the task root.
 */
package app.ads;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialAd;

import quavivik.videoplayer.flash.projector.developer.ExitActivity;
import quavivik.videoplayer.flash.projector.developer.service.NetworkChangeReceiver;
import quavivik.videoplayer.flash.projector.developer.service.SplashSingleInstance;

/**
 * Base of every screen: listens for the network to fetch the server config, and shows the ads
 * the config asks for when it moves to another screen.
 */
public class BaseActivity extends AppCompatActivity {
    public NetworkChangeReceiver networkReceiver;
    public final BackHandler backHandler = new BackHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both hooks are empty here, so a screen that does not override them ignores network
        // changes.
        networkReceiver = new NetworkChangeReceiver(new NetworkChangeReceiver.NetworkListener() {
            @Override
            public void onNetworkAvailable() {
                onLoadComplete();
            }

            @Override
            public void onNetworkLost() {
                onConnectionError();
            }
        });
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreate so the receiver does not outlive the activity.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    /**
     * The server config has been applied.
     */
    public void onLoadComplete() {
    }

    /**
     * The server config could not be had.
     */
    public void onConnectionError() {
    }

    public void onAppOpenAdClosed() {
    }

    /**
     * Dropping the cached interstitial lets the next preloadAds call load a fresh one.
     */
    public static void resetAdState() {
        AppUtils.interstitialAd = null;
    }

    /**
     * Opens the intent. Every activityCount launches the chosen network's interstitial is shown
     * first (through the loader screen when the config asks for it); the ad callbacks open the
     * intent when the ad closes or fails.
     */
    public void launchActivity(Intent intent) {
        boolean adDue = AppUtils.isAdEnabled() && AppUtils.activityIndex == 0;
        if (adDue && AppUtils.config.displayLoader) {
            // The loader screen is started after the target, so it sits above the target in the
            // back stack.
            startActivity(intent);
            startActivity(new Intent(this, SplashSingleInstance.class));
        } else if (adDue && "GG".equals(AppUtils.adNetwork) && !AppUtils.config.gg.interstitialAd.isEmpty()) {
            // A new GG interstitial is built for each launch from the ggIndex unit. Its listener
            // holds the ad, this screen and the intent.
            GGInterstitialAd ad = new GGInterstitialAd(this, AppUtils.config.gg.interstitialAd.get(AppUtils.ggIndex));
            ad.setListener(new GGInterstitialLaunchCallback(ad, this, intent));
            ad.loadAd();
        } else if (adDue && AppUtils.interstitialAd != null) {
            // The cached AdMob interstitial is shown, and its content callback holds the intent
            // for when the ad ends.
            AppUtils.interstitialAd.setFullScreenContentCallback(new ActivityLaunchAdCallback(this, intent));
            AppUtils.interstitialAd.show(this);
        } else if (adDue && !AppUtils.config.adMob.interstitialAd.isEmpty()) {
            // With no cached ad, one is loaded now and the start callback takes the intent.
            InterstitialAd.load(this, AppUtils.config.adMob.interstitialAd.get(AppUtils.interstitialIndex), AppUtils.adRequest(),
                    new InterstitialAdStartCallback(this, intent));
        } else {
            // Only this branch advances the counter. For example, with activityCount 3 and the
            // counter at 1, two plain launches move it to 2 and then 0, and the next launch is
            // ad-due. With the default count of 1, the result is always 0.
            AppUtils.activityIndex = (AppUtils.activityIndex + 1) % AppUtils.config.activityCount;
            startActivity(intent);
        }
    }

    /**
     * Shows a banner ad at the foot of the screen when the config has a banner unit.
     */
    public void initScreen() {
        if (AppUtils.isAdEnabled() && !AppUtils.config.adMob.bannerAd.isEmpty()) {
            AdView adView = new AdView(this);
            // bannerIndex picks the unit. The view is laid over the content frame at the bottom,
            // so it can cover the screen's lowest views.
            adView.setAdUnitId(AppUtils.config.adMob.bannerAd.get(AppUtils.bannerIndex));
            ((ViewGroup) findViewById(android.R.id.content)).addView(adView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            adView.setAdListener(new BannerAdCallback());
            adView.loadAd(AppUtils.adRequest());
        }
    }

    /**
     * Back on a screen that has no back of its own: the screen closes, or, when it is the last
     * one of the app, the exit screen opens.
     */
    public class BackHandler {
        public void handle() {
            // isTaskRoot is true when this is the first activity in its task, so back would leave
            // the app. In that case the exit screen opens through launchActivity and may be
            // preceded by an ad.
            if (isTaskRoot()) {
                launchActivity(new Intent(BaseActivity.this, ExitActivity.class));
            } else {
                finish();
            }
        }
    }
}
