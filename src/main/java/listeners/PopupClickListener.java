/*
 * Opens the folder screen's pop-up menu from the toolbar's more button by passing the clicked view
 * to showPopUp, just as ActionMoreClickListener does for the selection bar.
 */
package listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

/**
 * The toolbar's more button of a folder's videos: opens the pop-up menu at it.
 */
public class PopupClickListener extends DebouncedClickListener {
    public final UmvalVideoActivity activity;

    public PopupClickListener(UmvalVideoActivity activity, long debounceTime) {
        super(debounceTime);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.showPopUp(v);
    }
}
