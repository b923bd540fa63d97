/*
 * Ends the folder screen's selection mode through resetActionMode when the selection bar's close
 * button is clicked; the debounce time is handed to DebouncedClickListener.
 */
package listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

/**
 * The selection bar's close button: leaves selection mode.
 */
public class CloseActionClickListener extends DebouncedClickListener {
    public final UmvalVideoActivity activity;

    public CloseActionClickListener(UmvalVideoActivity activity, long debounceTime) {
        super(debounceTime);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.resetActionMode();
    }
}
