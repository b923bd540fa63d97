/*
 * Debounced click handler that opens the delete dialog with arguments false and 0 when at least
 * one video is selected, otherwise shows a toast asking for a selection.
 */
package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateListActivity;

public class SelectionActionClickListener extends DebouncedClickListener {
    private final UmvalPrivateListActivity activity;

    public SelectionActionClickListener(UmvalPrivateListActivity activity, long debounceMs) {
        super(debounceMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (activity.selectedVideos.size() > 0) {
        activity.showDeleteDialog(false, 0);
      } else {
        Toast.makeText(activity, "Please select at least one item!!", Toast.LENGTH_SHORT).show();
      }
    }
}
