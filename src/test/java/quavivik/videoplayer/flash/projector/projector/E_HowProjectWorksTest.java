package quavivik.videoplayer.flash.projector.projector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quavivik.videoplayer.flash.projector.R;

@RunWith(RobolectricTestRunner.class)
public class E_HowProjectWorksTest {

    @Test
    public void eachGuideOpensItsHeadingAndText() {
        E_HowProjectWorks guides = Robolectric.setupActivity(E_HowProjectWorks.class);
        int[] buttons = {R.id.data1, R.id.data2, R.id.data3};
        String[] headings = {"LCD Guide", "DLP Guide", "Difference Guide"};
        int[] texts = {R.string.text1, R.string.text2, R.string.text3};
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            guides.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(guides).getNextStartedActivity();
            E_HowProjectWorksDetail detail = Robolectric.buildActivity(E_HowProjectWorksDetail.class, opened).setup().get();
            assertEquals(headings[i], ((TextView) detail.findViewById(R.id.tvHeading)).getText().toString().trim());
            assertEquals(detail.getString(texts[i]), ((TextView) detail.findViewById(R.id.txtId1)).getText().toString());
        }
    }
}
