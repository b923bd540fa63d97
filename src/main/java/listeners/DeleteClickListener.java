/*
 * Forwards a click to the folder screen's showDeleteDialog; no file is touched here, so any
 * deletion waits on what that dialog does.
 */
package listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

/**
 * The selection bar's delete button: asks to delete the selected videos.
 */
public class DeleteClickListener extends DebouncedClickListener {
    public final UmvalVideoActivity activity;

    public DeleteClickListener(UmvalVideoActivity activity, long debounceTime) {
        super(debounceTime);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.showDeleteDialog();
    }
}
