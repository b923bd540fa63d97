/*
 * Shows the device's videos grouped into folders in a three-column grid, and lets the user search,
 * select folders, delete, rename and hide them. Startup runs only once storage read access exists:
 * either in onCreate, or in onRequestPermissionsResult after the grant. Both paths follow the same
 * order: bind views, create fields, scan, build the adapter, then update the last-played panel.
 * Files on the removable card are changed through a document tree URI. When no matching grant is
 * stored yet, one of pendingLock, pendingDelete or pendingBrowse records the waiting work, and
 * onActivityResult resumes it once the user picks the card root. After a change, scheduleRefresh
 * rescans and rebuilds the grid.
 */
package quavivik.videoplayer.flash.projector.videoplayer.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import app.click.DebouncedClickListener;

import androidx.core.app.ActivityCompat;

import app.ads.BaseActivity;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.DividerItemDecoration;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.bumptech.glide.Glide;

import app.player.listeners.ApplyFilterListener;
import app.player.listeners.CancelClickListener;
import app.player.listeners.DismissClickListener;
import app.player.listeners.DismissRefreshListener;
import app.player.listeners.FolderSelectListener;
import app.player.listeners.PopMenuClickListener;
import app.player.listeners.RefreshListener;
import app.player.listeners.RenameDoneRunnable;
import app.player.listeners.RenameListener;
import app.player.listeners.SearchTextWatcher;

import adapters.FileGridAdapter;

import storage.VideoScanner;
import storage.PinSettings;

import database.VideoDatabase;
import database.VideoItem;

import app.sheet.MainOptionsSheet;

import callbacks.PrivateActionListener;

import model.MediaItem;

import util.AppUtils;
import util.SdcardChecker;

import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.videoplayer.classes.UmvalFloatingService;

import androidx.documentfile.provider.DocumentFile;

import androidx.fragment.app.FragmentManager;

/**
 * Serves as the grid adapter's click listener (onItemClick, onItemLongClick), the options sheet's
 * callback (onOptionSelected) and the popup menu's item listener. All three route into the same
 * selection, delete and hide logic below.
 */
