/*
 * Exercises the list of hidden videos, where a video is hidden by renaming its file to a
 * dot-prefixed name and recording its VideoItem in PinSettings. The screen builds its rows from
 * that stored list; unlocking and deleting go through a row's options sheet and a confirming
 * AlertDialog, and both change the files and rewrite the stored list. When the files lie on a
 * removable card, the first change shows sdcardHintDialog, its yes starts an
 * ACTION_OPEN_DOCUMENT_TREE request with code 99, and the picker's result finishes the waiting
 * work; later changes reuse the kept grant. Work posted to the main looper is run by idling it
 * before each assertion.
 */
package quavivik.videoplayer.flash.projector.videoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import database.VideoItem;
import quavivik.videoplayer.flash.projector.R;
import storage.PinSettings;

/** The private list of hidden videos, and unlocking on a removable card. */
@RunWith(RobolectricTestRunner.class)
public class UmvalPrivateListActivityTest {

    /** Makes the dot-named files of the given videos in folder and stores them as hidden. */
    private static void hide(File folder, String... names) throws Exception {
        // The result of mkdirs is ignored, so calling this again for a folder that already exists
        // is harmless.
        folder.mkdirs();
        ArrayList<VideoItem> hidden = new ArrayList<>();
        for (String name : names) {
            // The dot-prefixed name is what later assertions look for: unlocking must bring back
            // the plain name and deleting must remove this file.
            File file = new File(folder, "." + name);
            // Three bytes make the file exist and be non-empty, which is all the screen needs to
            // list it.
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            VideoItem item = new VideoItem();
            item.path = file.getPath();
            item.name = file.getName();
            hidden.add(item);
        }
        // This replaces the whole stored list with these items in the given order, and the screen
        // shows its rows in that order, so row 0 is the first name.
        new PinSettings(RuntimeEnvironment.getApplication()).setLockedVideos(hidden);
    }

    private static UmvalPrivateListActivity open() {
        return Robolectric.buildActivity(UmvalPrivateListActivity.class).setup().get();
    }

    /** Picks an option of a row's options sheet and agrees to the dialog it opens. */
    private static void choose(UmvalPrivateListActivity screen, int row, int option) {
        // getChildAt counts laid-out child views, so row indices are only valid once setup() has
        // laid the list out; the more icon opens a dialog sheet whose option is then clicked by
        // id.
        screen.recyclerView.getChildAt(row).findViewById(R.id.img_row_more_videoList).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // Every option used with this helper asks for confirmation through an AlertDialog, so it
        // is always agreed to.
        agree();
    }

    private static void agree() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, such as file moves and list refreshes,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Agrees to the card hint and picks the tree of the card's volume in the folder picker. */
    private static void grant(UmvalPrivateListActivity screen, File card) {
        // sdcardHintDialog must already be showing; its yes button is what sends the folder picker
        // request.
        screen.sdcardHintDialog.findViewById(R.id.tv_sdcard_hint_yes).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        assertEquals(99, asked.requestCode);
        // The volume id is the third segment of the path when split on "/":
        // "/storage/X/Android/..." gives "", "storage", "X", so the tree URI names "X:", the root
        // of that volume under the external storage documents provider.
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", card.getPath().split("/")[2] + ":");
        // Delivering RESULT_OK with the tree as data is what the screen waits for before doing the
        // pending unlock or delete.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(tree));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rowName(UmvalPrivateListActivity screen, int row) {
        return ((TextView) screen.recyclerView.getChildAt(row).findViewById(R.id.tv_row_name)).getText().toString();
    }

