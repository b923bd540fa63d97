/*
 * Holder that carries a NetworkChangeReceiver listener through the AppUtils.Callback type, so
 * ProceedAfterAdCallback can cast back to it and notify that listener.
 */
package app.ads;

import quavivik.videoplayer.flash.projector.developer.service.NetworkChangeReceiver;

public final class ProceedCallback implements AppUtils.Callback {
    public final NetworkChangeReceiver.NetworkListener callback;

    public ProceedCallback(NetworkChangeReceiver.NetworkListener callback) {
        this.callback = callback;
    }
}
