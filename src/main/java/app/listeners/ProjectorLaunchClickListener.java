/*
 * Routes debounced clicks on the projector's first screen by view id. It starts the chosen screen
 * through the hosting activity's launchActivity, so an interstitial may come first.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.click.DebouncedClickListener;

import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.projector.Activity.GalleryActivity;
import quavivik.videoplayer.flash.projector.projector.Activity.GalleryListActivity;
import quavivik.videoplayer.flash.projector.projector.Activity.ProjectorLaunchActivity;

/**
 * The projector's first screen: the projector image opens the projector's gallery screen, the
 * streaming image goes straight to the videos, to show one on the kept screen.
 */
public class ProjectorLaunchClickListener extends DebouncedClickListener {
    public final ProjectorLaunchActivity activity;

    public ProjectorLaunchClickListener(ProjectorLaunchActivity activity, long debounceTime) {
        super(debounceTime);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Any other view id opens nothing, but it still counts as the last passed click for the
        // debounce timer.
        switch (v.getId()) {
            case R.id.iv_videoprojector:
                activity.launchActivity(new Intent(activity, GalleryActivity.class));
                break;
            case R.id.iv_videostreaming:
                activity.launchActivity(new Intent(activity, GalleryListActivity.class));
                break;
        }
    }
}
