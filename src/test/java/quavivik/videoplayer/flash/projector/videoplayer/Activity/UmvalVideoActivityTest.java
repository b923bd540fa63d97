/*
 * Exercises the list of one folder's videos, opened with the extras the main page uses, against a
 * MediaStoreProvider whose root is a per-test temporary folder. setUp replaces the static ad
 * configuration and registers the provider before any activity is built, so the screen's media
 * queries see only the files each test writes. Helpers drive the row options sheet, the rename and
 * confirm dialogs, and the toolbar popup menus; rows() idles the looper a second so delayed
 * refreshes land before rows are read. The last tests place the folder on a removable card, where
 * a hide or rename first needs an ACTION_OPEN_DOCUMENT_TREE grant with request code 99.
 */
package quavivik.videoplayer.flash.projector.videoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.AppUtils;
import database.VideoItem;
import host.MediaStoreProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.developer.service.api.ListModel;
import storage.PinSettings;

@RunWith(RobolectricTestRunner.class)
public class UmvalVideoActivityTest {
    /**
     * TemporaryFolder makes a fresh folder before each test and deletes it afterwards, so no test
     * sees another's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // AppUtils.config and adNetwork are static and read by the activities, so they are set
        // anew before each test rather than kept from earlier ones.
        AppUtils.config = new ListModel();
        AppUtils.config.activityCount = 1;
        AppUtils.adNetwork = "";
        // The root must be set before the provider is registered under "media", the MediaStore
        // authority, so content queries to MediaStore resolve to files under this folder.
        MediaStoreProvider.root = tmp.getRoot();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clearing the static root keeps later tests from reading a folder that TemporaryFolder
        // has already deleted.
        MediaStoreProvider.root = null;
    }

    /** Writes the videos, then opens the folder "Movies" as VideoPlayerActivity does. */
    private UmvalVideoActivity open(String... names) throws Exception {
        // Names are paths relative to the root, such as "Movies/a.mp4", so the parent folder is
        // created first.
        for (String name : names) {
            File file = new File(tmp.getRoot(), name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UmvalVideoActivity.class)
                .putExtra("FROM", "main_page").putExtra("mName", "Movies");
        return Robolectric.buildActivity(UmvalVideoActivity.class, intent).setup().get();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_row_name)).getText().toString();
    }

    private static List<String> rows(UmvalVideoActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.videoRecyclerView.getChildCount(); i++) {
            names.add(name(activity.videoRecyclerView.getChildAt(i)));
        }
        // Row order is not what these tests check, so the names are sorted before comparing.
        Collections.sort(names);
        return names;
    }

    private File movie(String name) {
        return new File(tmp.getRoot(), "Movies/" + name);
    }

    private static void option(UmvalVideoActivity activity, int row, int optionId) {
        activity.videoRecyclerView.getChildAt(row).findViewById(R.id.img_row_more_videoList).performClick();
        ShadowDialog.getLatestDialog().findViewById(optionId).performClick();
    }

    private static void rename(String newName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(newName);
        dialog.findViewById(R.id.tv_rename).performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(UmvalVideoActivity activity, int buttonId, int itemId) {
        activity.findViewById(buttonId).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The chosen item is delivered by calling the popup's registered listener directly with
        // the menu item found by id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void listsTheFolderAndATapPlaysTheListFromThatVideo() throws Exception {
        UmvalVideoActivity activity = open("Movies/a.mp4", "Movies/b.mp4", "Movies/c.mp4", "Camera/d.mp4");
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), rows(activity));

        // The second row is tapped so the position sent is not simply 0.
        View row = activity.videoRecyclerView.getChildAt(1);
        row.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(UmvalPlayerActivity.class.getName(), play.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<VideoItem> list = (ArrayList<VideoItem>) play.getSerializableExtra("video_list");
        assertEquals(3, list.size());
        // Whatever the sort order, the entry at the sent position must be the tapped row's file.
        assertEquals(name(row), new File(list.get(play.getIntExtra("video_position", -1)).path).getName());
    }

    @Test
    public void listOrGridIsKeptForTheNextVisit() throws Exception {
        // The toolbar button switches to grid and stores 1 under "grid_view" in the default
        // preferences.
        open("Movies/a.mp4").findViewById(R.id.img_toolbar).performClick();
        assertEquals(1, prefs.getInt("grid_view", 0));

        UmvalVideoActivity again = open();
        // On the next visit the stored mode is applied at once: items get viewType 4, and
        // switching back gives viewType 1 and stores 0.
        assertEquals(4, again.videoItems.get(0).viewType);
        again.findViewById(R.id.img_toolbar).performClick();
        assertEquals(1, again.videoItems.get(0).viewType);
        assertEquals(0, prefs.getInt("grid_view", -1));
    }

    @Test
    public void renameWithAnEmptyNameChangesNothing() throws Exception {
        UmvalVideoActivity activity = open("Movies/a.mp4");
        option(activity, 0, R.id.lv_bottomSheet_rename);
        // A name of only a space is refused and the file keeps its name; a real name then gets the
        // old ".mp4" extension appended.
        rename(" ");
        assertEquals(Collections.singletonList("a.mp4"), rows(activity));

        option(activity, 0, R.id.lv_bottomSheet_rename);
        rename("holiday");
        assertEquals(Collections.singletonList("holiday.mp4"), rows(activity));
        assertFalse(movie("a.mp4").exists());
    }

    @Test
    public void hideAsksForAPinFirstThenMovesTheVideoToThePrivateFolder() throws Exception {
        UmvalVideoActivity activity = open("Movies/a.mp4", "Movies/b.mp4");
        // Without a stored PIN, hiding starts the PIN screen instead of hiding anything.
        option(activity, 0, R.id.lv_hide_bottom_main);
        assertEquals(UmvalPrivateFolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A "private_pin" entry in the default preferences is enough for the screen to treat a PIN
        // as set.
        prefs.edit().putString("private_pin", "1234").commit();
        // Names are read before hiding because which video is row 0 is not fixed.
        String hidden = name(activity.videoRecyclerView.getChildAt(0));
        String kept = name(activity.videoRecyclerView.getChildAt(1));
        option(activity, 0, R.id.lv_hide_bottom_main);
        confirm();
        // Hiding renames the file to its dot-prefixed name, records that new path in the locked
        // list and drops the row.
        assertTrue(movie("." + hidden).exists());
        assertEquals(movie("." + hidden).getPath(), new PinSettings(activity).getLockedVideos().get(0).path);
        assertEquals(Collections.singletonList(kept), rows(activity));
    }

    @Test
    public void selectAllThenUncheckOneDeletesTheOther() throws Exception {
        UmvalVideoActivity activity = open("Movies/a.mp4", "Movies/b.mp4");
        // Selection mode is entered from the toolbar's more menu, then select all comes from the
        // selection toolbar's own menu.
        menu(activity, R.id.img_toolbarList_more, R.id.action_list_select);
        menu(activity, R.id.img_tbVideoList_actionMore, R.id.action_list_action_selectall);
        assertEquals("2  items selected", activity.selectedCountText.getText().toString());

        View kept = activity.videoRecyclerView.getChildAt(0);
        // Unchecking one row after select all lowers the count to one, so only the other video is
        // deleted.
        kept.findViewById(R.id.cb_row_select).performClick();
        assertEquals("1  items selected", activity.selectedCountText.getText().toString());
        activity.findViewById(R.id.img_tbVideoList_actionDelete).performClick();
        confirm();
        assertEquals(Collections.singletonList(name(kept)), rows(activity));
        // Finishing the delete also leaves selection mode.
        assertFalse(activity.isActionMode);
    }

    /** The temporary folder, two levels down as /storage/1A2B-3C4D, stands for the card. */
    private UmvalVideoActivity openOnACard() throws Exception {
        // The public storage folder is pointed at the temporary folder and the app's files folder
        // is marked removable, so these files are treated as on a card.
        ShadowEnvironment.setExternalStoragePublicDirectory(tmp.getRoot().toPath());
        ShadowEnvironment.setExternalStorageRemovable(RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0], true);
        // The PIN is stored first so that hiding goes straight to its confirmation.
        prefs.edit().putString("private_pin", "1234").commit();
        return open("Movies/a.mp4", "Movies/b.mp4");
    }

    private void grantTheCard(UmvalVideoActivity activity) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sdcard_hint_yes).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, ask.intent.getAction());
        assertEquals(99, ask.requestCode);
        // The tree uses the temporary folder's own name as the volume id, matching how the card is
        // set up in openOnACard.
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", tmp.getRoot().getName() + ":");
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(tree));
    }

    @Test
    public void onACardTheTreeIsAskedForOnceThenUsed() throws Exception {
        UmvalVideoActivity activity = openOnACard();
        String hidden = name(activity.videoRecyclerView.getChildAt(0));

        option(activity, 0, R.id.lv_hide_bottom_main);
        confirm();
        // On the card the confirmed hide does nothing until the tree is granted.
        assertTrue(movie(hidden).exists());
        grantTheCard(activity);
        // Granting the tree carries out the hide that was waiting.
        assertTrue(movie("." + hidden).exists());

        option(activity, 0, R.id.lv_bottomSheet_rename);
        rename("c");
        assertEquals(Collections.singletonList("c.mp4"), rows(activity));
        // The rename after the grant uses the kept tree, so no second picker request is sent.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aHideCancelledAtTheCardHintIsNotDoneWhenALaterRenameGetsTheTree() throws Exception {
        UmvalVideoActivity activity = openOnACard();
        String kept = name(activity.videoRecyclerView.getChildAt(0));
        option(activity, 0, R.id.lv_hide_bottom_main);
        confirm();
        // Cancelling at the hint drops the waiting hide instead of keeping it for later.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sdcard_hint_cancel).performClick();

        // Row 1 is renamed, leaving row 0, whose hide was cancelled, as the control.
        option(activity, 1, R.id.lv_bottomSheet_rename);
        rename("c");
        grantTheCard(activity);
        // Only the rename is done after the grant; the cancelled video keeps both its row and its
        // plain-named file.
        assertEquals(Arrays.asList(kept, "c.mp4"), rows(activity));
        assertTrue(movie(kept).exists());
    }
}
