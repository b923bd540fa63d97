/*
 * Checks that a lock exists before hiding anything. When both the PIN and the password read
 * "null", it sets VideoPlayerActivity.privateFolderFlag, opens the private folder screen and shows
 * a toast; otherwise it opens the hide confirmation.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateFolderActivity;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

/**
 * The selection bar's hide button: with no PIN set yet it sends the user to the private folder
 * to set one; otherwise it asks to hide the selected videos.
 */
public class HideClickListener extends DebouncedClickListener {
    public final UmvalVideoActivity activity;

    public HideClickListener(UmvalVideoActivity activity, long debounceTime) {
        super(debounceTime);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Both values must be the text "null", compared ignoring case, so a set PIN or a set
        // password alone is enough to allow hiding.
        if (activity.lockPrefs.getPin().equalsIgnoreCase("null") && activity.lockPrefs.getPassword().equalsIgnoreCase("null")) {
            VideoPlayerActivity.privateFolderFlag = true;
            activity.launchActivity(new Intent(activity, UmvalPrivateFolderActivity.class));
            Toast.makeText(activity, "Please first set the pin!!", Toast.LENGTH_SHORT).show();
        } else {
            // fromHideAction is false here, so the dialog hides the selection, not a position.
            activity.showLockConfirmDialog(0);
        }
    }
}
