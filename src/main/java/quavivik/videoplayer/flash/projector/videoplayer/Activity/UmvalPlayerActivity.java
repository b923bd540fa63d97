/*
 * Plays one video at a time from a list, moving on when one ends or when next or previous is
 * pressed. Each switch and each pause saves the outgoing video's position to VideoDatabase, and
 * playAt stores the last played path in PinSettings. A saved position either opens ResumeDialog,
 * whose answers come back through onClicked and onDismissed, or is sought to directly. A tap shows
 * the controls and HideViewsRunnable hides them after a delay. Locking hides them and pins the
 * orientation, and rotate forces the other one.
 */
package quavivik.videoplayer.flash.projector.videoplayer.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.ads.BaseActivity;
import app.player.listeners.ExitConfirmListener;
import app.player.listeners.HideViewsRunnable;
import app.player.listeners.OrientationListener;
import app.sheet.ResumeDialog;
import database.VideoDatabase;
import database.VideoItem;
import quavivik.videoplayer.flash.projector.R;
import storage.PinSettings;

/**
 * Plays a list of videos from the given one: the folder list's (video_list), the private list's
 * (video_list_private), one search result (video_url_search) or, with none of these, the last
 * played video. A saved position is offered through ResumeDialog; the position and the played and
 * total times are kept when the screen is left.
 */
