/*
 * Dismisses the permission dialog and does nothing else: no request is repeated and no screen is
 * started, so the user stays where they are.
 */
package listeners;

import android.content.DialogInterface;

import quavivik.videoplayer.flash.projector.developer.StartingActivity;

/**
 * "I'M SURE" in the permission dialog: the permissions stay denied and the home screen stays.
 */
public class DenyDialogListener implements DialogInterface.OnClickListener {
    public final StartingActivity activity;

    public DenyDialogListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