public class VideoPlayerActivity extends BaseActivity implements PrivateActionListener, MainOptionsSheet.MainOptionsListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Static, so it is shared beyond this instance. It is set to true when the private folder
     * screen is opened because no pin or password is stored, and to false when that screen is
     * opened from its toolbar button.
     */
    public static boolean privateFolderFlag;
    /**
     * Toggled by the select-all menu item and reset to false by exitActionMode. It decides whether
     * the next select-all adds or removes every folder path.
     */
    public static boolean allSelected;
    public FileGridAdapter adapter;
    public TextView selectedCountText;
    /**
     * Every scanned MediaItem whose file still exists. It is refilled on each loadVideoList and is
     * the source of the folder lists and of the last-played lookup.
     */
    public ArrayList<MediaItem> videoList;
    public AlertDialog dialog;
    public VideoDatabase videoDatabase;
    public AppUtils fileUtil;
    public DividerItemDecoration itemDecoration;
    /**
     * Parallel to folderPaths and folderCounts: index i in each of the three lists describes the
     * same folder, and grid positions index into them directly.
     */
    public ArrayList<String> folderNames;
    public EditText searchInput;
    public ArrayList<String> folderPaths;
    public SdcardChecker permissionChecker;
    /**
     * Holds the result of the most recent resolveVolumeName call. If canonicalising a path fails,
     * the previous value is returned again.
     */
    public String volumeName;
    public ArrayList<MediaItem> searchResults;
    public FragmentManager navigator;
    public String lastPath;
    public AlertDialog actionDialog;
    public ImageView hideMultipleButton, thumbView, openSearchButton, closeActionButton, deleteButton;
    public ImageView actionMoreButton, privateFolderButton, searchBackButton, searchCloseButton, toolbarImage;
    /**
     * pendingDelete, pendingLock and pendingBrowse mark which card operation waits for the
     * document tree grant. Whoever sets one clears the other two, and onActivityResult consumes
     * the first one set, in the order lock, delete, browse.
     */
    public boolean pendingDelete;
    public boolean pendingLock;
    public ArrayList<String> folderCounts;
    public ArrayList<MediaItem> tempList, lockList, renameList, pendingList;
    public ArrayList<VideoItem> durationRecords;
    /**
     * Folder paths chosen in action mode. exitActionMode clears the list, and the delete dialog's
     * "action" source deletes each entry.
     */
    public ArrayList<String> selectedPaths;
    public String pendingFolder;
    public String pendingDeletePath;
    /**
     * Card paths queued while the tree grant is missing. The list is cleared when a delete is
     * confirmed, so the hint dialog opens once per confirmed batch.
     */
    public ArrayList<String> pendingDeletePaths = new ArrayList<>();
    public String lastName;
    public String pendingBrowsePath;
    public String pendingName;
    public ProgressBar progressBar;
    public RecyclerView mainList;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Set as a side effect of getRenamedFile. moveFileToSdCard reads it right after the rename to
     * tell the media scanner the new path.
     */
    public File renamedFile;
    public boolean hasPlayerPanel;
    public LinearLayout containerLayout;
    public RelativeLayout playerPanel, actionModeBar, searchBar, normalBar;
    public int selectedCount;
    public RecyclerView searchList;
    /**
     * False while setup runs. The first onResume only flips it, so the grid built in setup is not
     * rebuilt at once; later resumes refresh the list.
     */
    public boolean initialized;
    /**
     * Name of the removable volume, taken from the third segment of its root path:
     * "/storage/card/..." gives "card". It stays null when no card is present.
     */
    public String storageVolume;
    public boolean pendingBrowse;
    public FileGridAdapter videoSearcher;
    public PinSettings prefs;
    public boolean hasStorageAccess;
    public Toolbar toolbar;
    public boolean searchActive;
    public TextView noVideoText;
    public TextView titleText, durationText;
    /**
     * The same value, 100, is also compared literally in onRequestPermissionsResult and
     * onActivityResult.
     */
    public int permissionRequestCode = 100;
    public boolean inActionMode = false;
    /**
     * Counts permission results that arrive with an unexpected request code. Only the first such
     * result shows the snackbar.
     */
    public int permissionDenyCount = 0;

    /**
     * Collects the roots of app-visible external volumes that are removable or named in the
     * SECONDARY_STORAGE environment variable. The order follows getExternalFilesDirs, and callers
     * take element 0 as the card.
     */
    public static String[] getRemovableStoragePaths(Context context) {
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        ArrayList<String> arrayList = new ArrayList<>();

        for (File file : context.getExternalFilesDirs(null)) {
            // An unmounted volume has a null entry.
            if (file == null) continue;
            // Keeps everything before the first "/Android". For example,
            // "/storage/card/Android/data/app/files" becomes "/storage/card". A path without that
            // segment is kept whole.
            String path = file.getPath().split("/Android")[0];
            if (Environment.isExternalStorageRemovable(file)
                    || secondaryStorage != null && secondaryStorage.contains(path)) {
                arrayList.add(path);
            }
        }

        return arrayList.toArray(new String[0]);
    }

    /**
     * Rebuilds the screen from a fresh scan. loadVideoList refills the parallel folder lists,
     * setupRecyclerAdapter creates a new adapter over them, and updatePlayerPanel matches the
     * last-played path against the new videoList.
     */
    public void refreshViews() {
        mainList.addItemDecoration(itemDecoration);
        loadVideoList();
        setupRecyclerAdapter();
        updatePlayerPanel();
        try {
            // The adapter exists only if setupRecyclerAdapter found folders, so notifying is
            // skipped otherwise.
            if (folderNames != null && !folderNames.isEmpty()) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locates actualPath inside the granted tree and renames it in place to folderName, within the
     * same parent. Once the rename succeeds, it scans the new path, shows the progress bar and
     * posts RenameDoneRunnable to run 1000 ms later.
     */
    public final void moveFileToSdCard(Uri treeUri, String actualPath, String folderName) {
        DocumentFile documentFile = DocumentFile.fromTreeUri(VideoPlayerActivity.this, treeUri);
        File file = new File(actualPath);
        // Splitting "/storage/card/Movies/a.mp4" on "/" gives "", "storage", "card", "Movies",
        // "a.mp4". The walk starts at index 3, which assumes the tree root is the volume root.
        String[] split = file.getPath().split("\\/");
        int i = 3;
        while (i < split.length) {
            // Once a segment is missing, findFile yields null and the remaining segments are
            // skipped. The method then ends with no message.
            if (documentFile != null) {
                documentFile = documentFile.findFile(split[i]);
            }
            i++;
        }
        if (documentFile != null) {
            // getRenamedFile runs inside the condition, so renamedFile is assigned before the
            // success branch reads it, even when the rename fails.
            if (documentFile.renameTo(getRenamedFile(actualPath, folderName).getName())) {
                fileUtil.scanMedia(renamedFile.getAbsolutePath(), VideoPlayerActivity.this);
                progressBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new RenameDoneRunnable(this), 1000L);
            } else {
                AppUtils.showSnackbar(VideoPlayerActivity.this, mainList, "some Error occurs");
            }

        }
    }

    /**
     * Asks for write and read access under request code 100. The answer arrives in
     * onRequestPermissionsResult, which also performs the deferred setup.
     */
    public void requestStoragePermission() {
        // The request is sent whenever the permission is missing, also when a rationale is due.
        if (ContextCompat.checkSelfPermission(VideoPlayerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(VideoPlayerActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }

    /**
     * Wires the search bar. Opening search hides the normal toolbar and the player panel; both
     * close and back leave through exitSearchMode, which restores them.
     */
    public void setupClickListeners() {
        openSearchButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                searchActive = true;
                // Pull-to-refresh is off while searching so a swipe cannot rebuild the grid under
                // the search list; exitSearchMode turns it back on.
                refreshLayout.setEnabled(false);
                searchInput.requestFocus();
                normalBar.setVisibility(View.GONE);
                searchBar.setVisibility(View.VISIBLE);
                playerPanel.setVisibility(View.GONE);
                try {
                    searchInput.requestFocus();
                    ((InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE)).showSoftInput(searchInput,
                            InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        searchCloseButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // Close clears the typed text first. Back relies on exitSearchMode, which clears
                // it too.
                searchInput.setText("");
                exitSearchMode();
            }
        });

        searchBackButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                exitSearchMode();
            }
        });

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Enters multi-select mode only when at least one folder exists. With no folders it shows a
     * toast and leaves the bars unchanged. notifyDataSetChanged rebinds every row after the flag
     * flips.
     */
    public final void startActionMode() {
        try {
            if (folderNames.isEmpty()) {
                AppUtils.showToast(VideoPlayerActivity.this, "No Folder Available");
                return;
            }
            inActionMode = true;
            actionModeBar.setVisibility(View.VISIBLE);
            normalBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(VideoPlayerActivity.this, "Some error occur");
        }
    }

    /**
     * Asks for confirmation, then deletes by source. "action" deletes every selected folder path,
     * "Bottom" deletes folderPaths at position, and any other source deletes nothing. Either
     * button ends with exitActionMode, which drops the selection.
     */
    public void showDeleteDialog(final String source, final int position) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
            builder.setTitle(R.string.delete_dialog);
            builder.setMessage(R.string.delete_message);
            DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Emptying the queue first lets deleteVideo show the card hint once for this
                    // batch while it collects every card path.
                    pendingDeletePaths.clear();
                    if (source.equalsIgnoreCase("action")) {
                        // With nothing selected, only a toast appears, and the dialog still leaves
                        // action mode.
                        if (selectedPaths.isEmpty()) {
                            Toast.makeText(VideoPlayerActivity.this, "No video selected, no video delete", Toast.LENGTH_SHORT).show();
                        } else {
                            for (int i = 0; i < selectedPaths.size(); i++) {
                                deleteVideo(selectedPaths.get(i));
                            }
                        }
                    } else if (source.equalsIgnoreCase("Bottom")) {
                        deleteVideo(folderPaths.get(position));
                    }
                    exitActionMode();
                }
            };


            builder.params.mPositiveButtonText = "Delete";
            builder.params.mPositiveButtonListener = deleteListener;
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitActionMode();
                }
            };

            builder.params.mNegativeButtonText = "Cancel";
            builder.params.mNegativeButtonListener = cancelListener;
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The indefinite snackbar stays until its OK action is pressed, which sends the same
     * permission request again.
     */
    public final void showPermissionSnackbar() {
        try {
            Snackbar snackbar = Snackbar.make(
                    containerLayout,
                    containerLayout.getResources().getText(R.string.req_perm),
                    Snackbar.LENGTH_INDEFINITE
            );
            snackbar.setAction("OK", new DebouncedClickListener(1000) {
                @Override
                public void onDebouncedClick(View v) {
                    VideoPlayerActivity.this.requestStoragePermission();
                }
            });
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Explains that card access is needed. "Yes" opens the system folder picker under request code
     * 99, handled in onActivityResult. Cancel leaves action mode and shows "Failed".
     */
    public final void showSdCardHintDialog() {
        View sdCardDialogView = getLayoutInflater().inflate(R.layout.umvalhint_sdcard_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(VideoPlayerActivity.this);
        dialogBuilder.setView(sdCardDialogView);
        TextView sdCardDialogYesTxView = sdCardDialogView.findViewById(R.id.tv_sdcard_hint_yes);
        sdCardDialogYesTxView.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 99);
                actionDialog.dismiss();
            }
        });

        TextView cancel = sdCardDialogView.findViewById(R.id.tv_sdcard_hint_cancel);
        cancel.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                actionDialog.dismiss();
                exitActionMode();
                Toast.makeText(VideoPlayerActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });

        // Kept in a field because both click listeners dismiss the dialog through it. A new call
        // replaces the reference.
        actionDialog = dialogBuilder.create();
        actionDialog.show();

    }

    /**
     * Zero shows the resource text. Any other count is formatted by MessageFormat, so 3 gives "3
     * items selected" with two spaces, and 1234 gets locale grouping such as "1,234".
     */
    public void updateSelectedCount(int count) {
        if (count == 0) {
            try {
                selectedCountText.setText(R.string.zero_item);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(VideoPlayerActivity.this, "Some Error Occurs");
            }
        } else {
            selectedCountText.setText(MessageFormat.format("{0}  items selected", count));
        }
    }

    /**
     * Dispatches the options sheet's action string, compared ignoring case, for the folder at
     * position. Unknown actions do nothing.
     */
    @Override
    public void onOptionSelected(String action, final int position) {
        if (action.equalsIgnoreCase("for_hide")) {
            // Compares against the text "null", not a null reference. Only when both stored values
            // are that text does the user get sent to set a pin instead of seeing the lock dialog.
            if (prefs.getPin().equalsIgnoreCase("null") && prefs.getPassword().equalsIgnoreCase("null")) {
                privateFolderFlag = true;
                launchActivity(new Intent(VideoPlayerActivity.this, UmvalPrivateFolderActivity.class));
                Toast.makeText(VideoPlayerActivity.this, "Please first set the pin!!", Toast.LENGTH_SHORT).show();
            } else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
                builder.setTitle(R.string.lock_conform);
                builder.setMessage(R.string.lock_conform_desc);
                builder.setPositiveButton(R.string.ok, new FolderSelectListener(VideoPlayerActivity.this, position));
                builder.setNegativeButton(R.string.cancel, new DismissClickListener(this));
                dialog = builder.create();
                dialog.show();
            }
        } else if (action.equalsIgnoreCase("properties_main")) {
            onPropertiesClicked();

        } else if (action.equalsIgnoreCase("rename_main")) {
            // Pre-fills the editor with the folder's current name. RenameListener receives the
            // same EditText and position to read the new name on confirm.
            String name_file = folderNames.get(position);
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
            final EditText edittext = new EditText(VideoPlayerActivity.this);
            edittext.setText(name_file);
            builder.params.mView = edittext;
            builder.params.mTitle = "Rename to";
            builder.params.mPositiveButtonText = "Rename";
            builder.params.mPositiveButtonListener = new RenameListener(this, edittext, position);
            builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));
            builder.create().show();

        } else if (action.equalsIgnoreCase("delete_main")) {
            // "Bottom" makes the delete dialog target folderPaths at position instead of the
            // selection.
            showDeleteDialog("Bottom", position);
        }
    }

    /**
     * Resets all selection state and restores the normal toolbar. It needs bindViews and
     * initFields to have run, since it touches their views and lists.
     */
    public void exitActionMode() {
        allSelected = false;
        selectedCount = 0;
        inActionMode = false;
        selectedCountText.setText(R.string.zero_item);
        normalBar.setVisibility(View.VISIBLE);
        actionModeBar.setVisibility(View.GONE);
        selectedPaths.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves search and restores the grid, the toolbar and, if one was showing, the player panel.
     * It then re-matches the last-played video only after the first onResume has passed.
     */
    public void exitSearchMode() {
        searchActive = false;
        refreshLayout.setEnabled(true);
        // Clearing the text also goes through the SearchTextWatcher attached in
        // setupClickListeners.
        searchInput.setText("");
        if (searchResults != null) {
            searchResults.clear();
        }
        mainList.setVisibility(View.VISIBLE);
        normalBar.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        searchList.setVisibility(View.GONE);
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

            View currentFocusedView = this.getCurrentFocus();
            // With no focused view, a throwaway View supplies a window token for hiding the
            // keyboard.
            if (currentFocusedView == null) {
                currentFocusedView = new View(this);
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // hasPlayerPanel reflects the last updatePlayerPanel call, so the panel reappears only if
        // a last-played video had matched.
        if (hasPlayerPanel) {
            playerPanel.setVisibility(View.VISIBLE);
        }
        if (initialized) {
            updatePlayerPanel();
        }
    }

    /**
     * Deletes stored duration rows whose fileName is not the path of any video in videoList.
     * Compared by full path: a row for "/storage/card/a.mp4" survives only while that exact path
     * was scanned. It must run after loadVideoList.
     */
    public final void removeMissingDurations() {
        ArrayList<VideoItem> dataDuration = videoDatabase.getDurations();
        ArrayList<String> filteredDuration = new ArrayList<>();
        ArrayList<String> listMovie = new ArrayList<>();
        for (MediaItem media : videoList) {
            listMovie.add(media.path);

        }
        for (VideoItem data : dataDuration) {
            filteredDuration.add(data.fileName);
        }

        /*Removing the missing video duration records*/
        for (int i = 0; i < filteredDuration.size(); i++) {
            if (!listMovie.contains(filteredDuration.get(i))) {
                String durationPath = filteredDuration.get(i);
                // The id is always found by the next loop, because every entry of filteredDuration
                // was copied from dataDuration.
                int durationID = 0;
                for (VideoItem data : dataDuration) {
                    if (data.fileName.equals(durationPath)) {
                        durationID = data.id;
                        break;
                    }
                }
                // A writable handle is opened and closed for each removed row.
                SQLiteDatabase databaseWriteable = videoDatabase.getWritableDatabase();
                databaseWriteable.delete("duration_table", "id = ?", new String[]{String.valueOf(durationID)});
                databaseWriteable.close();

            }
        }

    }

    /**
     * Creates a single dot-prefixed folder in the external storage root if absent. mkdir makes
     * only one level, and its result is not checked.
     */
    public final void createAppFolder() {
        File file = new File(Environment.
                getExternalStorageDirectory() + "/.MyVideoPlayer");
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * Descends depth-first and deletes only regular files; directories are walked but kept. After
     * each deleted file, the media scanner is told the old path and the adapter drops the selected
     * paths.
     */
    public final void deleteRecursively(File filesToDelete) {
        if (filesToDelete.isDirectory()) {
            // An unreadable directory lists as null and is left as it is.
            File[] children = filesToDelete.listFiles();
            if (children != null)
                for (File child : children)
                    deleteRecursively(child);
        } else if (filesToDelete.delete()) {
            fileUtil.scanMedia(filesToDelete.getAbsolutePath(), VideoPlayerActivity.this);
            adapter.removeItems(selectedPaths);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Walks the granted tree from segment index 3, as moveFileToSdCard does, and deletes the found
     * document. If the document is found, the adapter removes the selected paths and a refresh is
     * posted even when delete returns false. Exceptions are printed and swallowed.
     */
    public void deleteViaDocumentTree(Context ctx, Uri treeUri, String filePath) {

        try {
            /*get file name from path*/
            DocumentFile documentFile = DocumentFile.fromTreeUri(ctx, treeUri);
            File fileName = new File(filePath);
            String[] split = fileName.getPath().split("\\/");
            int i = 3;
            while (i < split.length) {
                if (documentFile != null) {
                    documentFile = documentFile.findFile(split[i]);
                }
                i++;
            }
            if (documentFile != null) {
                if (documentFile.delete()) {
                    // The toast counts the whole selection, so deleting one of 2 selected folders
                    // reads "2 Video Is Deleted".
                    Toast.makeText(VideoPlayerActivity.this, selectedPaths.size() + " Video Is Deleted", Toast.LENGTH_SHORT).show();
                }
                adapter.removeItems(selectedPaths);
                adapter.notifyDataSetChanged();
                scheduleRefresh();
            }
        } catch (Exception aea) {
            aea.printStackTrace();
        }
    }

    /**
     * Routes a path by volume. Paths on the card go through the document tree, using the stored
     * grant if its first entry matches the saved tree URI, or else queued behind the hint dialog.
     * All other paths are deleted with File and a refresh is posted.
     */
    public final void deleteVideo(String path) {
        resolveVolumeName(path);
        // With no card, storageVolume is null and equalsIgnoreCase(null) is false, so every path
        // takes the local branch.
        if (resolveVolumeName(path).equalsIgnoreCase(storageVolume)) {
            pendingDeletePath = path;
            List<UriPermission> permissionList = getContentResolver().getPersistedUriPermissions();
            if (permissionList.size() > 0) {
                // With grants present but the first one differing from the saved URI, the path is
                // neither deleted nor queued.
                if (hasMatchingPermission(permissionList)) {
                    deleteViaDocumentTree(VideoPlayerActivity.this, permissionList.get(0).getUri(), pendingDeletePath);
                }
            } else {
                pendingDelete = true;
                pendingLock = pendingBrowse = false;
                // One hint for the whole selection; every waiting path is kept.
                if (pendingDeletePaths.isEmpty()) showSdCardHintDialog();
                pendingDeletePaths.add(path);
            }
        } else {
            deleteRecursively(new File(path));
            scheduleRefresh();
        }

    }

    /**
     * Returns the third segment of the canonical parent. "/storage/card/Movies/a.mp4" has parent
     * "/storage/card/Movies", which splits into "", "storage", "card", "Movies", giving "card".
     */
    public String resolveVolumeName(String path) {
        try {
            File file1 = new File(path);
            volumeName = file1.getCanonicalFile().getParent().split(Pattern.quote("/"))[2];
        } catch (IOException aea) {
            aea.printStackTrace();
        }
        return volumeName;
    }

    /**
     * Fills storageVolume from the first removable root when a card is present; otherwise it stays
     * null. deleteVideo compares against it, so it must run before any deletion.
     */
    public void resolveStorageRoot() {
        if (AppUtils.isSdCardPresent(VideoPlayerActivity.this)) {
            String[] removableStoragePaths = getRemovableStoragePaths(VideoPlayerActivity.this);
            String[] storageRoot = removableStoragePaths[0].split(Pattern.quote("/"));
            storageVolume = storageRoot[2];
        }
    }

    /**
     * View and position are ignored; any long press just enters action mode.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        startActionMode();
    }

    /**
     * Shows the last-played video when its saved path is found in videoList. An empty saved path
     * leaves the panel unchanged. Items that do not match hide the panel, and the first match
     * shows it and returns, so it stays hidden when nothing matches. An empty videoList leaves it
     * as it was.
     */
    public final void updatePlayerPanel() {
        if (!prefs.getLastPlayedPath().equalsIgnoreCase("")) {
            hasPlayerPanel = true;

            String url = prefs.getLastPlayedPath();
            for (MediaItem data : videoList) {
                // contains, not equals: the saved path only has to occur somewhere within an
                // item's path.
                if (data.path != null && data.path.contains(url)) {
                    searchList.getVisibility();
                    playerPanel.setVisibility(View.VISIBLE);
                    File lastPlayedFile = new File(prefs.getLastPlayedPath());
                    String name = lastPlayedFile.getName();
                    // Cuts at the first dot, so "my.clip.mp4" shows as "my", and a name without a
                    // dot is shown whole.
                    titleText.setText(name.contains(".") ? name.substring(0, name.indexOf(".")) : name);
                    Glide
                            .with(VideoPlayerActivity.this)
                            .load(prefs.getLastPlayedPath())
                            .into(thumbView);

                    // Points the settings helper's preferences at the default shared preferences
                    // before reading the progress keys. Missing keys give "00:00", so the text
                    // reads like "03:12/10:05" or "00:00/00:00".
                    prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                    String playedDuration = prefs.preferences.getString("video_duration", "00:00");
                    prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                    String totalDuration = prefs.preferences.getString("video_total", "00:00");
                    durationText.setText(String.format("%s/%s", playedDuration, totalDuration));
                    return;
                } else {
                    hasPlayerPanel = false;
                    playerPanel.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Builds a new FileGridAdapter over folderNames and folderCounts on every call and attaches it
     * to the grid. With no folders, it shows the no-video text instead. The progress bar is hidden
     * in both cases.
     */
    public final void setupRecyclerAdapter() {
        try {
            if (folderNames != null && !folderNames.isEmpty()) {
                noVideoText.setVisibility(View.GONE);
                adapter = new FileGridAdapter(VideoPlayerActivity.this, folderNames
                        , folderCounts, 0, 9);
                mainList.setAdapter(adapter);

                GridLayoutManager manager = new GridLayoutManager(this, 3);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = adapter.getItemViewType(position);
                        // View type 1 spans all 3 columns, taking a full row by itself; every
                        // other row takes one column, three to a row.
                        if (type == 1) {
                            return 3;
                        }
                        return 1;
                    }
                });

                mainList.setLayoutManager(manager);
                mainList.setHasFixedSize(true);
                mainList.setItemAnimator(null);
                mainList.setItemViewCacheSize(50);
                // Routes the adapter's row clicks and long presses back to onItemClick and
                // onItemLongClick.
                adapter.clickListener = VideoPlayerActivity.this;
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                noVideoText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the folder picker started under code 99. A picked URI that SdcardChecker does not
     * accept as the card reopens the picker. An accepted one is saved, granted persistently and
     * used to resume the single pending card operation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 99) {
            if (data != null && data.getData() != null) {
                Uri treeUri = data.getData();
                if (permissionChecker.isSdCardUri(treeUri)) {
                    Uri selectedSdCardUri = data.getData();
                    prefs.setTreeUri(selectedSdCardUri.toString());

                    // The persistable read and write grant is what getPersistedUriPermissions
                    // returns later, letting deleteVideo and lockFolders skip the picker next
                    // time.
                    getContentResolver().takePersistableUriPermission(
                            selectedSdCardUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    );

                    if (pendingLock) {
                        pendingLock = false;
                        // Lock resumes with lockList, whatever list was passed to lockFolders.
                        lockFoldersWithUri(lockList, treeUri);
                    } else if (pendingDelete) {
                        pendingDelete = false;
                        for (String path : pendingDeletePaths) {
                            deleteViaDocumentTree(VideoPlayerActivity.this, treeUri, path);
                        }
                    } else if (pendingBrowse) {
                        pendingBrowse = false;
                        // Browse resumes with pendingFolder as the path to rename and
                        // pendingBrowsePath as the new name.
                        moveFileToSdCard(Uri.parse(prefs.getTreeUri()), pendingFolder, pendingBrowsePath);
                    }

                } else {
                    AppUtils.showSnackbar(VideoPlayerActivity.this, mainList, "Please select SDCARD");
                    startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 99);
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 100) {
            Settings.System.canWrite(this);
        }
    }

    /**
     * Back first leaves action mode, then search, and only then pops the fragment back stack and
     * runs the default handling.
     */
    @Override
    public void onBackPressed() {
        if (inActionMode) {
            exitActionMode();
        } else if (searchActive) {
            exitSearchMode();
        } else {
            try {
                navigator.popBackStackImmediate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onBackPressed();
        }
    }

    /**
     * Keeps the screen on and checks read access only. Without it, setup waits for
     * onRequestPermissionsResult, which repeats these same steps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.umvalactivity_hdmxplayer_main);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.containerLayout = findViewById(R.id.rl_container_main);
        boolean hasReadPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasReadPermission) {
            hasStorageAccess = false;
            requestStoragePermission();
        } else {
            createAppFolder();

            hasStorageAccess = true;
            this.progressBar = this.findViewById(R.id.pb_main);
            this.progressBar.setVisibility(View.VISIBLE);
            this.videoDatabase = new VideoDatabase(this);
            this.initialized = false;
            this.toolbar = this.findViewById(R.id.tb_main);
            this.setSupportActionBar(this.toolbar);
            // bindViews must come before any listener or adapter setup, and initFields before
            // loadVideoList, because prefs and the lists are created there.
            this.bindViews();
            this.initFields();
            toolbarImage.setOnClickListener(new PopMenuClickListener(VideoPlayerActivity.this, 2000));
            setupPlayerAndToolbarClicks();
            this.loadVideoList();
            this.setupRecyclerAdapter();
            this.updatePlayerPanel();
            // Runs after loadVideoList because it compares stored rows against the freshly scanned
            // videoList.
            this.removeMissingDurations();
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            this.resolveStorageRoot();
            setupClickListeners();
        }

    }

    /**
     * Handles the toolbar and action popups. Share is consumed without any action, and unknown ids
     * return false so other handlers may take them.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int itemId = item.getItemId();

        if (itemId == R.id.action_main_) {
            startActionMode();

        } else if (itemId == R.id.action_list_action_selectall) {
            inActionMode = true;
            // The count restarts at zero. Selecting all of 4 folders counts up to "4  items
            // selected". Deselecting leaves it at 0, so the label shows the zero-items text.
            selectedCount = 0;
            if (!allSelected) {
                allSelected = true;
                for (int i = 0; i < folderPaths.size(); i++) {
                    selectedPaths.add(folderPaths.get(i));
                    selectedCount++;
                    updateSelectedCount(selectedCount);
                    adapter.notifyDataSetChanged();
                }
            } else {
                allSelected = false;
                for (int i = 0; i < folderPaths.size(); i++) {
                    selectedPaths.remove(folderPaths.get(i));
                    updateSelectedCount(selectedCount);
                    adapter.notifyDataSetChanged();
                }
            }

        } else if (itemId == R.id.action_list_action_share) {

        }
        else {
            return false;
        }
        return true;
    }

    /**
     * For code 100, offers the rationale snackbar per permission where Android asks for one. Grant
     * results follow the request order: index 0 is write, index 1 is read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            for (String permission : permissions) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean showRationale = shouldShowRequestPermissionRationale(permission);
                    if (showRationale) {
                        showPermissionSnackbar();
                    }
                }
            }
            // A write grant only creates the app folder.
            if (requestCode == 100) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createAppFolder();
                }
            }
            if (requestCode == 100) {
                // A read grant runs the full setup, in the same order as onCreate. Any change to
                // one sequence must be mirrored in the other.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    hasStorageAccess = true;
                    createAppFolder();
                    hasStorageAccess = true;
                    this.progressBar = this.findViewById(R.id.pb_main);
                    progressBar.setVisibility(View.VISIBLE);
                    this.videoDatabase = new VideoDatabase(this);
                    this.initialized = false;
                    this.toolbar = this.findViewById(R.id.tb_main);
                    this.setSupportActionBar(this.toolbar);
                    this.bindViews();
                    this.initFields();
                    toolbarImage.setOnClickListener(new PopMenuClickListener(VideoPlayerActivity.this, 2000));
                    setupPlayerAndToolbarClicks();
                    this.loadVideoList();
                    this.setupRecyclerAdapter();
                    this.updatePlayerPanel();
                    this.removeMissingDurations();
                    refreshLayout.setOnRefreshListener(new RefreshListener(this));
                    this.resolveStorageRoot();
                    setupClickListeners();
                }
            }
        } else {
            // Results with another request code are counted, and only the first shows the
            // snackbar.
            permissionDenyCount++;
            if (permissionDenyCount == 1) {
                showPermissionSnackbar();
            }
        }
    }

    /**
     * After the first resume, each return to this screen redraws the player panel and rebuilds the
     * grid from a fresh scan, unless search is open or storage access is missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!initialized) {
                initialized = true;
            } else {
                if (!searchActive && hasStorageAccess) {
                    updatePlayerPanel();
                    refreshViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a sibling with the new name in the same parent: ("/storage/card/Movies", "Films")
     * gives "/storage/card/Films". It also stores the result in renamedFile.
     */
    public final File getRenamedFile(String actualPath, String folderName) {
        renamedFile = new File(new File(actualPath).getParent(), folderName);
        return renamedFile;
    }

    public final void setupPlayerAndToolbarClicks() {
        playerPanel.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // Stops UmvalFloatingService if it appears among running services, matched by
                // class name, before opening the player screen with no extras.
                boolean serviceRunning = false;
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                    if (UmvalFloatingService.class.getName().equals(info.service.getClassName())) {
                        serviceRunning = true;
                        break;
                    }
                }
                if (serviceRunning) {
                    Intent start_log4 = new Intent(VideoPlayerActivity.this, UmvalFloatingService.class);
                    stopService(start_log4);
                }
                Intent resumeIntent = new Intent(VideoPlayerActivity.this, UmvalPlayerActivity.class);
                startActivity(resumeIntent);
            }
        });

        deleteButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // The "action" source deletes the selection, so the position argument is not read.
                showDeleteDialog("action", 0);
            }
        });

        closeActionButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                exitActionMode();
            }
        });

        actionMoreButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                showPopMenu(v);
            }
        });

        privateFolderButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // Opened from its own button, the private folder screen gets the flag as false,
                // unlike the no-pin path below, which sets it to true.
                privateFolderFlag = false;
                Intent intent = new Intent(VideoPlayerActivity.this, UmvalPrivateFolderActivity.class);
                launchActivity(intent);
            }
        });
        hideMultipleButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                // Same "null" text check as the hide option. OK hands over to ApplyFilterListener,
                // and cancel to DismissRefreshListener.
                if (prefs.getPin().equalsIgnoreCase("null") && prefs.getPassword().equalsIgnoreCase("null")) {
                    privateFolderFlag = true;
                    Intent intent = new Intent(VideoPlayerActivity.this, UmvalPrivateFolderActivity.class);
                    launchActivity(intent);
                    Toast.makeText(VideoPlayerActivity.this, "Please first set the pin!!", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
                    builder.setTitle(R.string.lock_conform);
                    builder.setMessage(R.string.lock_conform_desc);
                    builder.params.mPositiveButtonText = "OK";
                    builder.params.mPositiveButtonListener = new ApplyFilterListener(VideoPlayerActivity.this);
                    builder.params.mNegativeButtonText = "Cancel";
                    builder.params.mNegativeButtonListener = new DismissRefreshListener(VideoPlayerActivity.this);
                    VideoPlayerActivity.this.dialog = builder.create();
                    VideoPlayerActivity.this.dialog.show();
                }
            }
        });
    }

    /**
     * Hides each folder on the card by renaming it in the tree to "." plus its name. Each success
     * scans the old path, appends a record to the stored locked list and posts a refresh. A folder
     * not found in the tree is skipped without a message.
     */
    public final void lockFoldersWithUri(ArrayList<MediaItem> folderList, Uri treeUri) {
        for (int i = 0; i < folderList.size(); i++) {
            // The walk restarts from the tree root for every item, because findFile moves
            // documentFile down the path.
            DocumentFile documentFile = DocumentFile.fromTreeUri(VideoPlayerActivity.this, treeUri);
            File actualfile = new File(folderList.get(i).path);
            // Parsed before the walk, so a non-numeric albumId throws and ends the loop for all
            // remaining items.
            int album_id = Integer.parseInt(folderList.get(i).albumId);
            String filePath = "";
            String[] split = actualfile.getPath().split("\\/");
            for (int j = 3; j < split.length; j++) {
                if (documentFile != null) {
                    documentFile = documentFile.findFile(split[j]);
                }
            }
            if (documentFile != null) {
                File file = new File(folderList.get(i).path);
                String folderPath = folderList.get(i).path;
                String parentPath = file.getParent();
                File lastFile = new File(parentPath, "." + file.getName());
                lastPath = lastFile.getPath();
                // Equals "." plus the old name: "/storage/card/Movies" becomes ".Movies".
                String actualFolderName = lastPath.substring(lastPath.lastIndexOf("/") + 1);
                filePath = actualFolderName;
                if (documentFile.renameTo(filePath)) {
                    fileUtil.scanMedia(folderPath, VideoPlayerActivity.this);
                    VideoItem videoItem = new VideoItem();
                    videoItem.albumId = album_id;
                    videoItem.path = lastPath;
                    videoItem.fileName = new File(lastPath).getName();
                    durationRecords.clear();
                    // durationRecords becomes the list just read from prefs; the new record is
                    // appended and the whole list is written back.
                    durationRecords = prefs.getLockedVideos();
                    durationRecords.add(videoItem);
                    prefs.setLockedVideos(durationRecords);
                    AppUtils.showSnackbar(VideoPlayerActivity.this, mainList, "Folder is locked");
                    scheduleRefresh();
                }
            }
        }

    }

    /**
     * Hides folders on the card using the stored grant when its first entry matches the saved tree
     * URI. Without any grant, it marks pendingLock and shows the hint. The later resume then locks
     * lockList, not this argument.
     */
    public final void lockFolders(ArrayList<MediaItem> folderList) {
        List<UriPermission> permissionList = getContentResolver().getPersistedUriPermissions();
        if (permissionList.size() > 0) {
            if (hasMatchingPermission(permissionList)) {
                lockFoldersWithUri(folderList, permissionList.get(0).getUri());
            }
        } else {
            pendingLock = true;
            pendingDelete = pendingBrowse = false;
            showSdCardHintDialog();
        }

    }


    /**
     * The themed wrapper styles the popup. The toolbar image gets the main menu, and any other
     * anchor gets the action menu; both report to onMenuItemClick.
     */
    public void showPopMenu(View view) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(VideoPlayerActivity.this, R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.setOnMenuItemClickListener(this);
        MenuInflater menuInflater = popup.getMenuInflater();
        if (view.getId() == R.id.img_toolbar_main) {
            menuInflater.inflate(R.menu.umvalmenu_main, popup.getMenu());
        } else {
            menuInflater.inflate(R.menu.umvalmenu_action_main, popup.getMenu());
        }
        popup.show();
    }

    /**
     * Hides folders on non-card storage with File.renameTo, adding a dot prefix. The bookkeeping
     * matches lockFoldersWithUri, except that albumId is read with Long.valueOf.
     */
    public final void renameLockedFolders(ArrayList<MediaItem> folderList) {
        boolean isRenamed;
        for (int index = 0; index < folderList.size(); index++) {
            File actualFile = new File(folderList.get(index).path);
            File hidedFile = null;
            boolean exists = actualFile.exists();
            try {
                if (exists) {
                    String parentPath = actualFile.getParent();
                    hidedFile = new File(parentPath, "." + actualFile.getName());
                    // lastPath is set only for existing files, and the record built after a
                    // successful rename reads it.
                    lastPath = hidedFile.getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(VideoPlayerActivity.this, "Some Error Occurs");
            }
            isRenamed = actualFile.renameTo(hidedFile);
            if (isRenamed) {
                fileUtil.scanMedia(folderList.get(index).path, VideoPlayerActivity.this);
                VideoItem videoItem = new VideoItem();
                videoItem.albumId = Long.valueOf(folderList.get(index).albumId);
                videoItem.path = lastPath;
                videoItem.fileName = new File(lastPath).getName();
                durationRecords.clear();
                durationRecords = prefs.getLockedVideos();
                durationRecords.add(videoItem);
                prefs.setLockedVideos(durationRecords);
                AppUtils.showSnackbar(VideoPlayerActivity.this, mainList, "Folder is locked");
                scheduleRefresh();
            }
        }

    }

    /**
     * prefs, the lists and itemDecoration are created here. Anything reading them, such as
     * loadVideoList or updatePlayerPanel, must run after this.
     */
    public final void initFields() {
        fileUtil = new AppUtils();
        videoList = new ArrayList<>();
        folderNames = new ArrayList<>();
        folderPaths = new ArrayList<>();
        prefs = new PinSettings(VideoPlayerActivity.this);
        selectedPaths = new ArrayList<>();
        tempList = new ArrayList<>();
        renameList = new ArrayList<>();
        durationRecords = new ArrayList<>();
        pendingList = new ArrayList<>();
        lockList = new ArrayList<>();
        // Vertical dividers, added to the grid by refreshViews.
        itemDecoration = new DividerItemDecoration(VideoPlayerActivity.this, DividerItemDecoration.VERTICAL);
        permissionChecker = new SdcardChecker();
        folderCounts = new ArrayList<>();
        // Used by onBackPressed to pop the fragment back stack.
        navigator = getSupportFragmentManager();
    }

    /**
     * Looks up every view used elsewhere. It must run before setupPlayerAndToolbarClicks,
     * setupClickListeners and any method touching the bars or lists.
     */
    public final void bindViews() {
        mainList = findViewById(R.id.rv_main);
        refreshLayout = findViewById(R.id.srl_main);
        toolbarImage = findViewById(R.id.img_toolbar_main);
        playerPanel = findViewById(R.id.rl_player);
        titleText = findViewById(R.id.tv_videoTitle_main);
        durationText = findViewById(R.id.tv_duration_main);
        thumbView = findViewById(R.id.img_videoThumb_main);
        noVideoText = findViewById(R.id.tv_main_noVideo);

        actionModeBar = findViewById(R.id.rl_tbMain_actionMode);
        normalBar = findViewById(R.id.rl_tbMain);
        actionMoreButton = findViewById(R.id.img_tbMain_actionMore);
        closeActionButton = findViewById(R.id.img_tbMainAction_Close);
        deleteButton = findViewById(R.id.img_tbMain_actionDelete);
        selectedCountText = findViewById(R.id.tv_tbMainSelected);

        openSearchButton = findViewById(R.id.img_tbMain_OpenSearch);
        searchBackButton = findViewById(R.id.img_tbMainSearch_back);
        searchCloseButton = findViewById(R.id.img_tbMainSearch_close);
        searchBar = findViewById(R.id.rl_tbMainSearch);
        searchInput = findViewById(R.id.et_tbMainSearch);
        searchList = findViewById(R.id.rv_search_main);
        privateFolderButton = findViewById(R.id.img_tbMainPrivateFolder);
        hideMultipleButton = findViewById(R.id.img_tbMain_hideMultiple);

    }


    /**
     * Dispatches by the clicked view's id. "More" opens the options sheet for a folder, the folder
     * card opens that folder's video screen, and a search row opens the player directly.
     */
    @Override
    public void onItemClick(View view, int pos) {
        if (view.getId() == R.id.img_row_more) {
            // show more option bottom sheet
            MainOptionsSheet mainOptionsSheet = new MainOptionsSheet();
            Bundle args_path = new Bundle();
            args_path.putInt("pos", pos);
            // The sheet receives the grid position, which onOptionSelected later uses as an index
            // into folderNames and folderPaths.
            args_path.putString("name_file", folderNames.get(pos));
            mainOptionsSheet.setArguments(args_path);
            mainOptionsSheet.show(getSupportFragmentManager(), "exampleBottomSheet");

        } else if (view.getId() == R.id.cv_roe_main) {
            // Selection is cleared before leaving, so the grid is back in normal mode on return.
            exitActionMode();
            try {
                Intent intent = new Intent(this, UmvalVideoActivity.class);
                intent.putExtra("FROM","main_page");
                intent.putExtra("mName", folderNames.get(pos));
                launchActivity(intent);
            }catch (Exception aaea){
                aaea.printStackTrace();
            }
        }
        else if (view.getId()==R.id.cv_row_videoList){
            Intent intent = new Intent(this,   UmvalPlayerActivity.class);
            intent.putExtra("FROM","main_search");
            // Here pos indexes searchResults, the search list's data, not the folder lists.
            intent.putExtra("video_url_search",searchResults.get(pos).path);
            startActivity(intent);
        }
    }

    /**
     * Compares only the first persisted grant with the saved tree URI, by exact string equality.
     * Callers check that the list is not empty first.
     */
    public boolean hasMatchingPermission(List<UriPermission> permissionList) {
        boolean result=false;
        UriPermission perm = permissionList.get(0);
        Uri uri = perm.getUri();
        String stringUri = uri.toString();
        if(stringUri.equals(prefs.getTreeUri())){
            result=true;
        }
        return  result;
    }

    /**
     * Rescans and regroups the videos. It drops items whose file is gone, then builds one entry
     * per folder name, compared ignoring case, plus its path and video count. The progress bar it
     * shows is hidden later by setupRecyclerAdapter.
     */
    public void loadVideoList() {
        videoList.clear();
        folderNames.clear();
        folderPaths.clear();
        folderCounts.clear();
        progressBar.setVisibility(View.VISIBLE);
        VideoScanner loaderLoadVideo = new VideoScanner();
        loaderLoadVideo.loadVideos(VideoPlayerActivity.this, videoList);
        // remove deleted media object
        for (int i = 0; i < videoList.size(); i++) {
            File file = new File(videoList.get(i).path);
            if (!file.exists()) {
                videoList.remove(i);
                // Stepping back after a removal re-checks the item that shifted into index i.
                i--;
            }
        }
        for (int i = 0; i < videoList.size(); i++) {
            int j;
            // Linear search for the folder name. When it runs off the end, the name is new and is
            // added with the parent directory of this first video as its path.
            for (j = 0; j < folderNames.size() && !folderNames.get(j).equalsIgnoreCase(videoList.get(i).folderName); j++) {
            }
            // Folders sharing a name in different directories merge into one entry that carries
            // the first one's path.
            if (j == folderNames.size()) {
                folderNames.add(videoList.get(i).folderName);
                folderPaths.add(String.valueOf(new File(videoList.get(i).path).getParentFile()));
            }
        }
        for (String s : folderNames) {
            String count = "";
            // num starts at 1 and count takes its value before the increment. So 3 matches in
            // "Movies" give "3", and count reflects the number of matches.
            int num = 1;
            for (int i = 0; i < videoList.size(); i++) {
                if (s.equalsIgnoreCase(videoList.get(i).folderName)) {
                    count = String.valueOf(num);
                    num++;
                }
            }
            folderCounts.add(count);
        }
    }

    /**
     * Posts the rebuild to the refresh view's queue, so it runs after the current work such as a
     * deletion loop. Each call posts its own rebuild, so three card deletions post three. The
     * spinner shows during the synchronous refreshViews call.
     */
    public void scheduleRefresh() {
        refreshLayout.post(new Runnable() {
            @Override public void run() {
                refreshLayout.setRefreshing(true);
                VideoPlayerActivity.this.refreshViews();
                refreshLayout.setRefreshing(false);

            }
        });
    }

    public final void onPropertiesClicked() {
    }

}
