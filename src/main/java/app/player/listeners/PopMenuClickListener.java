/*
 * Debounced click handler that opens the video player activity's popup menu anchored to the
 * clicked view, ignoring repeat taps within the debounce window.
 */
package app.player.listeners;

import android.view.View;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class PopMenuClickListener extends DebouncedClickListener {
    private final VideoPlayerActivity activity;

    public PopMenuClickListener(VideoPlayerActivity activity, long debounceMs) {
        super(debounceMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.showPopMenu(v);
    }
}
