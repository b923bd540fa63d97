/*
 * Debounced click handler that opens the private list activity's popup anchored to the clicked
 * view, ignoring repeat taps within the debounce window.
 */
package app.player.listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateListActivity;

public class ListPopUpClickListener extends DebouncedClickListener {
    private final UmvalPrivateListActivity activity;

    public ListPopUpClickListener(UmvalPrivateListActivity activity, long debounceMs) {
        super(debounceMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.showPopUp(v);
    }
}
