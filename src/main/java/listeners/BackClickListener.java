/*
 * Routes a toolbar click to the folder screen's onBackPressed, so the button and the system back
 * key share one path; the debounce time goes to DebouncedClickListener.
 */
package listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

/**
 * The toolbar's back button of a folder's videos: acts as the system back.
 */
public class BackClickListener extends DebouncedClickListener {
    public final UmvalVideoActivity activity;

    public BackClickListener(UmvalVideoActivity activity, long debounceTime) {
        super(debounceTime);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}
