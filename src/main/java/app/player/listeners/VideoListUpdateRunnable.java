/*
 * Runnable that hands a prepared raw list to the video activity's adapter through setItems and
 * then hides the progress bar, so the bar stays visible until the data is in place.
 */
package app.player.listeners;

import android.view.View;

import java.util.ArrayList;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

public class VideoListUpdateRunnable implements Runnable {
    private final UmvalVideoActivity activity;
    private final ArrayList items;

    public VideoListUpdateRunnable(UmvalVideoActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.adapter.setItems(items);
        activity.progressBar.setVisibility(View.GONE);

    }
}
