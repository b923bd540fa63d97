/*
 * Subclasses supply onDebouncedClick. One instance keeps one timer, so views that share a listener
 * also share the wait.
 */
package app.click;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes a click on only when debounceTime milliseconds have gone by since
 * the last one it passed on.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public final long debounceTime;
    /**
     * -1 marks that no click has passed yet, so the first click always goes through.
     */
    public long lastClickTime = -1;

    public DebouncedClickListener(long debounceTime) {
        this.debounceTime = debounceTime;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is not moved by wall-clock changes. For example, with debounceTime 1000,
        // clicks at 5000 and 5600 pass the first and drop the second. A third at 6100 passes,
        // since 1100 is not below 1000. Dropped clicks leave lastClickTime unchanged.
        if (lastClickTime >= 0 && now - lastClickTime < debounceTime) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
