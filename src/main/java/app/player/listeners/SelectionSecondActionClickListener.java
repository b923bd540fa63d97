/*
 * Debounced click handler that, when at least one video is selected, clears the static
 * pendingUnlock flag and then opens the unlock dialog with 0; with nothing selected it only shows
 * a toast.
 */
package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateListActivity;

public class SelectionSecondActionClickListener extends DebouncedClickListener {
    private final UmvalPrivateListActivity activity;

    public SelectionSecondActionClickListener(UmvalPrivateListActivity activity, long debounceMs) {
        super(debounceMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (activity.selectedVideos.size() > 0) {
            UmvalPrivateListActivity.pendingUnlock = false;
            activity.showUnlockDialog(0);
        } else {
            Toast.makeText(activity, "Please select at least one item!!", Toast.LENGTH_SHORT).show();
        }
    }
}