    @Test
    public void hiddenVideosAreListedAndOneIsUnlockedOneDeletedAndOnePlayed() throws Exception {
        // This temporary folder is not marked removable, so every change here goes directly
        // through the files and no card hint appears.
        File movies = new File(Files.createTempDirectory("phone").toFile(), "Movies");
        hide(movies, "a.mp4", "b.mp4", "c.mp4");
        UmvalPrivateListActivity screen = open();
        assertEquals(3, screen.recyclerView.getChildCount());
        assertEquals("a.mp4", rowName(screen, 0));

        choose(screen, 0, R.id.lv_unLockPrivate);
        assertTrue(new File(movies, "a.mp4").exists());
        assertFalse(new File(movies, ".a.mp4").exists());
        // The unlocked file is renamed at once but its row only goes after the looper runs for a
        // second, so the removal is posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, screen.recyclerView.getChildCount());
        assertEquals("b.mp4", rowName(screen, 0));

        // Deleting removes the file and its row without the delay, and rewrites the stored list so
        // that only c's path is left.
        choose(screen, 0, R.id.lv_deletePrivate);
        assertFalse(new File(movies, ".b.mp4").exists());
        assertEquals(1, screen.recyclerView.getChildCount());
        ArrayList<VideoItem> stillHidden = new PinSettings(screen).getLockedVideos();
        assertEquals(1, stillHidden.size());
        assertEquals(new File(movies, ".c.mp4").getPath(), stillHidden.get(0).path);

        // A tap starts the player with the current hidden list and the tapped index under the
        // private extra keys.
        screen.recyclerView.getChildAt(0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(UmvalPlayerActivity.class.getName(), play.getComponent().getClassName());
        ArrayList<?> list = (ArrayList<?>) play.getSerializableExtra("video_list_private");
        assertEquals(1, list.size());
        assertEquals(stillHidden.get(0).path, ((VideoItem) list.get(0)).path);
        assertEquals(0, play.getIntExtra("video_position_private", -1));
    }

    @Test
    public void afterASingleUnlockSelectionModeStartsEmpty() throws Exception {
        File movies = new File(Files.createTempDirectory("phone").toFile(), "Movies");
        hide(movies, "a.mp4", "b.mp4");
        UmvalPrivateListActivity screen = open();
        choose(screen, 0, R.id.lv_unLockPrivate);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog unlockDialog = ShadowAlertDialog.getLatestAlertDialog();
        screen.recyclerView.getChildAt(0).performLongClick();
        screen.findViewById(R.id.img_tbVideoList_actionDelete).performClick();
        assertEquals("Please select at least one item!!", ShadowToast.getTextOfLatestToast());
        // The same AlertDialog is still the latest, which proves no delete confirmation was
        // opened.
        assertSame(unlockDialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void inTheKeptGridModeTheRowsLeaveOutTheSize() throws Exception {
        hide(new File(Files.createTempDirectory("phone").toFile(), "Movies"), "a.mp4");
        // View mode 1 stored in PinSettings is kept across visits, and in it the rows hide their
        // detail text.
        new PinSettings(RuntimeEnvironment.getApplication()).setViewMode(1);
        View row = open().recyclerView.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_row_detail).getVisibility());
    }

    @Test
    public void aCheckedRowThenSelectAllDeletesEveryVideoOnce() throws Exception {
        File movies = new File(Files.createTempDirectory("phone").toFile(), "Movies");
        hide(movies, "a.mp4", "b.mp4");
        UmvalPrivateListActivity screen = open();
        // A long click enters selection mode and shows the checkboxes, but checks nothing itself.
        screen.recyclerView.getChildAt(0).performLongClick();
        View box = screen.recyclerView.getChildAt(0).findViewById(R.id.cb_row_select);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.performClick();
        assertEquals("1  items selected", screen.selectedCountText.getText().toString());
        screen.onMenuItemClick(new RoboMenuItem(R.id.action_list_action_selectall));
        // Select all gives two, not three, so the row that was already checked is not counted
        // twice.
        assertEquals("2  items selected", screen.selectedCountText.getText().toString());

        screen.findViewById(R.id.img_tbVideoList_actionDelete).performClick();
        agree();
        assertEquals(0, screen.recyclerView.getChildCount());
        assertEquals(0, new PinSettings(screen).getLockedVideos().size());
        // The hint dialog was never created, because nothing in the temporary folder lies on a
        // removable card.
        assertNull(screen.sdcardHintDialog);
    }

    @Test
    public void unlockingOnARemovableCardAsksOnceForTheCardsTreeAndKeepsTheGrant() throws Exception {
        // The app's external files folder is marked removable, so videos placed under it count as
        // being on the card.
        File card = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0];
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        File movies = new File(card, "Movies");
        hide(movies, "a.mp4", "b.mp4");
        UmvalPrivateListActivity screen = open();

        choose(screen, 0, R.id.lv_unLockPrivate);
        // The first unlock on the card leaves the file untouched and waits for the tree to be
        // granted.
        assertTrue(new File(movies, ".a.mp4").exists());
        grant(screen, card);
        assertTrue(new File(movies, "a.mp4").exists());
        // Only after the grant is the file renamed and its row removed, leaving one row.
        assertEquals(1, screen.recyclerView.getChildCount());

        choose(screen, 0, R.id.lv_unLockPrivate);
        assertTrue(new File(movies, "b.mp4").exists());
        // The second unlock goes straight through with the kept grant and sends no new picker
        // request.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(0, new PinSettings(screen).getLockedVideos().size());
    }

