/*
 * Sends any click on the view it is set on to the details screen's onBackPressed, so that view
 * acts like the system back key for that screen.
 */
package app.listeners;

import android.view.View;

import quavivik.videoplayer.flash.projector.projector.Activity.ScreenListDetailsActivity;

public class BackClickListener implements View.OnClickListener {
    public final ScreenListDetailsActivity activity;

    public BackClickListener(ScreenListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
