/*
 * Exercises UmvalPlayerActivity: playing a list passed in the intent, saving the place on destroy,
 * the resume and exit dialogs, control auto-hide, the screen lock and forced rotation. listIntent
 * builds a list of videos A and B under a chosen pair of extra keys, so one helper covers both the
 * public and the private list. The saved place is kept in default shared preferences, PinSettings
 * and VideoDatabase, which outlive each activity, so a later launch in the same test sees what an
 * earlier one saved. clickInResumeDialog presses a view in the latest dialog and then runs posted
 * work.
 */
package quavivik.videoplayer.flash.projector.videoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import database.VideoDatabase;
import database.VideoItem;
import quavivik.videoplayer.flash.projector.R;
import storage.PinSettings;

/** The player. */
@RunWith(RobolectricTestRunner.class)
public class UmvalPlayerActivityTest {
    /**
     * Paths are only handed to the video view as strings; no file needs to exist at them.
     */
    private static final String A = "/storage/emulated/0/Movies/a.mp4";
    private static final String B = "/storage/emulated/0/Movies/b.mp4";

    /**
     * The position extra picks the starting index in the two-item list: 0 is A, 1 is B.
     */
    private static Intent listIntent(String listKey, String positionKey, int position) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (String path : new String[]{A, B}) {
            VideoItem item = new VideoItem();
            item.path = path;
            videos.add(item);
        }
        return new Intent(RuntimeEnvironment.getApplication(), UmvalPlayerActivity.class)
                .putExtra(listKey, videos).putExtra(positionKey, position);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickInResumeDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void playsTheListKeepsThePlaceAsksToResumeAndExitsThroughTheDialog() {
        Intent intent = listIntent("video_list", "video_position", 0);
        ActivityController<UmvalPlayerActivity> controller = Robolectric.buildActivity(UmvalPlayerActivity.class, intent).setup();
        UmvalPlayerActivity player = controller.get();
        // With no saved place for A, playback starts at once.
        assertEquals(A, shadowOf(player.videoView).getVideoPath());
        assertTrue(player.videoView.isPlaying());
        player.findViewById(R.id.img_player_next).performClick();
        assertEquals(B, shadowOf(player.videoView).getVideoPath());
        // Seek to 65000 ms against a duration of 600000 ms. Destroy stores them as mm:ss, so 65 s
        // becomes 01:05 and 600 s becomes 10:00.
        player.videoView.seekTo(65000);
        shadowOf(player.videoView).setDuration(600000);
        // Destroy is the step that saves the place; the preferences, PinSettings' last path and
        // B's database position are all read afterwards.
        controller.pause().stop().destroy();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("01:05", prefs.getString("video_duration", null));
        assertEquals("10:00", prefs.getString("video_total", null));
        assertEquals(B, new PinSettings(RuntimeEnvironment.getApplication()).getLastPlayedPath());
        VideoDatabase database = new VideoDatabase(RuntimeEnvironment.getApplication());
        assertEquals(65000, database.getPosition(B));
        database.close();

        // B again, now with a saved position: playback waits for the resume dialog instead of
        // starting.
        player = Robolectric.buildActivity(UmvalPlayerActivity.class, listIntent("video_list", "video_position", 1)).setup().get();
        assertFalse(player.videoView.isPlaying());
        clickInResumeDialog(R.id.tv_res_resume_dialog);
        assertTrue(player.videoView.isPlaying());
        assertEquals(65000, player.videoView.getCurrentPosition());
        // Back opens the exit dialog rather than finishing; only its positive button finishes the
        // activity.
        player.onBackPressed();
        assertTrue(player.exitDialog.isShowing());
        player.exitDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(player.isFinishing());

        player = Robolectric.buildActivity(UmvalPlayerActivity.class, listIntent("video_list", "video_position", 1)).setup().get();
        player.videoView.seekTo(30000);
        // Start over plays from 0 even though the view stood at 30000.
        clickInResumeDialog(R.id.tv_start_resume_dialog);
        assertTrue(player.videoView.isPlaying());
        assertEquals(0, player.videoView.getCurrentPosition());
    }

