/*
 * Passes AppOpenManager's close event on by calling onAppOpenAdClosed on the BaseActivity given at
 * construction.
 */
package app.ads;

import quavivik.videoplayer.flash.projector.developer.service.AppOpenManager;

public final class AppOpenCallback implements AppOpenManager.Callback {
    public final BaseActivity activity;

    public AppOpenCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.onAppOpenAdClosed();
    }
}
