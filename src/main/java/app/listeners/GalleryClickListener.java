/*
 * Routes debounced clicks on the projector gallery screen by view id to three screens. Each screen
 * starts through the hosting activity's launchActivity, so the shared ad rules apply to these
 * moves.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.click.DebouncedClickListener;

import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.projector.Activity.GalleryActivity;
import quavivik.videoplayer.flash.projector.projector.Activity.GalleryScreenListActivity;
import quavivik.videoplayer.flash.projector.projector.Activity.ScreenListActivity;
import quavivik.videoplayer.flash.projector.projector.E_HowProjectWorks;

/**
 * The projector's gallery screen: the gallery image starts a show (pick a screen, then a video),
 * the theme image opens the screen themes, the how-to-use image the guides.
 */
public class GalleryClickListener extends DebouncedClickListener {
    public final GalleryActivity activity;

    public GalleryClickListener(GalleryActivity activity, long debounceTime) {
        super(debounceTime);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // An id outside the three cases falls out of the switch and nothing opens. The debounce
        // wait still starts, so a following tap within it is dropped.
        switch (v.getId()) {
            case R.id.img_gallery:
                activity.launchActivity(new Intent(activity, GalleryScreenListActivity.class));
                break;
            case R.id.img_theme:
                activity.launchActivity(new Intent(activity, ScreenListActivity.class));
                break;
            case R.id.ivHowToUse:
                activity.launchActivity(new Intent(activity, E_HowProjectWorks.class));
                break;
        }
    }
}
