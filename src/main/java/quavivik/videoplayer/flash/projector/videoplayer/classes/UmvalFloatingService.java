/*
 * Declares a service that supports no binding: onBind returns null, so it can only be started or
 * stopped.
 */
package quavivik.videoplayer.flash.projector.videoplayer.classes;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The floating player the video lists stop before they open the full player. It has no window of
 * its own here: it only exists so that the lists can look for it and stop it.
 */
public class UmvalFloatingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