    @Test
    public void aVideoAtTheCardsRootIsUnlockedThroughTheCardsTree() throws Exception {
        File card = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0];
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        // The volume's root, two levels down as /storage/1A2B-3C4D.
        File root = new File("/" + card.getPath().split("/")[1], card.getPath().split("/")[2]);
        hide(root, "a.mp4");
        UmvalPrivateListActivity screen = open();

        choose(screen, 0, R.id.lv_unLockPrivate);
        // The grant must also cover a file whose folder is the tree's own root document.
        grant(screen, card);
        assertTrue(new File(root, "a.mp4").exists());
    }

    @Test
    public void videosTheCardRefusesWaitForOneGrantAndKeepTheirRowsUntilThen() throws Exception {
        File card = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0];
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        File movies = new File(card, "Movies");
        hide(movies, "a.mp4", "b.mp4", "c.mp4");
        // Here any file can go directly; the card refusing b and c is played by their files
        // being away until the tree is granted.
        File away = Files.createTempDirectory("away").toFile();
        // With b and c moved away, only a can be deleted directly; b and c fail and have to wait
        // for the tree.
        new File(movies, ".b.mp4").renameTo(new File(away, ".b.mp4"));
        new File(movies, ".c.mp4").renameTo(new File(away, ".c.mp4"));
        UmvalPrivateListActivity screen = open();
        screen.recyclerView.getChildAt(0).performLongClick();
        screen.onMenuItemClick(new RoboMenuItem(R.id.action_list_action_selectall));
        screen.findViewById(R.id.img_tbVideoList_actionDelete).performClick();
        agree();
        assertFalse(new File(movies, ".a.mp4").exists());
        // The rows of b and c stay until their deletes really happen.
        assertEquals(2, screen.recyclerView.getChildCount());
        // Every dialog ever shown is counted if it has the hint's yes button, so a second hint for
        // the second failing file would be caught.
        int hints = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            hints += dialog.findViewById(R.id.tv_sdcard_hint_yes) == null ? 0 : 1;
        }
        assertEquals(1, hints);

        new File(away, ".b.mp4").renameTo(new File(movies, ".b.mp4"));
        new File(away, ".c.mp4").renameTo(new File(movies, ".c.mp4"));
        // With the files back, the grant runs both waiting deletes, leaving no rows and an empty
        // stored list.
        grant(screen, card);
        assertFalse(new File(movies, ".b.mp4").exists());
        assertFalse(new File(movies, ".c.mp4").exists());
        assertEquals(0, screen.recyclerView.getChildCount());
        assertEquals(0, new PinSettings(screen).getLockedVideos().size());
    }
}
