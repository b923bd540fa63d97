/*
 * Dialog button handler that dismisses the activity's own dialog field rather than the dialog
 * passed to onClick, which is not used.
 */
package app.player.listeners;

import android.content.DialogInterface;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    private final VideoPlayerActivity activity;

    public DismissClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
}
