/*
 * Connectivity receiver. When the network is up and a launch is still pending, it requests the
 * server config and the local ads for this package through ListApiService, then clears the pending
 * flag. When the network is lost, it sets the flag again and tells the NetworkListener, so the
 * next reconnect fetches again.
 */
package quavivik.videoplayer.flash.projector.developer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.AppUtils;
import app.ads.LocalAdsCallback;
import app.ads.ServerConfigCallback;

import quavivik.videoplayer.flash.projector.developer.service.api.ListApiService;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public final ListApiService apiService;

    public interface NetworkListener {

        void onNetworkAvailable();

        void onNetworkLost();
    }

    public final NetworkListener listener;


    public NetworkChangeReceiver() {
        // The server base URL comes from the config.server.url system property, with a built-in
        // default when the property is unset.
        apiService = new ListApiService(System.getProperty("config.server.url", "http://203.0.113.10:5178/"));
        // The no-argument form, which the system can instantiate, gets a listener whose methods do
        // nothing.
        listener = new NetworkListener() {
            @Override
            public void onNetworkAvailable() {
            }

            @Override
            public void onNetworkLost() {
            }
        };
    }

    public NetworkChangeReceiver(NetworkListener listener) {
        apiService = new ListApiService(System.getProperty("config.server.url", "http://203.0.113.10:5178/"));
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (AppUtils.isConnected(context)) {
            if (AppUtils.isLaunchPending) {
                apiService.getList(context.getPackageName()).enqueue(new ServerConfigCallback(NetworkChangeReceiver.this, context));
                // The local-ads request is wrapped on its own, so a failure building or enqueuing
                // it is only printed and does not stop the flag from being cleared.
                try {
                    apiService.getLocalAds(context.getPackageName()).enqueue(new LocalAdsCallback(NetworkChangeReceiver.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The flag is cleared right after enqueuing and before either callback answers, so
                // further broadcasts while still connected don't send the requests again.
                AppUtils.isLaunchPending = false;
            }
        } else {
            AppUtils.isLaunchPending = true;
            listener.onNetworkLost();
        }
    }

}
