/*
 * Debounced click handler that leaves the private list activity's action mode; it triggers no
 * reload of its own, only exitActionMode.
 */
package app.player.listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateListActivity;

public class RefreshClickListener extends DebouncedClickListener {
    private final UmvalPrivateListActivity activity;

    public RefreshClickListener(UmvalPrivateListActivity activity, long debounceMs) {
        super(debounceMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.exitActionMode();
    }
}
