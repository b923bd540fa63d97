/*
 * Runnable that closes out a folder rename: it schedules a list refresh, hides the progress bar
 * and shows a "Folder is Renamed" snackbar on the main list.
 */
package app.player.listeners;

import android.view.View;

import util.AppUtils;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class RenameDoneRunnable implements Runnable {
    private final VideoPlayerActivity activity;

    public RenameDoneRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scheduleRefresh();
        activity.progressBar.setVisibility(View.GONE);
        AppUtils.showSnackbar(activity, activity.mainList, "Folder is Renamed");
    }
}
