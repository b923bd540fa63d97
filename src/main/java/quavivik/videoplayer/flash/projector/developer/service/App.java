package quavivik.videoplayer.flash.projector.developer.service;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.NoOpListener;
import app.base.AppBase;

/**
 * The application: starts the ads SDK and the app-open ad manager.
 */
public class App extends AppBase {
    public static int counter;

    @Override
    public void onCreate() {
        super.onCreate();
        g5.MobileAds.init(this, NoOpListener.INSTANCE);
        ProcessLifecycleOwner.init(this);
        new AppOpenManager(this);
    }
}
