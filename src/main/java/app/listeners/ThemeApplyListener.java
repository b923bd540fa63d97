/*
 * Stores the index the details screen was opened with under the default preferences'
 * "isBackground" key, then closes that screen.
 */
package app.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import quavivik.videoplayer.flash.projector.projector.Activity.ScreenListDetailsActivity;

/**
 * Apply: the shown screen's index becomes the projector's screen (read by MainActivity), and the
 * theme list comes back with it marked.
 */
public class ThemeApplyListener implements View.OnClickListener {
    public final ScreenListDetailsActivity activity;

    public ThemeApplyListener(ScreenListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing "pos" extra stores 0, and apply writes in the background, so finish need not
        // wait for the disk.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("isBackground", activity.getIntent().getIntExtra("pos", 0))
                .apply();
        activity.finish();
    }
}
