/*
 * Exercises the folder screen, which asks for storage permissions with request code 100 and then
 * lists each folder holding videos with its count, read through a MediaStoreProvider rooted in a
 * fresh temporary folder. setUp resets the static ad configuration and privateFolderFlag and
 * registers the provider before any activity is built; start() grants storage first so the list
 * loads during setup. The tests cover search, the last-played panel, folder rename, delete and
 * hide from the options sheet or from selection mode, and a removable card where these changes
 * wait for an ACTION_OPEN_DOCUMENT_TREE grant with code 99 and then reuse it.
 */
package quavivik.videoplayer.flash.projector.videoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

import app.ads.AppUtils;
import host.MediaStoreProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.developer.service.api.ListModel;
import database.VideoItem;
import storage.PinSettings;

/** The video folders screen, with its files on a removable card. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Both permissions are granted together in start(), so the screen never has to ask during
     * those tests.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;
    private File root;

    @Before
    public void setUp() throws Exception {
        AppUtils.config = new ListModel();
        AppUtils.config.activityCount = 1;
        AppUtils.adNetwork = "";
        VideoPlayerActivity.privateFolderFlag = false;
        app = RuntimeEnvironment.getApplication();
        // Each test gets its own folder; startOnACard later replaces it with one on the card and
        // points the provider there too.
        root = Files.createTempDirectory("videos").toFile();
        MediaStoreProvider.root = root;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @After
    public void tearDown() {
        MediaStoreProvider.root = null;
    }

    private File video(String name) throws Exception {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        // One byte is enough for the file to exist and be counted as a video.
        Files.write(file.toPath(), new byte[]{1});
        return file;
    }

    private VideoPlayerActivity start() {
        shadowOf(app).grantPermissions(STORAGE);
        return Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
    }

    private void setPin() {
        // A "private_pin" entry in the default preferences makes the screen treat a PIN as set, so
        // hiding goes to confirmation.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("private_pin", "1234").commit();
    }

    private static void idle() {
        // Two seconds of idling lets delayed refreshes and file work finish before the caller
        // reads the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String rows(RecyclerView list) {
        // A TreeSet makes the comparison independent of row order; each entry is the name and
        // detail joined by a space, such as "Movies 2 videos".
        TreeSet<String> rows = new TreeSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tv_row_name) + " " + text(list.getChildAt(i), R.id.tv_row_detail));
        }
        return rows.toString();
    }

    private static View row(VideoPlayerActivity activity, String name) {
        for (int i = 0; i < activity.mainList.getChildCount(); i++) {
            if (text(activity.mainList.getChildAt(i), R.id.tv_row_name).equals(name)) {
                return activity.mainList.getChildAt(i);
            }
        }
        // Failing here names the missing folder, which is clearer than a null row later on.
        throw new AssertionError("no row " + name);
    }

    private static void options(VideoPlayerActivity activity, String folder, int option) {
        row(activity, folder).findViewById(R.id.img_row_more).performClick();
        // The options sheet is a dialog, so the option is found on the latest dialog rather than
        // on the activity.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void rename(VideoPlayerActivity activity, String folder, String name) {
        // The options sheet keeps its rename row hidden; the row's listener reports this.
        activity.onOptionSelected("rename_main", activity.folderNames.indexOf(folder));
        ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText(name);
        confirm();
    }

    @Test
    public void asksForStorageThenListsTheFoldersWithTheirCounts() throws Exception {
        video("Movies/holiday.mp4");
        video("Movies/party.mp4");
        video("Camera/clip.mp4");
        // This build grants nothing, so the screen has to request storage itself.
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        shadowOf(app).grantPermissions(STORAGE);
        // Delivering a granted result to the screen makes it load the folders: Camera with one
        // video and Movies with two.
        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("[Camera 1 videos, Movies 2 videos]", rows(activity.mainList));
        assertEquals(View.GONE, activity.noVideoText.getVisibility());
    }

    @Test
    public void storageIsAskedForAgainAfterADenialWithARationale() {
        // Even when a rationale should be shown, starting the screen still requests storage with
        // code 100.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aPrivateVideosSavedPositionOutlivesTheFolderScreen() throws Exception {
        video("Movies/clip.mp4");
        // The dot-prefixed file is stored as the only locked video, which is what the private list
        // will show.
        File hidden = video("Movies/.holiday.mp4");
        VideoItem item = new VideoItem();
        item.path = hidden.getPath();
        new PinSettings(app).setLockedVideos(new ArrayList<>(Collections.singletonList(item)));
        Intent play = new Intent(app, UmvalPlayerActivity.class).putExtra("video_list_private",
                new PinSettings(app).getLockedVideos()).putExtra("video_position_private", 0);
        ActivityController<UmvalPlayerActivity> player = Robolectric.buildActivity(UmvalPlayerActivity.class, play).setup();
        // Seeking to 42000 ms and then destroying the player saves that position for the private
        // video.
        player.get().videoView.seekTo(42000);
        player.pause().stop().destroy();

        // The folder screen is started between saving and resuming, and the resume dialog must
        // still appear afterwards, so its start leaves saved private positions in place.
        start();
        UmvalPrivateListActivity privateList = Robolectric.buildActivity(UmvalPrivateListActivity.class).setup().get();
        privateList.recyclerView.getChildAt(0).performClick();
        play = shadowOf(privateList).getNextStartedActivity();
        assertNotNull(Robolectric.buildActivity(UmvalPlayerActivity.class, play).setup().get().resumeDialog);
    }

    @Test
    public void withNoVideosItSaysSo() {
        assertEquals(View.VISIBLE, start().noVideoText.getVisibility());
    }

    @Test
    public void searchFindsAVideoByPartOfItsNameAndOpensItInThePlayer() throws Exception {
        File holiday = video("Movies/holiday.mp4");
        video("Camera/clip.mp4");
        VideoPlayerActivity activity = start();
        activity.openSearchButton.performClick();
        // Robolectric's activity reports as focused only the view a test names.
        shadowOf(activity).setCurrentFocus(activity.searchInput);
        // "LIDA" finds "holiday.mp4", so the match ignores case and may fall in the middle of a
        // name.
        activity.searchInput.setText("LIDA");
        assertEquals(1, activity.searchList.getChildCount());
        View result = activity.searchList.getChildAt(0);
        assertEquals("holiday.mp4", text(result, R.id.tv_row_name));

        result.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UmvalPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen result reaches the player as a single path under "video_url_search", not as a
        // list.
        assertEquals(holiday.getPath(), intent.getStringExtra("video_url_search"));
    }

    @Test
    public void aFolderIsRenamedThenDeletedFromItsOptions() throws Exception {
        video("Movies/holiday.mp4");
        video("Camera/clip.mp4");
        VideoPlayerActivity activity = start();
        rename(activity, "Movies", "Trips");
        // Renaming the folder moves its files on disk, and its row shows the new name with the
        // same count.
        assertTrue(new File(root, "Trips/holiday.mp4").exists());
        assertEquals("[Camera 1 videos, Trips 1 videos]", rows(activity.mainList));

        // The option with this id deletes the folder's files once confirmed, and the row goes with
        // them.
        options(activity, "Camera", R.id.lv_share_vList);
        confirm();
        assertFalse(new File(root, "Camera/clip.mp4").exists());
        assertEquals("[Trips 1 videos]", rows(activity.mainList));
    }

    @Test
    public void withoutAPinHidingOpensThePrivateFolderToSetOne() throws Exception {
        video("Movies/holiday.mp4");
        VideoPlayerActivity activity = start();
        options(activity, "Movies", R.id.lv_hide_bottom_main);
        // Without a PIN, hiding sets the static flag, so the PIN screen will close after
        // confirming instead of opening the list.
        assertTrue(VideoPlayerActivity.privateFolderFlag);
        assertEquals(UmvalPrivateFolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Nothing has been hidden yet; the file keeps its plain name.
        assertTrue(new File(root, "Movies/holiday.mp4").exists());
    }

    @Test
    public void withAPinAFolderHiddenFromItsOptionsOrTheSelectionGoesToTheHiddenList() throws Exception {
        video("Movies/holiday.mp4");
        video("Camera/clip.mp4");
        video("Music/song.mp4");
        setPin();
        VideoPlayerActivity activity = start();
        // The first folder is hidden from its options sheet, the second from selection mode with
        // hideMultipleButton; both paths must behave the same.
        options(activity, "Movies", R.id.lv_hide_bottom_main);
        confirm();
        row(activity, "Camera").performLongClick();
        row(activity, "Camera").findViewById(R.id.cb_row_select).performClick();
        activity.hideMultipleButton.performClick();
        confirm();

        assertTrue(new File(root, "Movies/.holiday.mp4").exists());
        assertTrue(new File(root, "Camera/.clip.mp4").exists());
        TreeSet<String> hidden = new TreeSet<>();
        new PinSettings(app).getLockedVideos().forEach(item -> hidden.add(item.path));
        // Both hidden paths are in the locked list, whatever order they were stored in.
        assertEquals(new TreeSet<>(Arrays.asList(new File(root, "Movies/.holiday.mp4").getPath(),
                new File(root, "Camera/.clip.mp4").getPath())), hidden);
        assertEquals("[Music 1 videos]", rows(activity.mainList));
    }

    @Test
    public void selectionCountsTheCheckedFoldersSelectsAllAndDeletesThem() throws Exception {
        video("Movies/holiday.mp4");
        video("Camera/clip.mp4");
        VideoPlayerActivity activity = start();
        row(activity, "Movies").performLongClick();
        // A long click shows the action bar but does not check the row; its checkbox is clicked
        // separately.
        assertEquals(View.VISIBLE, activity.actionModeBar.getVisibility());
        row(activity, "Movies").findViewById(R.id.cb_row_select).performClick();
        assertEquals("1  items selected", activity.selectedCountText.getText().toString());

        activity.actionMoreButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_list_action_selectall));
        // Select all counts every folder once, including the one already checked.
        assertEquals("2  items selected", activity.selectedCountText.getText().toString());

        activity.deleteButton.performClick();
        confirm();
        assertFalse(new File(root, "Movies/holiday.mp4").exists());
        assertFalse(new File(root, "Camera/clip.mp4").exists());
        assertEquals(View.GONE, activity.actionModeBar.getVisibility());
        // Once every folder is gone, selection mode ends and the empty-list text shows.
        assertEquals(View.VISIBLE, activity.noVideoText.getVisibility());
    }

    @Test
    public void theLastPlayedPanelShowsTitleAndTimesAndATapResumesInThePlayer() throws Exception {
        File holiday = video("Movies/holiday.mp4");
        // The last played path and the two time strings are stored before the screen starts, since
        // the panel is filled during setup.
        new PinSettings(app).setLastPlayedPath(holiday.getPath());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("video_duration", "00:05").putString("video_total", "01:30").commit();
        VideoPlayerActivity activity = start();
        assertEquals(View.VISIBLE, activity.playerPanel.getVisibility());
        // The title is the file name without its extension, and the times are joined as
        // played/total.
        assertEquals("holiday", activity.titleText.getText().toString());
        assertEquals("00:05/01:30", activity.durationText.getText().toString());

        activity.playerPanel.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UmvalPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The tap starts the player with no extras, so the player has to find the last video in
        // what was stored.
        assertNull(intent.getExtras());
    }

    /** The videos go on a removable card, which has no tree granted yet. */
    private VideoPlayerActivity startOnACard(String... names) throws Exception {
        File filesDir = app.getExternalFilesDirs(null)[0];
        ShadowEnvironment.setExternalStorageRemovable(filesDir, true);
        // The new root is the part of the app's external files path before "/Android", plus
        // "card", so the videos lie on the removable volume; the provider is moved with it.
        root = new File(filesDir.getPath().split("/Android")[0], "card");
        MediaStoreProvider.root = root;
        for (String name : names) {
            video(name);
        }
        setPin();
        return start();
    }

    private void grantTheCard(VideoPlayerActivity activity) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sdcard_hint_yes).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(99, request.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        // The volume id is the third segment of the split path, the same volume that holds the new
        // root.
        String volume = app.getExternalFilesDirs(null)[0].getPath().split("/")[2];
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(
                DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", volume + ":")));
        idle();
    }

    @Test
    public void onARemovableCardTheTreeIsAskedForOnceThenRenameHideAndDeleteGoThroughIt() throws Exception {
        VideoPlayerActivity activity = startOnACard("Movies/holiday.mp4", "Camera/clip.mp4");

        rename(activity, "Movies", "Trips");
        // The first rename on the card asks for the tree, and granting it carries out that rename.
        grantTheCard(activity);
        assertTrue(new File(root, "Trips/holiday.mp4").exists());

        options(activity, "Camera", R.id.lv_hide_bottom_main);
        confirm();
        // Hiding then goes straight through the kept grant, without a second picker request.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(new File(root, "Camera/.clip.mp4").exists());
        assertEquals("[Trips 1 videos]", rows(activity.mainList));

        options(activity, "Trips", R.id.lv_share_vList);
        confirm();
        // Deleting a folder through the tree removes the folder itself, not only its file.
        assertFalse(new File(root, "Trips").exists());
        assertEquals(View.VISIBLE, activity.noVideoText.getVisibility());
    }

    @Test
    public void onACardAHideCancelledAtTheHintIsDroppedAndADeleteOfSeveralFoldersAsksOnceForAll() throws Exception {
        VideoPlayerActivity activity = startOnACard("Movies/holiday.mp4", "Camera/clip.mp4", "Music/song.mp4");
        options(activity, "Music", R.id.lv_hide_bottom_main);
        confirm();
        // Cancelling at the hint drops the hide; Music is still listed and its file untouched at
        // the end.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sdcard_hint_cancel).performClick();

        row(activity, "Movies").performLongClick();
        row(activity, "Movies").findViewById(R.id.cb_row_select).performClick();
        row(activity, "Camera").findViewById(R.id.cb_row_select).performClick();
        activity.deleteButton.performClick();
        // The number of dialogs shown so far is taken before confirming, so exactly one new
        // dialog, the hint, can be detected.
        int shown = ShadowDialog.getShownDialogs().size();
        confirm();
        // One hint serves both folders being deleted, rather than one hint per folder.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        grantTheCard(activity);
        assertFalse(new File(root, "Movies").exists());
        assertFalse(new File(root, "Camera").exists());
        // The grant carries out only the waiting delete, not the hide that was cancelled earlier.
        assertTrue(new File(root, "Music/song.mp4").exists());
        assertEquals("[Music 1 videos]", rows(activity.mainList));
    }
}
