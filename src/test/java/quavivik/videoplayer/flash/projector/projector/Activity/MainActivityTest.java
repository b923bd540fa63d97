/*
 * Walks the projector flow end to end. A screen is picked in GalleryScreenListActivity, a video in
 * GalleryListActivity, and MainActivity then plays it on two VideoViews over the picked screen
 * image. The videos come from MediaStoreProvider, which serves the files of a temporary folder,
 * and AsyncTask work runs inline so the lists are full right after setup. Each screen's started
 * intent is passed to buildActivity for the next screen, which carries the picks forward.
 * shownScreen reports which drawable resource the screen image was built from.
 */
package quavivik.videoplayer.flash.projector.projector.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import host.MediaStoreProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import quavivik.videoplayer.flash.projector.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static int shownScreen(MainActivity show) {
        // Gives the resource id the drawable was created from, which the checks compare with
        // R.drawable ids.
        return shadowOf(show.screenImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theShowPlaysThePickedVideoOnThePickedScreen() throws Exception {
        // Two 16-byte files give the video list exactly two entries.
        Files.write(folder.newFile("holiday.mp4").toPath(), new byte[16]);
        Files.write(folder.newFile("concert.mp4").toPath(), new byte[16]);
        // The root must be set before the provider is registered under the authority media.
        MediaStoreProvider.root = folder.getRoot();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The screens' loading tasks run at once; their results reach the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        GalleryScreenListActivity screens = Robolectric.setupActivity(GalleryScreenListActivity.class);
        ((ViewGroup) screens.findViewById(R.id.rvScreen)).getChildAt(2).performClick();
        // Tapping row 2 saves 2 under isBackground. The show later displays R.drawable.img3, so
        // saved indexes count from 0 and image names from 1.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(screens).getInt("isBackground", 0));
        Intent next = shadowOf(screens).getNextStartedActivity();

        GalleryListActivity videos = Robolectric.buildActivity(GalleryListActivity.class, next).setup().get();
        assertEquals(2, videos.imagePaths.size());
        ((ViewGroup) videos.findViewById(R.id.rvImage1)).getChildAt(1).performClick();
        next = shadowOf(videos).getNextStartedActivity();

        MainActivity show = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Opened over the video list, as the app opens it.
        shadowOf(show).setIsTaskRoot(false);
        // The view is given a file URI path, so the expected value is built the same way from
        // index 1, the row that was tapped.
        String picked = new File(videos.imagePaths.get(1)).toURI().getPath();
        ShadowVideoView video1 = shadowOf(show.videoView1);
        ShadowVideoView video2 = shadowOf(show.videoView2);
        assertEquals(picked, video1.getVideoURIString());
        assertEquals(picked, video2.getVideoURIString());
        assertEquals(R.drawable.img3, shownScreen(show));
        // The prepared callbacks are fired by hand. Only after them do both views report START and
        // the light animation run.
        video1.getOnPreparedListener().onPrepared(new MediaPlayer());
        video2.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, video1.getCurrentVideoState());
        assertEquals(ShadowVideoView.START, video2.getCurrentVideoState());
        assertTrue(show.lightAnimation.isRunning());

        // Next and Previous stay within the ten screens.
        for (int i = 0; i < 3; i++) {
            // Three Previous taps from index 2 go 1, 0, 0 and land on img1. Ten Next taps then
            // stop at index 9, img10, without wrapping.
            show.previousButton.performClick();
        }
        assertEquals(R.drawable.img1, shownScreen(show));
        for (int i = 0; i < 10; i++) {
            show.nextButton.performClick();
        }
        assertEquals(R.drawable.img10, shownScreen(show));

        // Back returns to the list, where a tap shows another video; Back from the list leaves.
        show.onBackPressed();
        assertEquals(View.VISIBLE, show.listLayout.getVisibility());
        assertEquals(View.GONE, show.videoLayout1.getVisibility());
        assertFalse(show.lightAnimation.isRunning());
        show.recyclerView2.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, show.videoLayout1.getVisibility());
        assertEquals(new File(videos.imagePaths.get(0)).toURI().getPath(), video1.getVideoURIString());
        // This Back only leaves the video for the list, so the activity keeps running. The
        // following one, from the list, finishes it.
        show.onBackPressed();
        assertFalse(show.isFinishing());
        show.onBackPressed();
        assertTrue(show.isFinishing());
    }

    @Test
    public void withNoVideoAtThePickedPositionTheShowOpensWithoutOne() {
        MediaStoreProvider.root = folder.getRoot();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Position 0 in an empty folder has no video, so no URI is set and the list stays visible
        // for picking.
        MainActivity show = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pos", 0)).setup().get();
        assertNull(shadowOf(show.videoView1).getVideoURIString());
        assertEquals(View.VISIBLE, show.recyclerView1.getVisibility());
    }
}
