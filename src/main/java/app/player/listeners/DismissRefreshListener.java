/*
 * Dialog button handler that dismisses the activity's dialog field and then leaves action mode, in
 * that order, without using the passed dialog.
 */
package app.player.listeners;

import android.content.DialogInterface;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class DismissRefreshListener implements DialogInterface.OnClickListener {
  private final VideoPlayerActivity activity;

  public DismissRefreshListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.dialog.dismiss();
    activity.exitActionMode();
  }
}
