/*
 * Debounced click handler that hands a click to the private list activity's back handling, so
 * rapid repeated taps trigger it only once per debounce window.
 */
package app.player.listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateListActivity;

public class BackClickListener extends DebouncedClickListener {
    private final UmvalPrivateListActivity activity;

    public BackClickListener(UmvalPrivateListActivity activity, long debounceMs) {
        super(debounceMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}
