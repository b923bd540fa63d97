/*
 * Runnable that finishes a video rename by re-reading the "grid_view" mode (default 0) from
 * default preferences before reloading folders and videos, rebuilding the recycler view, hiding
 * the progress bar and showing a snackbar.
 */
package app.player.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import util.AppUtils;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

public class VideoRenamedRunnable implements Runnable {
  private final UmvalVideoActivity activity;

  public VideoRenamedRunnable(UmvalVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.lockPrefs.preferences = PreferenceManager.getDefaultSharedPreferences(activity.lockPrefs.context);
    activity.viewMode = activity.lockPrefs.preferences.getInt("grid_view", 0);
    activity.loadFolderVideos();
    activity.loadVideoList();
    activity.setupRecyclerView();
    activity.adapter.notifyDataSetChanged();
    activity.progressBar.setVisibility(View.GONE);
    AppUtils.showSnackbar(activity, activity.videoRecyclerView, "Video is Renamed");
  }
}
