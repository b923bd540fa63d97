/*
 * Sets isLaunchPending and calls the Splash's network receiver directly with a connectivity-action
 * intent, so the receiver's code runs again without waiting for a system broadcast.
 */
package listeners;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import app.ads.AppUtils;

import quavivik.videoplayer.flash.projector.developer.Splash;

/**
 * The Splash's Retry: fetches the server config again.
 */
public class RetryClickListener implements View.OnClickListener {
    public final Splash splash;

    public RetryClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        AppUtils.isLaunchPending = true;
        splash.networkReceiver.onReceive(splash, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
