/*
 * Flips viewMode between 1 and 0 and rebuilds the list through setupRecyclerView; any value other
 * than 1 becomes 1, so the toggle always settles on one of those two modes.
 */
package listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

/**
 * The toolbar's list/grid button: switches the mode and redraws the list, which stores it.
 */
public class ViewToggleClickListener extends DebouncedClickListener {
    public final UmvalVideoActivity activity;

    public ViewToggleClickListener(UmvalVideoActivity activity, long debounceTime) {
        super(debounceTime);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.viewMode = activity.viewMode == 1 ? 0 : 1;
        activity.setupRecyclerView();
    }
}
