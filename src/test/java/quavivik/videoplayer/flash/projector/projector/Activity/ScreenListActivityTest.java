/*
 * Follows one theme from the list, through its details screen and back. The tapped row's screen
 * index reaches ScreenListDetailsActivity as the pos extra, and Apply saves it under isBackground
 * and closes the details screen. On resume, the list shows the check mark on that row only. The
 * controller is kept so that the same list can be paused and resumed once the details screen has
 * finished.
 */
package quavivik.videoplayer.flash.projector.projector.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.AppUtils;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.developer.service.api.ListModel;

@RunWith(RobolectricTestRunner.class)
public class ScreenListActivityTest {

    // Launches open the next screen at once: no ad network chosen.
    @Before
    public void setUp() {
        AppUtils.config = new ListModel();
        AppUtils.config.activityCount = 1;
        AppUtils.adNetwork = "";
    }

    @Test
    public void aThemeOpenedAndAppliedIsTheProjectorsScreen() {
        ActivityController<ScreenListActivity> controller = Robolectric.buildActivity(ScreenListActivity.class).setup();
        ScreenListActivity list = controller.get();
        ViewGroup rows = list.findViewById(R.id.rvScreen);
        // Ten thumbnails and the ad row after the ninth; the last row is the tenth screen.
        assertEquals(11, rows.getChildCount());
        // Row 10 comes after the one ad row, so it stands for screen index 10 - 1 = 9, and that is
        // what travels as pos.
        rows.getChildAt(10).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(9, opened.getIntExtra("pos", -1));

        ScreenListDetailsActivity details = Robolectric.buildActivity(ScreenListDetailsActivity.class, opened).setup().get();
        ImageView screen = details.findViewById(R.id.iv_theme);
        // Index 9 shows img10, since image names count from 1.
        assertEquals(R.drawable.img10, shadowOf(screen.getDrawable()).getCreatedFromResId());
        details.findViewById(R.id.iv_apply).performClick();
        assertEquals(9, PreferenceManager.getDefaultSharedPreferences(details).getInt("isBackground", 0));
        assertTrue(details.isFinishing());

        // After pause and resume, the check marks must match the value Apply saved: shown on row
        // 10, the tenth screen, and hidden on row 0.
        controller.pause().resume();
        assertEquals(View.VISIBLE, rows.getChildAt(10).findViewById(R.id.iv_screen_check).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_screen_check).getVisibility());
    }
}