    @Test
    public void afterDoNotAskAgainASavedPositionResumesWithoutTheDialog() {
        ActivityController<UmvalPlayerActivity> controller = Robolectric.buildActivity(UmvalPlayerActivity.class,
                listIntent("video_list", "video_position", 1)).setup();
        // 42000 ms is saved for B when this instance is destroyed.
        controller.get().videoView.seekTo(42000);
        controller.pause().stop().destroy();
        Robolectric.buildActivity(UmvalPlayerActivity.class, listIntent("video_list", "video_position", 1)).setup();
        // Ticking do-not-ask-again and then resuming stores the choice. The next launch has no
        // dialog at all (resumeDialog is null) and resumes at 42000 directly.
        clickInResumeDialog(R.id.cb_resume_dialog);
        clickInResumeDialog(R.id.tv_res_resume_dialog);

        UmvalPlayerActivity player = Robolectric.buildActivity(UmvalPlayerActivity.class,
                listIntent("video_list", "video_position", 1)).setup().get();
        assertNull(player.resumeDialog);
        assertTrue(player.videoView.isPlaying());
        assertEquals(42000, player.videoView.getCurrentPosition());
    }

    @Test
    public void thePrivateListOrWithNoExtraTheLastPlayedVideoIsPlayed() {
        UmvalPlayerActivity player = Robolectric.buildActivity(UmvalPlayerActivity.class,
                listIntent("video_list_private", "video_position_private", 1)).setup().get();
        assertEquals(B, shadowOf(player.videoView).getVideoPath());
        // With no extras at all, the player opens the last played video, which is B after the
        // private-list launch above.
        player = Robolectric.buildActivity(UmvalPlayerActivity.class).setup().get();
        assertEquals(B, shadowOf(player.videoView).getVideoPath());
    }

    @Test
    public void controlsHideAfterTheDelayAndATapShowsThemUnlessTheScreenIsLocked() {
        // A single path passed through video_url_search, with no list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UmvalPlayerActivity.class).putExtra("video_url_search", A);
        UmvalPlayerActivity player = Robolectric.buildActivity(UmvalPlayerActivity.class, intent).setup().get();
        assertEquals(A, shadowOf(player.videoView).getVideoPath());
        // The controls stay up until HIDE_DELAY has fully passed: 100 ms before it they are
        // visible, and at exactly HIDE_DELAY all three groups are gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UmvalPlayerActivity.HIDE_DELAY - 100));
        assertEquals(View.VISIBLE, player.topControls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, player.topControls.getVisibility());
        assertEquals(View.GONE, player.centerControls.getVisibility());
        assertEquals(View.GONE, player.bottomControls.getVisibility());
        player.videoView.performClick();
        assertEquals(View.VISIBLE, player.bottomControls.getVisibility());
        // Locking hides the controls, and after that taps on the video no longer bring them back.
        player.lockButton.performClick();
        assertTrue(player.isScreenLocked);
        assertEquals(View.GONE, player.bottomControls.getVisibility());
        player.videoView.performClick();
        assertEquals(View.GONE, player.bottomControls.getVisibility());
    }

    @Test
    public void aForcedRotationEndsWhenTheDeviceTurnsUnlessTheScreenIsLocked() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<UmvalPlayerActivity> controller = Robolectric.buildActivity(UmvalPlayerActivity.class,
                listIntent("video_list", "video_position", 0)).setup();
        UmvalPlayerActivity player = controller.get();
        // Setup registers the orientation listener on the accelerometer, and pause must remove it.
        assertTrue(shadowOf(sensors).hasListener(player.orientationListener, accelerometer));

        // Rotate requests landscape and marks the rotation as forced.
        player.rotateButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertTrue(player.isRotationForced);
        // Gravity along y (0, 9.8, 0) is an upright device, and this reading ends the forced
        // rotation.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 9.8f, 0}).build());
        assertFalse(player.isRotationForced);

        player.rotateButton.performClick();
        // With the lock on, the requested orientation becomes SCREEN_ORIENTATION_LOCKED, and a
        // sideways reading (9.8 on x) leaves the rotation forced.
        player.lockButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, player.getRequestedOrientation());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0, 0}).build());
        assertTrue(player.isRotationForced);

        controller.pause();
        assertFalse(shadowOf(sensors).hasListener(player.orientationListener));
    }
}
