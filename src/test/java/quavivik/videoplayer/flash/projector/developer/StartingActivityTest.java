/*
 * Drives the home screen, its thank-you and exit screens and the feature menu under Robolectric,
 * and checks which screen or intent action each button, back press and permission answer produces.
 * setUp resets the static AppUtils config before every test, so no test sees another's customAd or
 * imageUrl. The helper next pops the last started intent and reduces it to one string. The
 * permission tests call onRequestPermissionsResult directly with the activity's own permissions
 * array and request code 2296, so no system dialog is needed.
 */
package quavivik.videoplayer.flash.projector.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.ads.AppUtils;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.developer.service.api.ListModel;
import quavivik.videoplayer.flash.projector.flashlight.MainActivity;
import quavivik.videoplayer.flash.projector.projector.Activity.ProjectorLaunchActivity;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

/** Home, the thank-you and exit screens, the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

    @Before
    public void setUp() {
        // AppUtils.config is static and lives for the whole JVM, so a fresh ListModel here stops
        // fields set by one test, such as customAd or imageUrl, from reaching the next.
        AppUtils.config = new ListModel();
        AppUtils.config.activityCount = 1;
        AppUtils.config.privacyPolicy = "https://example.invalid/privacy";
        // An empty ad network name means no network is chosen, so button launches start their
        // screen without waiting on an ad.
        AppUtils.adNetwork = "";
    }

    /**
     * Returns the class name for an explicit intent and the action for an implicit one, so one
     * array can mix screens with VIEW and CHOOSER actions. getNextStartedActivity also removes the
     * intent from the queue, and it gives null when nothing was started, which makes this throw.
     */
    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void startWithThePermissionsGrantedOpensTheMenu() {
        StartingActivity home = Robolectric.buildActivity(StartingActivity.class).setup().get();
        home.findViewById(R.id.gb_start).performClick();
        // The start button asks for three permissions, and the camera must sit at index 2; the
        // rationale test below denies exactly that slot.
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[2]);
        // Empties the started-activity queue so the null check below sees only what the permission
        // result starts.
        shadowOf(home).clearNextStartedActivities();
        int granted = PackageManager.PERMISSION_GRANTED;
        // One denial out of three must not open the menu, even when the other two are granted.
        home.onRequestPermissionsResult(2296, home.permissions, new int[]{PackageManager.PERMISSION_DENIED, granted, granted});
        assertNull(shadowOf(home).getNextStartedActivity());
        // Only an all-granted answer with the same code 2296 starts the menu screen.
        home.onRequestPermissionsResult(2296, home.permissions, new int[]{granted, granted, granted});
        assertEquals(StartvideoplayerActivity.class.getName(), next(home));
    }

    @Test
    public void deniedWithARationaleShowsTheDialogWhoseRetryAsksAgain() {
        StartingActivity home = Robolectric.buildActivity(StartingActivity.class).setup().get();
        // When a rationale should be shown for the camera, a denial leads to the "Permission
        // Denied" dialog instead of stopping silently.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        int granted = PackageManager.PERMISSION_GRANTED;
        home.onRequestPermissionsResult(2296, home.permissions, new int[]{granted, granted, PackageManager.PERMISSION_DENIED});
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Denied", shadowOf(dialog).getTitle().toString());
        // Retry must ask again. The main looper is idled so any work posted by the click runs
        // before the last request's code, again 2296, is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2296, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void homeButtonsSendTheirIntentsAndBackOpensThankYou() {
        StartingActivity home = Robolectric.buildActivity(StartingActivity.class).setup().get();
        String[] sent = new String[4];
        // Order matches the expected list below: rate, share, privacy and more each fire an
        // implicit intent, and share goes out wrapped in a chooser.
        int[] buttons = {R.id.gb_rate, R.id.gb_share, R.id.gb_privacy, R.id.gb_more};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            sent[i] = next(home);
            // Moves the clock three seconds between taps, so each tap comes well after the one
            // before it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_VIEW),
                Arrays.asList(sent));
        // Back on home does not just close it; it starts the thank-you screen.
        home.onBackPressed();
        assertEquals(ThankYouActivity.class.getName(), next(home));
    }

    @Test
    public void theCustomAdShowsTheConfigsTitleAndImageAndFallsBackWhenTheImageFails() throws Exception {
        // With customAd on, the home screen fills the custom ad card from the config: title text,
        // image and a click that opens a VIEW intent.
        AppUtils.config.customAd = true;
        AppUtils.config.mTitle = "Our other app";
        AppUtils.config.adMob.nativeAd.add("native-unit");
        // Writes a real 4x4 PNG to a temp file, so the image loads from a local path and the
        // drawable is set without any network.
        File image = File.createTempFile("custom-ad", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppUtils.config.imageUrl = image.getPath();
        StartingActivity home = Robolectric.buildActivity(StartingActivity.class).setup().get();
        assertEquals("Our other app", ((TextView) home.findViewById(R.id.tv_customad_title)).getText().toString());
        assertTrue(((ImageView) home.findViewById(R.id.iv_customad_image)).getDrawable() != null);
        home.findViewById(R.id.cv_customad).performClick();
        assertEquals(Intent.ACTION_VIEW, next(home));

        // A second launch with an image URL whose host cannot resolve. After idling, the card has
        // been removed from the layout and the first AdsUtility log line starts with
        // onAdFailedToLoad.
        AppUtils.config.imageUrl = "https://example.invalid/ad.png";
        home = Robolectric.buildActivity(StartingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.findViewById(R.id.cv_customad));
        assertTrue(ShadowLog.getLogsForTag("AdsUtility").get(0).msg.startsWith("onAdFailedToLoad"));
    }

    @Test
    public void thankYouYesLeavesNoReturnsHomeAndExitOpensThankYou() {
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        thanks.findViewById(R.id.iv_no).performClick();
        assertEquals(StartingActivity.class.getName(), next(thanks));
        thanks.findViewById(R.id.iv_yes).performClick();
        assertTrue(thanks.isFinishing());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.gb_start).performClick();
        assertEquals(ThankYouActivity.class.getName(), next(exit));
    }

    @Test
    public void theMenuOpensProjectorPlayerAndFlashlight() {
        StartvideoplayerActivity menu = Robolectric.buildActivity(StartvideoplayerActivity.class).setup().get();
        String[] opened = new String[5];
        int[] buttons = {R.id.gb_start, R.id.gb_player, R.id.gb_flashlight, R.id.gb_shareus, R.id.gb_rateus};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            opened[i] = next(menu);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(Arrays.asList(ProjectorLaunchActivity.class.getName(), VideoPlayerActivity.class.getName(),
                MainActivity.class.getName(), Intent.ACTION_CHOOSER, Intent.ACTION_VIEW), Arrays.asList(opened));
    }
}
