/*
 * Holds process-wide static state that every screen reads and writes: the server config, the
 * chosen ad network, a cached interstitial, local ad models, and rotation indexes into the
 * config's ad unit lists. The loading helpers pick an ad unit by indexing a config list with the
 * matching index, and every request is built through adRequest. The share, rate and link helpers
 * start activities built from the package name or from config links.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

import quavivik.videoplayer.flash.projector.developer.service.api.ListModel;
import quavivik.videoplayer.flash.projector.developer.service.api.LocalAdModel;

/**
 * The server config and the ad state that every screen shares.
 */
public class AppUtils {
    public static ListModel config = new ListModel();
    /**
     * Empty until the config names a network, and isAdEnabled tests only this string.
     */
    public static String adNetwork = "";
    /**
     * The cached interstitial. preloadAds loads only while it is null, BaseActivity shows it when
     * it is set, and resetAdState sets it back to null.
     */
    public static InterstitialAd interstitialAd;
    public static MutableLiveData<List<LocalAdModel>> localAds = new MutableLiveData<>();
    public static boolean isLaunchPending = true;
    /**
     * Counts launches modulo config.activityCount, and an interstitial is due when it is 0.
     */
    public static int activityIndex;
    public static int interstitialIndex;
    public static int admobIndex;
    public static int ggIndex;
    public static int nativeIndex;
    public static int bannerIndex;
    public static int alternativeIndex;
    public static int exitCount;

    static {
        // Before the server answers, every launch counts as one of one.
        config.activityCount = 1;
    }

    /**
     * Marks a callback that waits for an ad before it goes on.
     */
    public interface Callback {
    }

    /**
     * True once the config has chosen an ad network.
     */
    public static boolean isAdEnabled() {
        return !adNetwork.isEmpty();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * An ad request for non-personalized ads.
     */
    public static AdRequest adRequest() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        return builder.build();
    }

    /**
     * Loads an interstitial into interstitialAd, unless one is already cached.
     */
    public static void preloadAds(Context context) {
        if (!config.adMob.interstitialAd.isEmpty() && interstitialAd == null) {
            // interstitialIndex picks the unit, so it must be below the list's size or get throws.
            InterstitialAd.load(context, config.adMob.interstitialAd.get(interstitialIndex), adRequest(), new InterstitialPreloadCallback());
        }
    }

    public static void loadNativeAd(BaseActivity activity, ViewGroup container) {
        if (!config.adMob.nativeAd.isEmpty()) {
            // nativeIndex picks the unit, and the load's outcome goes to NativeAdCallback.
            new AdLoader.Builder(activity, config.adMob.nativeAd.get(nativeIndex)).withAdListener(new NativeAdCallback()).build().loadAd(adRequest());
        }
    }

    public static void loadNativeAdCompact(BaseActivity activity, ViewGroup container) {
        if (!config.adMob.nativeAd.isEmpty()) {
            new AdLoader.Builder(activity, config.adMob.nativeAd.get(nativeIndex)).withAdListener(new NativeAdLoadCallback()).build().loadAd(adRequest());
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rateApp(Context context) {
        try {
            // The market: scheme opens the store app. Where no activity handles it, the same page
            // opens as a web link instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            openLink(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    public static void openPrivacyPolicy(Context context) {
        openLink(context, config.privacyPolicy);
    }

    public static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
