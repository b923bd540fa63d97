/*
 * Wraps a SplashSingleInstance so that callbacks typed as SplashSingleInstance.AdCallback can cast
 * back to it and finish the splash.
 */
package app.ads;

import quavivik.videoplayer.flash.projector.developer.service.SplashSingleInstance;

public final class SplashCallback implements SplashSingleInstance.AdCallback {
    public final SplashSingleInstance splash;

    public SplashCallback(SplashSingleInstance splash) {
        this.splash = splash;
    }
}
