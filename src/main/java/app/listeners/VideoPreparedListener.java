/*
 * Starts the main activity's first video view and its light animation once playback has been
 * prepared.
 */
package app.listeners;

import android.media.MediaPlayer;

import quavivik.videoplayer.flash.projector.projector.Activity.MainActivity;

/**
 * The first video view of the show is ready: it plays, and the projector's light flickers.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MainActivity.VideoLoadTask task;

    public VideoPreparedListener(MainActivity.VideoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The loader's context is cast here, so the task's loader must have been built with
        // MainActivity.
        MainActivity activity = (MainActivity) task.loader.context;
        activity.videoView1.start();
        activity.lightAnimation.start();
    }
}