public class UmvalPlayerActivity extends BaseActivity
        implements ResumeDialog.ResumeActionListener, ResumeDialog.ResumeDismissListener {
    /** The controls hide this long after they were shown. */
    public static final long HIDE_DELAY = 3000;

    public VideoView videoView;
    public View topControls, bottomControls, centerControls;
    public TextView titleText, timeText;
    public ImageView playButton, lockButton, rotateButton;
    public AlertDialog exitDialog;
    public boolean isScreenLocked;
    /**
     * Set once rotate has been used; nothing here clears it.
     */
    public boolean isRotationForced;

    public ArrayList<VideoItem> videoList;
    public int position;
    /**
     * Null until the first playAt, which is how playAt knows there is no earlier video to save.
     */
    public String currentPath;
    /**
     * The position read from VideoDatabase for the current video, in ms; the resume button seeks
     * here.
     */
    public long savedPosition;
    /** The resume question being asked, null once it is closed. */
    public ResumeDialog resumeDialog;

    public PinSettings pinSettings;
    public VideoDatabase videoDatabase;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public HideViewsRunnable hideRunnable;
    public SensorManager sensorManager;
    public OrientationListener orientationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umvalactivity_player);
        videoView = findViewById(R.id.vv_player);
        topControls = findViewById(R.id.lv_player_top);
        bottomControls = findViewById(R.id.lv_player_bottom);
        centerControls = findViewById(R.id.lv_player_center);
        titleText = findViewById(R.id.tv_player_title);
        timeText = findViewById(R.id.tv_player_time);
        playButton = findViewById(R.id.img_player_play);
        lockButton = findViewById(R.id.img_player_lock);
        rotateButton = findViewById(R.id.img_player_rotate);

        pinSettings = new PinSettings(this);
        videoDatabase = new VideoDatabase(this);
        hideRunnable = new HideViewsRunnable(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationListener = new OrientationListener(this);
        // The exit question is built once and shown from onBackPressed; its No button only closes
        // it.
        exitDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.player_exit)
                .setPositiveButton(R.string.player_exit_yes, new ExitConfirmListener(this))
                .setNegativeButton(R.string.player_exit_no, null)
                .create();

        // Must run before playAt below, which indexes videoList with position.
        readVideoList(getIntent());
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Past the last video playAt returns without effect, so playback stops at the end
                // of the list.
                playAt(position + 1);
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showControls();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing changes only the icon; resuming goes through startPlaying, which also
                // shows the controls again.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    startPlaying();
                }
            }
        });
        findViewById(R.id.img_player_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAt(position + 1);
            }
        });
        findViewById(R.id.img_player_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAt(position - 1);
            }
        });
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenLocked(!isScreenLocked);
            }
        });
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate();
            }
        });
        playAt(position);
    }

    /** The list and the index to start at, from whichever extra the opening screen sent. */
    public void readVideoList(Intent intent) {
        if (intent.hasExtra("video_list")) {
            videoList = (ArrayList<VideoItem>) intent.getSerializableExtra("video_list");
            // Each list has its own index extra, and a missing one starts at 0.
            position = intent.getIntExtra("video_position", 0);
        } else if (intent.hasExtra("video_list_private")) {
            videoList = (ArrayList<VideoItem>) intent.getSerializableExtra("video_list_private");
            position = intent.getIntExtra("video_position_private", 0);
        } else {
            // Only path is filled, and path is the only field playAt reads from the item.
            VideoItem item = new VideoItem();
            item.path = intent.hasExtra("video_url_search") ? intent.getStringExtra("video_url_search")
                    : pinSettings.getLastPlayedPath();
            videoList = new ArrayList<>();
            videoList.add(item);
            position = 0;
        }
    }

    /**
     * Plays the list's video at index (nothing happens outside the list). With a position saved
     * for it, the resume dialog asks first, or, once "do not ask again" was ticked, it resumes there.
     */
    public void playAt(int index) {
        // A list of 3 accepts 0 to 2; the 3 sent by the completion listener returns here and
        // nothing is reloaded.
        if (index < 0 || index >= videoList.size()) {
            return;
        }
        if (currentPath != null) {
            // Saves the outgoing video before currentPath is replaced, since savePlayback writes
            // under currentPath using the view's current times.
            savePlayback();
        }
        position = index;
        currentPath = videoList.get(index).path;
        // Stored so that a later start with no list can replay this video.
        pinSettings.setLastPlayedPath(currentPath);
        titleText.setText(new File(currentPath).getName());
        videoView.setVideoPath(currentPath);
        savedPosition = videoDatabase.getPosition(currentPath);
        // isResumeAsked is false once the box was ticked, so the video jumps straight to the saved
        // position; a saved 0 also plays directly from the start.
        if (savedPosition > 0 && pinSettings.isResumeAsked()) {
            Bundle arguments = new Bundle();
            arguments.putString("video_title", new File(currentPath).getName());
            resumeDialog = new ResumeDialog();
            resumeDialog.setArguments(arguments);
            // Playback waits here until onClicked or onDismissed starts it.
            resumeDialog.show(getSupportFragmentManager(), "resume_dialog");
        } else {
            videoView.seekTo((int) savedPosition);
            startPlaying();
        }
    }

    public void startPlaying() {
        videoView.start();
        playButton.setImageResource(android.R.drawable.ic_media_pause);
        showControls();
    }

    /** Shows the controls (not while the screen is locked) and hides them again after HIDE_DELAY. */
    public void showControls() {
        if (isScreenLocked) {
            return;
        }
        topControls.setVisibility(View.VISIBLE);
        bottomControls.setVisibility(View.VISIBLE);
        centerControls.setVisibility(View.VISIBLE);
        // For example, 65000 ms into a 600000 ms video shows 01:05/10:00.
        timeText.setText(String.format("%s/%s", formatTime(videoView.getCurrentPosition()),
                formatTime(videoView.getDuration())));
        // Removing the pending hide first restarts the delay, so each tap gets a full HIDE_DELAY.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }

    /** Locked, the controls hide and the screen keeps its orientation; unlocked, they show again. */
    public void setScreenLocked(boolean locked) {
        isScreenLocked = locked;
        if (locked) {
            handler.removeCallbacks(hideRunnable);
            // Hides at once through the same runnable the delay would have run.
            hideRunnable.run();
            lockButton.setImageResource(android.R.drawable.ic_lock_lock);
            // SCREEN_ORIENTATION_LOCKED keeps the current orientation whatever the sensor reports.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            lockButton.setImageResource(android.R.drawable.ic_lock_idle_lock);
            // After rotate has forced an orientation, unlocking keeps it instead of handing
            // control back to the sensor.
            if (!isRotationForced) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
            showControls();
        }
    }

    /** Turns the screen to the other orientation and keeps it there. */
    public void rotate() {
        // The screen counts as landscape when landscape was requested, or when portrait was not
        // requested and the configuration is landscape; an unspecified request on a landscape
        // screen therefore turns to portrait.
        boolean landscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isRotationForced = true;
    }

    /** As the last played panel shows it: minutes and seconds, two digits each ("01:05"). */
    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        // Minutes are not wrapped into hours, so 3725000 ms gives 62:05; Locale.US keeps ASCII
        // digits whatever the device language.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Keeps the position of the current video and its played and total times; while the resume
     * question is open the saved position stays as it is.
     */
    public void savePlayback() {
        // While the dialog is open the view has not been started, so saving now would replace the
        // stored position with the view's own times.
        if (resumeDialog != null) {
            return;
        }
        long played = videoView.getCurrentPosition();
        long total = videoView.getDuration();
        videoDatabase.savePosition(currentPath, played, total);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("video_duration", formatTime(played))
                .putString("video_total", formatTime(total))
                .commit();
    }

    @Override
    public void onClicked(View v) {
        // Each resume button seeks and then starts; the checkbox only records the choice for later
        // videos.
        if (v.getId() == R.id.tv_start_resume_dialog) {
            videoView.seekTo(0);
            startPlaying();
        } else if (v.getId() == R.id.tv_res_resume_dialog) {
            videoView.seekTo((int) savedPosition);
            startPlaying();
        } else if (v.getId() == R.id.cb_resume_dialog) {
            // Ticked means do not ask again, stored as isResumeAsked false, which playAt reads to
            // skip the dialog.
            pinSettings.setResumeAsked(!((CheckBox) v).isChecked());
        }
    }

    /** Closed without a choice, the video plays from the start. */
    @Override
    public void onDismissed(String value) {
        // Cleared so that savePlayback saves for this video again.
        resumeDialog = null;
        // A button click has already started playback, so only a dismissal without a choice starts
        // it here.
        if (!videoView.isPlaying()) {
            startPlaying();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only shows the exit question; leaving is left to the ExitConfirmListener on its Yes
        // button.
        exitDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so the accelerometer is not read
        // in the background.
        sensorManager.registerListener(orientationListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(orientationListener);
        // The position is saved every time the screen leaves the foreground, not only when
        // switching videos.
        savePlayback();
        videoView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Drops any pending hide so it cannot run after the views are gone, then closes the
        // database helper.
        handler.removeCallbacks(hideRunnable);
        videoDatabase.close();
        super.onDestroy();
    }
}
