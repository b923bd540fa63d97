/*
 * Starts the ads SDK with a no-op listener, sets up the process lifecycle owner and creates
 * AppOpenManager, which registers itself, so no reference to it is kept here.
 */
package quavivik.videoplayer.flash.projector.developer.service;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.NoOpListener;
import app.base.AppBase;

import com.google.android.gms.ads.MobileAds;

/**
 * The application: starts the ads SDK and the app-open ad manager.
 */
public class App extends AppBase {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, NoOpListener.INSTANCE);
        ProcessLifecycleOwner.init(this);
        new AppOpenManager(this);
    }
}
