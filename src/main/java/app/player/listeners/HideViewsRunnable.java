/*
 * Runnable that hides the player's top, bottom and center control groups together using GONE, so
 * they also give up their layout space.
 */
package app.player.listeners;

import android.view.View;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPlayerActivity;

public class HideViewsRunnable implements Runnable {
  private final UmvalPlayerActivity activity;

  public HideViewsRunnable(UmvalPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.topControls.setVisibility(View.GONE);
    activity.bottomControls.setVisibility(View.GONE);
    activity.centerControls.setVisibility(View.GONE);
  }
}
