/*
 * Set on the show's second video view: once that player is ready, it mutes the player and starts
 * the view, reaching MainActivity through the task's loader context.
 */
package app.listeners;

import android.media.MediaPlayer;

import quavivik.videoplayer.flash.projector.projector.Activity.MainActivity;

/**
 * The second video view of the show is ready: it plays the same video muted, so the sound is
 * heard once.
 */
public class SecondVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MainActivity.VideoLoadTask task;

    public SecondVideoPreparedListener(MainActivity.VideoLoadTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setVolume(0f, 0f);
        ((MainActivity) task.loader.context).videoView2.start();
    }
}
