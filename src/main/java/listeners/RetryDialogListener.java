/*
 * Runs StartingActivity's permission check and start again when "RE-TRY" is pressed, using the
 * activity held since construction, so the same path that first asked decides what follows.
 */
package listeners;

import android.content.DialogInterface;

import quavivik.videoplayer.flash.projector.developer.StartingActivity;

/**
 * "RE-TRY" in the permission dialog: asks for the permissions again.
 */
public class RetryDialogListener implements DialogInterface.OnClickListener {
    public final StartingActivity activity;

    public RetryDialogListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StartingActivity.checkPermissionsAndStart(activity);
    }
}
