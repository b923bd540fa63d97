/*
 * Dialog confirm handler that finishes the player activity and then dismisses its exit dialog, so
 * the dialog is closed after finish has been requested.
 */
package app.player.listeners;

import android.content.DialogInterface;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPlayerActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final UmvalPlayerActivity activity;

    public ExitConfirmListener(UmvalPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        activity.exitDialog.dismiss();
    }
}
