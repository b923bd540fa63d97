/*
 * Dialog button handler that only shows a short "Cancel" toast on the video player activity; it
 * does not dismiss the dialog or change any activity state.
 */
package app.player.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    private final VideoPlayerActivity activity;

    public CancelClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, "Cancel", Toast.LENGTH_SHORT).show();
    }
}
