/*
 * Checks that each image button on the projector launch screen and on the gallery screen starts
 * its own activity. open taps the text label beside each image rather than the image itself, using
 * raw touch events on the image's parent group, and then reads the class of the started intent.
 * setUp leaves the ad network empty, so every tap starts its screen straight away.
 */
package quavivik.videoplayer.flash.projector.projector.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AppUtils;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.developer.service.api.ListModel;
import quavivik.videoplayer.flash.projector.projector.E_HowProjectWorks;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    // Launches open the next screen at once: no ad network chosen.
    @Before
    public void setUp() {
        AppUtils.config = new ListModel();
        AppUtils.config.activityCount = 1;
        AppUtils.adNetwork = "";
    }

    // Taps the word on the image and returns the class name of the screen it opened; the images
    // share one debounced listener, so the clock moves past its 2 seconds first.
    private static String open(Activity activity, int imageId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The image's parent is the group that takes the touch, and its second child is read as
        // the label; reordering the children of that group breaks this helper.
        ViewGroup button = (ViewGroup) activity.findViewById(imageId).getParent();
        TextView word = (TextView) button.getChildAt(1);
        // x is the label's horizontal middle and y the middle of its last text line. For example,
        // a height of 100 and a line height of 40 give y = 80.
        float x = word.getWidth() / 2f, y = word.getHeight() - word.getLineHeight() / 2f;
        // A down and an up at the same point, both with time 0, are sent to the group as one tap.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Runs any work the tap posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachImageOfTheLaunchScreensOpensItsScreen() {
        // setupActivity takes the activity through create, start and resume, so its listeners are
        // attached before open taps.
        Activity launch = Robolectric.setupActivity(ProjectorLaunchActivity.class);
        assertEquals(GalleryActivity.class.getName(), open(launch, R.id.iv_videoprojector));
        assertEquals(GalleryListActivity.class.getName(), open(launch, R.id.iv_videostreaming));

        Activity gallery = Robolectric.setupActivity(GalleryActivity.class);
        assertEquals(GalleryScreenListActivity.class.getName(), open(gallery, R.id.img_gallery));
        assertEquals(ScreenListActivity.class.getName(), open(gallery, R.id.img_theme));
        assertEquals(E_HowProjectWorks.class.getName(), open(gallery, R.id.ivHowToUse));
    }
}
