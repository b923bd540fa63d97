/*
 * Holds one shared touch listener that swallows every touch on any view it is attached to.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

public class TouchListeners {
    /**
     * Takes every touch, so the view it is set on (the projected copy of the list) does not
     * answer the hand; it follows the other list instead.
     */
    public static final View.OnTouchListener blockingListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the event, so the view's own touch handling never runs.
            return true;
        }
    };
}
