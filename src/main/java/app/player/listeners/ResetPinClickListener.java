/*
 * Debounced click handler that resets the temporary PIN to the "null" marker before going back, so
 * an unfinished PIN entry is discarded.
 */
package app.player.listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateFolderActivity;

public class ResetPinClickListener extends DebouncedClickListener {
    private final UmvalPrivateFolderActivity activity;

    public ResetPinClickListener(UmvalPrivateFolderActivity activity, long debounceMs) {
        super(debounceMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.pinSettings.setTempPin("null");
        activity.onBackPressed();
    }
}
