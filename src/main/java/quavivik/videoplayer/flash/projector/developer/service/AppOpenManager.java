/*
 * Tracks the visible activity through activity lifecycle callbacks and, on onStart, either shows a
 * cached full-screen ad over it or loads one. The first onStart with nothing cached only starts a
 * load, so the ad appears on a later start. Once the ad is dismissed or fails to show, the field
 * is cleared so the next start loads again. AppOpenCallback receives onAdClosed whenever an
 * attempt ends.
 */
package quavivik.videoplayer.flash.projector.developer.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashSet;
import java.util.Set;

import app.ads.AppOpenCallback;
import app.ads.AppUtils;
import app.ads.BaseActivity;

/**
 * Shows the app-open ad when the app comes back to the foreground, except over the excluded
 * screens. Its lifecycle adapter calls onStart.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set by the constructor, so the latest manager can be reached statically.
     */
    public static AppOpenManager instance;
    /**
     * Holds component names in the form ComponentName.toString gives them; an activity listed here
     * never gets the ad.
     */
    public static final Set<String> excludedActivities = new HashSet<>();

    public InterstitialAd appOpenAd;
    /**
     * The last started or resumed activity, cleared when it is destroyed so a finished screen is
     * not held.
     */
    public Activity currentActivity;

    public interface Callback {
        void onAdClosed();
    }

    public AppOpenManager(Application application) {
        instance = this;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void onStart() {
        // A null currentActivity fails instanceof, so nothing shows while no activity is live; the
        // cast below needs a BaseActivity.
        if (!(currentActivity instanceof BaseActivity)
                || excludedActivities.contains(currentActivity.getComponentName().toString())) {
            return;
        }
        final Callback callback = new AppOpenCallback((BaseActivity) currentActivity);
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the field drops the used ad and makes the next onStart load a fresh
                    // one.
                    appOpenAd = null;
                    callback.onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    appOpenAd = null;
                    callback.onAdClosed();
                }
            });
            appOpenAd.show(currentActivity);
        } else if (!AppUtils.config.adMob.appOpenId.isEmpty()) {
            InterstitialAd.load(currentActivity, AppUtils.config.adMob.appOpenId.get(0), AppUtils.adRequest(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    Log.i("AppOpenManager", "app open ad failed: " + adError.getMessage());
                    // A failed load reports onAdClosed just as a closed ad does; a successful load
                    // shows nothing now and only stores the ad for the next start.
                    callback.onAdClosed();
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    appOpenAd = ad;
                }
            });
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
