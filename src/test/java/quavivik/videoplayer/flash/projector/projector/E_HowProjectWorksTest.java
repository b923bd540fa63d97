/*
 * Taps each of the three guide buttons and opens the started intent in E_HowProjectWorksDetail to
 * check its heading and body. The three arrays line up by index: button i must produce heading i
 * and the text of string resource i.
 */
package quavivik.videoplayer.flash.projector.projector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

@RunWith(RobolectricTestRunner.class)
public class E_HowProjectWorksTest {

    // Launches open the next screen at once: no ad network chosen.
    @Before
    public void setUp() {
        AppUtils.config = new ListModel();
        AppUtils.config.activityCount = 1;
        AppUtils.adNetwork = "";
    }

    @Test
    public void eachGuideOpensItsHeadingAndText() {
        E_HowProjectWorks guides = Robolectric.setupActivity(E_HowProjectWorks.class);
        int[] buttons = {R.id.data1, R.id.data2, R.id.data3};
        String[] headings = {"LCD Guide", "DLP Guide", "Difference Guide"};
        int[] texts = {R.string.text1, R.string.text2, R.string.text3};
        for (int i = 0; i < 3; i++) {
            // Moves the clock three seconds before each tap, so each tap comes well after the one
            // before it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            guides.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(guides).getNextStartedActivity();
            E_HowProjectWorksDetail detail = Robolectric.buildActivity(E_HowProjectWorksDetail.class, opened).setup().get();
            // The heading is trimmed before comparing, so surrounding whitespace does not matter,
            // while the body must match the string resource exactly.
            assertEquals(headings[i], ((TextView) detail.findViewById(R.id.tvHeading)).getText().toString().trim());
            assertEquals(detail.getString(texts[i]), ((TextView) detail.findViewById(R.id.txtId1)).getText().toString());
        }
    }
}
