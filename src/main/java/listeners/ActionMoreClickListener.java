/*
 * Hands a click on the selection bar's more button to the folder screen's showPopUp along with the
 * clicked view; the constructor passes the debounce time to DebouncedClickListener, whose
 * onDebouncedClick this overrides.
 */
package listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

/**
 * The selection bar's more button of a folder's videos: opens the pop-up menu at it.
 */
public class ActionMoreClickListener extends DebouncedClickListener {
    public final UmvalVideoActivity activity;

    public ActionMoreClickListener(UmvalVideoActivity activity, long debounceTime) {
        super(debounceTime);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.showPopUp(v);
    }
}
