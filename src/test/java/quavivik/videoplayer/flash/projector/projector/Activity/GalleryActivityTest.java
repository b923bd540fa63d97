package quavivik.videoplayer.flash.projector.projector.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.projector.E_HowProjectWorks;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    // Clicks the image and returns the class name of the screen it opened; the images share one
    // debounced listener, so the clock moves past its 2 seconds first.
    private static String open(Activity activity, int imageId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(imageId).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachImageOfTheLaunchScreensOpensItsScreen() {
        Activity launch = Robolectric.setupActivity(ProjectorLaunchActivity.class);
        assertEquals(GalleryActivity.class.getName(), open(launch, R.id.iv_videoprojector));
        assertEquals(GalleryListActivity.class.getName(), open(launch, R.id.iv_videostreaming));

        Activity gallery = Robolectric.setupActivity(GalleryActivity.class);
        assertEquals(GalleryScreenListActivity.class.getName(), open(gallery, R.id.img_gallery));
        assertEquals(ScreenListActivity.class.getName(), open(gallery, R.id.img_theme));
        assertEquals(E_HowProjectWorks.class.getName(), open(gallery, R.id.ivHowToUse));
    }
}
