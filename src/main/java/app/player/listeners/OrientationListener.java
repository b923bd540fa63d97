/*
 * Sensor callback that sorts readings from the second value axis into two states and clears the
 * activity's isRotationForced flag whenever the state changes while the screen is unlocked. A
 * magnitude of at least 6.5 counts as state 0, anything smaller as state 1.
 */
package app.player.listeners;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPlayerActivity;

public class OrientationListener implements SensorEventListener {
    private final UmvalPlayerActivity activity;
    private int lastOrientation;

    public OrientationListener(UmvalPlayerActivity activity) {
        this.activity = activity;
        // Starts at -1 so the first reading always counts as a change.
        this.lastOrientation = -1;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[1];
        // For example 9.8 or -7.0 gives state 0, while 3.2 gives state 1.
        if (x >= 6.5 || x <= -6.5) {
            // Portrait detected
            if (lastOrientation != 0 && !activity.isScreenLocked && activity.isRotationForced) {
                activity.isRotationForced = false;
            }
            lastOrientation = 0;
        } else {
            // Landscape or flat
            if (lastOrientation != 1 && !activity.isScreenLocked && activity.isRotationForced) {
                activity.isRotationForced = false;
            }
            lastOrientation = 1;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // no-op
    }
}
