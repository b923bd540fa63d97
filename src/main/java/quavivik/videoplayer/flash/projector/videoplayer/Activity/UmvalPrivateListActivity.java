/*
 * Shows the user's locked videos in a list or grid, lets them select rows, and unlocks or deletes
 * them. onCreate builds the rows from the locked list kept by PinSettings, adds details from
 * VideoDatabase, and copies them into allVideos. Selection mode fills selectedVideos, which the
 * delete and unlock dialogs then act on. A file is unlocked by renaming it without the first
 * character of its name, either with a plain File rename or, on the removable card, through a
 * DocumentFile tree from a persisted Storage Access Framework grant. When no grant exists, the
 * hint dialog opens the folder picker, and the static pending flags plus pendingPositions let
 * onActivityResult resume the interrupted delete or unlock.
 */
package quavivik.videoplayer.flash.projector.videoplayer.Activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.PrivateListAdapter;

import app.ads.BaseActivity;

import callbacks.PrivateActionListener;

import database.VideoDatabase;
import database.VideoItem;

import androidx.appcompat.app.AlertDialog;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.player.listeners.BackClickListener;
import app.player.listeners.ListLayoutClickListener;
import app.player.listeners.ListPopUpClickListener;
import app.player.listeners.ListUpdateRunnable;
import app.player.listeners.PopUpClickListener;
import app.player.listeners.PrivateSpanLookup;
import app.player.listeners.RefreshClickListener;
import app.player.listeners.SelectionActionClickListener;
import app.player.listeners.SelectionSecondActionClickListener;

import storage.PinSettings;

import app.sheet.VideoOptionsSheet;

import app.click.DebouncedClickListener;

import util.AppUtils;
import util.SdcardChecker;

import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.videoplayer.classes.UmvalFloatingService;

/**
 * Registered as the adapter's PrivateActionListener for row taps and long presses, as the popup
 * menu listener, and as the options sheet's listener, so all three routes end up in methods of
 * this activity.
 */
public class UmvalPrivateListActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener, PrivateActionListener, VideoOptionsSheet.VideoOptionsListener {
    /**
     * Set by any successful delete, including one made through unlockWithGrant; the delete dialog
     * and onActivityResult read it to decide whether to save storedVideos, then reset it.
     */
    public static boolean videosChanged = false;
    /**
     * Set when a direct delete failed and no grant exists; tells onActivityResult to retry the
     * deletes queued in pendingPositions once a grant arrives.
     */
    public static boolean pendingSdcardAccess = false;
    /**
     * Set when an unlock on the card needs a grant; onActivityResult then unlocks selectedVideos
     * with the new tree URI, but only when no delete is pending.
     */
    public static boolean pendingSdcardMove = false;
    /**
     * Marks that the unlock dialog was opened by the single-row sheet option rather than the
     * selection bar.
     */
    public static boolean pendingUnlock = false;
    /**
     * Toggle state for select-all; a manual checkbox change clears it.
     */
    public static boolean allSelected = false;
    public AppUtils fileHelper;
    public RecyclerView recyclerView;
    public TextView titleText;
    public ImageView moreButton, hideMultipleButton, actionMoreButton, actionDeleteButton, actionCloseButton, backButton, toolbarImage;
    public RelativeLayout toolbarLayout, actionModeBar;
    public Toolbar toolbar;
    public TextView selectedCountText;
    public PinSettings storage;
    public LinearLayoutManager linearLayoutManager;
    public PrivateListAdapter videoAdapter;
    /**
     * Indexes into selectedVideos whose direct delete failed and which wait for a card grant;
     * cleared at the start of each delete batch.
     */
    public ArrayList<Integer> pendingPositions = new ArrayList<>();
    /**
     * Read from the grid_view preference: 1 builds a grid, 0 a vertical list.
     */
    public int viewMode;
    public AlertDialog currentDialog, sdcardHintDialog;
    /**
     * Shown through updateSelectedCount and reset to 0 whenever selection mode ends.
     */
    public int selectedCount = 0;
    public boolean actionModeActive = false;
    /**
     * savedNames holds the name of every VideoDatabase record, which onCreate compares with stored
     * paths.
     */
    public ArrayList<String> checkedNames, savedNames;
    public VideoDatabase videoDatabase;
    /**
     * videoList backs the adapter and loses rows as they are unlocked or deleted; storedVideos is
     * the locked list that is saved; selectedVideos is the current selection; allVideos is the
     * copy findOriginalIndex searches.
     */
    public ArrayList<VideoItem> videoList, storedVideos, selectedVideos, allVideos;
    /**
     * Scratch lists: unlockFiles collects into unlockedVideos, and the unlock dialog splits a
     * selection into sameRootVideos, on the card's root, and otherRootVideos, everything else.
     */
    public ArrayList<VideoItem> unlockedVideos,sameRootVideos,otherRootVideos;
    /**
     * rootPath is the third path segment of the first removable storage path, for example CARD for
     * /storage/CARD, and stays null with no card; storageRoot keeps the last getStorageRoot
     * result; pendingPath is the path ensureSdcardAccess last received.
     */
    public String rootPath, storageRoot,pendingPath;
    /**
     * Target of the latest unlock rename, overwritten for every file.
     */
    public File renamedFile;
    public SdcardChecker sdcardChecker;

    /**
     * Called by VideoOptionsSheet. Both the delete and the unlock branch use listPos as an index
     * into videoList; an option not listed here does nothing.
     */
    @Override
    public void onOptionSelected(String option, int listPos) {
        switch (option) {
            case "properties_private":

                break;



            case "delete_private":
                // true makes the delete replace the selection with this one row.
                showDeleteDialog(true, listPos);
                break;


            case "unlock_private":
                // Must be set before the dialog opens so its OK handler takes the single-row route
                // instead of acting on the whole selection.
                pendingUnlock = true;
                showUnlockDialog(listPos);
                break;
        }

    }

    /**
     * Resets the select-all flag, the counter and the mode, and swaps the selection bar back to
     * the normal toolbar. selectedVideos is left as it is, so a grant that arrives later in
     * onActivityResult still finds the rows it has to finish.
     */
    public void exitActionMode() {
        allSelected = false;
        selectedCount = 0;
        actionModeActive = false;
        toolbarLayout.setVisibility(View.VISIBLE);
        actionModeBar.setVisibility(View.GONE);
        // Rebinds every row after the mode change.
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the file at path through the document tree granted at treeUri, then drops its row
     * with removeFromStorage(listPosition), so listPosition must index selectedVideos. Nothing
     * changes if a path segment is missing from the tree or the delete fails.
     */
    public void unlockWithGrant(Context context, Uri treeUri, String path, int listPosition){
        DocumentFile sdDocument = DocumentFile.fromTreeUri(context, treeUri);
        File removeFilePath = new File(path);
        // Segments from index 3 on are walked below the tree root: /storage/CARD/Movies/.clip.mp4
        // splits into an empty string, storage, CARD, Movies and .clip.mp4, so findFile looks up
        // Movies and then .clip.mp4, which fits a tree granted at the card's root.
        String[] parts = removeFilePath.getPath().split("\\/");
        for (int i = 3; i < parts.length; i++) {
            if (sdDocument != null) {
                // Once a segment is not found the document stays null and the remaining segments
                // are skipped.
                sdDocument = sdDocument.findFile(parts[i]);
            }
        }
        if (sdDocument != null) {
            if (sdDocument.delete()) {
                fileHelper.scanMedia(path, this);
                removeFromStorage(listPosition);
                videosChanged = true;
            }
        }
    }

    /**
     * Unlocks by a plain File rename in the same folder that drops the first character of the
     * name. A failed rename leaves that item untouched and still listed; a successful one removes
     * the row, saves the list and shows a snackbar.
     */
    public final void unlockFiles(ArrayList<VideoItem> itemsList) {
        try {
            unlockedVideos.clear();
            for (int i = 0; i < itemsList.size(); i++) {
                File file = new File(itemsList.get(i).path);
                String parentPath = file.getParent();
                // For example .clip.mp4 in /storage/emulated/0/Movies becomes clip.mp4 in the same
                // folder.
                renamedFile = new File(parentPath, "" + file.getName().substring(1));

                if (file.renameTo(renamedFile)) {
                    unlockedVideos.addAll(itemsList);
                    fileHelper.scanMedia(renamedFile.getAbsolutePath(), UmvalPrivateListActivity.this);
                    videoList.remove(itemsList.get(i));
                    // Assigning videoList to storedVideos makes both fields the same list object,
                    // so later removals from videoList also change what is saved.
                    storage.setLockedVideos(storedVideos = videoList);
                    // ListUpdateRunnable gets the current videoList and runs 1000 ms later on this
                    // thread's looper.
                    new Handler().postDelayed(new ListUpdateRunnable(this, videoList), 1000);
                    AppUtils.showSnackbar(UmvalPrivateListActivity.this, recyclerView, "Video is unlock");

                }

            }

        } catch (Exception e) {
            // An exception stops the remaining items; renames already done stay done.
            e.printStackTrace();
            AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
        }
    }

    //for sdcard use
    public final void ensureSdcardAccess(String path, int pos) {
        // Called after a direct delete failed. With no persisted grant, pos, an index into
        // selectedVideos, is queued and the hint dialog opens only for the first queued position
        // of the batch. With a grant, the file is deleted through the tree at once, but only when
        // the first grant equals the URI that onActivityResult stored; any other grant leaves the
        // file alone.
        try {
            pendingPath= path;
            List<UriPermission> permissions = getContentResolver().getPersistedUriPermissions();
            if (permissions.size() <= 0) {
                    pendingSdcardAccess = true;
                    if (pendingPositions.isEmpty()) {
                        showSdcardHintDialog();
                    }
                    pendingPositions.add(pos);


            } else if (permissions.get(0).getUri().toString().equals(storage.getTreeUri())) {
                unlockWithGrant(this,permissions.get(0).getUri(), pendingPath, pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
        }
    }

    /**
     * Returns the third segment of the canonical parent path, the same segment rootPath holds:
     * /storage/CARD/Movies/a.mp4 has the parent /storage/CARD/Movies and yields CARD. On
     * IOException the previous value of the field is returned, or null if there is none.
     */
    public  String getStorageRoot(String path) {
        try {
            // Resolving the canonical file first means links and dot segments don't change which
            // root a path is given.
            storageRoot = new File(path).getCanonicalFile().getParent().split(Pattern.quote("/"))[2];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return storageRoot;
    }

    /**
     * Maps a row of videoList to the matching index in allVideos by comparing paths
     * case-insensitively.
     */
    public int findOriginalIndex(int position) {
        // Get the path of the video that the user clicked on
        String clickedPath = "";
        if (videoList != null && !videoList.isEmpty() && position < videoList.size()) {
            clickedPath = videoList.get(position).path;
        }
        if (allVideos == null) {
            return 0; // Safety check to avoid NullPointerException
        }
        // Search the master list for the video with the matching path
        for (int i = 0; i < allVideos.size(); i++) {
            try {
                // Case is ignored, so of two paths that differ only in case the first one wins.
                if (clickedPath.equalsIgnoreCase(allVideos.get(i).path)) {
                    return i; // Return the original index
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
            }
        }
        // 0 is also the index of a real match, so a caller can't tell a miss from the first video.
        return 0; // Return 0 if the video is not found
    }

    /**
     * Asks for confirmation and on OK routes each file by storage root: a file whose root equals
     * rootPath goes through unlockWithPermission and the card's document tree, any other through
     * the plain rename in unlockFiles. Both buttons end selection mode.
     */
    public void showUnlockDialog( int listPosition) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(UmvalPrivateListActivity.this);
        dialogBuilder.setTitle(R.string.unLock);
        dialogBuilder.setMessage(R.string.unlock_des);
        dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // pendingUnlock is set only by the single-item "unlock_private" option. In that
                // case the selection is replaced by the tapped row, which decides the route.
                if (pendingUnlock) {
                    pendingUnlock = false;
                    if (selectedVideos != null) {
                        selectedVideos.clear();
                        selectedVideos.add(videoList.get(listPosition));
                        if (selectedVideos != null && !selectedVideos.isEmpty()) {
                            // With no card rootPath is null and equalsIgnoreCase returns false, so
                            // the file is unlocked by plain rename.
                            if (getStorageRoot(selectedVideos.get(0).path).equalsIgnoreCase(rootPath)) {
                                unlockWithPermission(selectedVideos);
                            } else {
                                unlockFiles(selectedVideos);
                            }
                        }
                    }

                }else{
                    // lockedFiles is the selection itself, not a copy.
                    ArrayList<VideoItem> lockedFiles=selectedVideos;
                    sameRootVideos.clear();
                    otherRootVideos.clear();

                    for (int i = 0; i <lockedFiles.size() ; i++) {

                        if (getStorageRoot(lockedFiles.get(i).path).equalsIgnoreCase(rootPath)) {
                            sameRootVideos.add(lockedFiles.get(i));
                        } else {
                            otherRootVideos.add(lockedFiles.get(i));
                        }

                    }
                    // Plain renames run first; the card group may stop to ask for a grant, after
                    // which onActivityResult resumes with selectedVideos.
                    if (otherRootVideos != null && !otherRootVideos.isEmpty()) {
                        unlockFiles(otherRootVideos);
                    }


                    if (sameRootVideos != null && !sameRootVideos.isEmpty()) {
                        unlockWithPermission(sameRootVideos);
                    }
                }
                // Runs at once, even while a grant request is still open; selectedVideos survives
                // it for the resumed unlock.
                exitActionMode();
            }


        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // currentDialog holds this dialog, because it is assigned before show.
                currentDialog.dismiss();
                exitActionMode();
            }
        });
        currentDialog = dialogBuilder.create();
        currentDialog.show();
    }

    /**
     * Adds or removes the row according to the checkbox's current state and moves selectedCount by
     * one, then shows the new count.
     */
    public void toggleSelection(View v, int pos) {
        CheckBox checkbox = (CheckBox) v;
        if (checkbox.isChecked()) {
            // Any manual change clears allSelected, so the next select-all selects every row
            // instead of clearing them.
            allSelected = false;
            selectedVideos.add(videoList.get(pos));
            selectedCount += 1;
            updateSelectedCount(selectedCount);
        } else {
            allSelected = false;
            selectedVideos.remove(videoList.get(pos));
            selectedCount -= 1;
            updateSelectedCount(selectedCount);

        }
    }

    /**
     * The empty check also protects the adapter, which onCreate leaves null when there are no
     * videos. Selection mode starts with an empty selection.
     */
    public final void enterActionMode() {
        if (videoList.isEmpty()) {
            AppUtils.showToast(UmvalPrivateListActivity.this, "No Videos available");
        } else {
            // If selection mode is already on, the current selection is kept.
            if (!actionModeActive) {
                selectedVideos.clear();
            }
            actionModeActive = true;
            toolbarLayout.setVisibility(View.GONE);
            actionModeBar.setVisibility(View.VISIBLE);
            videoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A long press on any row only enters selection mode; it doesn't select that row.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        enterActionMode();
    }

    /**
     * Confirms and deletes files. singleDelete replaces the selection with the row at listPos in
     * videoList; otherwise the current selection is deleted. Files that can't be deleted directly
     * go to ensureSdcardAccess, which retries through the card's document tree.
     */
    public void showDeleteDialog(boolean singleDelete, int listPos) {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
        deleteDialog.setTitle(R.string.delete_dialog);
        deleteDialog.setMessage(R.string.delete_message);
        // Buttons are set through the builder's alert params instead of setPositiveButton and
        // setNegativeButton.
        AlertController.AlertParams params = deleteDialog.params;
        params.mPositiveButtonText = "Delete";
        params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (singleDelete) {
                    try {
                        // The selection is only replaced when storedVideos has entries; otherwise
                        // the existing selection is deleted.
                        if (selectedVideos != null && storedVideos != null && !storedVideos.isEmpty()) {
                            selectedVideos.clear();
                            selectedVideos.add(videoList.get(listPos));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
                        // An invalid listPos ends here, without deleting and without leaving
                        // selection mode.
                        return;
                    }
                }
                if (selectedVideos != null && !selectedVideos.isEmpty()) {
                    // Each batch starts with an empty queue, so the hint dialog is shown again for
                    // the batch's first failure.
                    pendingPositions.clear();
                    for (int i = 0; i < selectedVideos.size(); i++) {
                        String filePath = selectedVideos.get(i).path;
                        try {
                            File fileToDelete = new File(filePath);
                            // Directories are skipped and their rows stay in the list.
                            if (!fileToDelete.isDirectory()) {
                                boolean isDirectDeleted = fileToDelete.delete();
                                if (isDirectDeleted) {
                                    // i indexes selectedVideos; removeFromStorage takes rows out
                                    // of videoList and storedVideos but not selectedVideos, so the
                                    // later indexes in this loop stay valid.
                                    removeFromStorage(i);
                                    fileHelper.scanMedia(filePath, UmvalPrivateListActivity.this);
                                    videosChanged = true;
                                } else {
                                    // A failed delete goes to the grant path with the same
                                    // selectedVideos index.
                                    ensureSdcardAccess(filePath, i);
                                }
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    // videosChanged is static and collects results from the loop, including
                    // deletes done through unlockWithGrant. One success is enough to save
                    // storedVideos; only the deleted rows have left videoList.
                    if (videosChanged) {
                        videosChanged = false;
                        storage.setLockedVideos(storedVideos);
                        videoAdapter.notifyDataSetChanged();
                        AppUtils.showSnackbar(UmvalPrivateListActivity.this, recyclerView, "Video is deleted");
                    }
                } else {
                    Toast.makeText(UmvalPrivateListActivity.this, "No video selected, no video delete", Toast.LENGTH_SHORT).show();
                }
                exitActionMode();
            }
        };
        params.mNegativeButtonText = "Cancel";
        params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitActionMode();
            }
        };

        AlertDialog alertDialog = deleteDialog.create();
        alertDialog.show();
    }

    /**
     * Explains the grant and offers the system folder picker. Request code 99 is the one
     * onActivityResult checks. Both buttons use DebouncedClickListener with 2000.
     */
    public final void showSdcardHintDialog() {
        try {
            View dialogView = getLayoutInflater().inflate(R.layout.umvalhint_sdcard_dialog, null);
            AlertDialog.Builder sdcardHintDialogBuilder = new AlertDialog.Builder(this);
            sdcardHintDialogBuilder.setView(dialogView);
            TextView yesBtn = dialogView.findViewById(R.id.tv_sdcard_hint_yes);
            TextView cancelBtn = dialogView.findViewById(R.id.tv_sdcard_hint_cancel);
            yesBtn.setOnClickListener((new DebouncedClickListener(2000) {
                @Override
                public void onDebouncedClick(View v) {
                    startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 99);
                    // sdcardHintDialog is read when the button is clicked, after the assignment
                    // below.
                    sdcardHintDialog.dismiss();
                }
            }));
            cancelBtn.setOnClickListener((new DebouncedClickListener(2000) {
                @Override
                public void onDebouncedClick(View v) {
                    sdcardHintDialog.dismiss();
                    // Cancelling gives up the grant; the queued rows stay in the list.
                    Toast.makeText(UmvalPrivateListActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            }));
            sdcardHintDialog = sdcardHintDialogBuilder.create();
            sdcardHintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
        }
    }

    /**
     * Renames a card file through its DocumentFile, dropping the first character of the name as
     * unlockFiles does, then rebuilds the adapter on the shorter list. pos indexes itemsList; the
     * row is removed from videoList, not from itemsList, so the caller's loop indexes stay valid.
     */
    public final void unlockOnSdcard(File fileToDelete,DocumentFile sdDocument, int pos,ArrayList<VideoItem> itemsList) {
        try {
            String parentPath = fileToDelete.getParent();
            renamedFile = new File(parentPath, "" + fileToDelete.getName().substring(1));
            // DocumentFile.renameTo takes only the new display name; the document stays in its
            // folder.
            if (sdDocument.renameTo(renamedFile.getName())) {
                fileHelper.scanMedia(renamedFile.getAbsolutePath(), UmvalPrivateListActivity.this);
                videoList.remove(itemsList.get(pos));
                storage.setLockedVideos(storedVideos = videoList);
                // A new adapter replaces the old one, so its listener must be set again or row
                // taps stop reaching this activity.
                videoAdapter = new PrivateListAdapter(videoList, UmvalPrivateListActivity.this, true);
                recyclerView.setItemViewCacheSize(videoList.size());
                recyclerView.setAdapter(videoAdapter);
                videoAdapter.listener = UmvalPrivateListActivity.this;
                videoAdapter.notifyDataSetChanged();
                AppUtils.showSnackbar(UmvalPrivateListActivity.this, recyclerView, "Video is unlock");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
        }
    }

    //sdcard use
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Only a successful pick for request 99 that carries data is handled.
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (resultCode == Activity.RESULT_OK && requestCode == 99 && resultIntent != null) {
            try {
                Uri treeUri = resultIntent.getData();
                if (treeUri != null) {
                    // A folder that isn't on the card is refused and the picker opens again, until
                    // a card folder is picked or the picker is cancelled.
                    boolean isSdcard = sdcardChecker.isSdCardUri(treeUri);
                    if (isSdcard) {
                        try {
                            Uri moveFilesUri = resultIntent.getData();
                            // ensureSdcardAccess compares this stored string with the first
                            // persisted grant.
                            storage.setTreeUri(moveFilesUri.toString());
                            // Persisting read and write makes the grant appear in
                            // getPersistedUriPermissions later, so unlockWithPermission and
                            // ensureSdcardAccess can use it without asking again.
                            getContentResolver().takePersistableUriPermission(moveFilesUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
                        }
                        // Only one pending action is resumed. A pending delete takes priority over a
                        // pending multi-file unlock, and is saved as the direct delete saves it.
                        if (pendingSdcardAccess) {
                            pendingSdcardAccess = false;
                            for (int i = 0; i < pendingPositions.size(); i++) {
                                // Each queued value indexes selectedVideos, both for the path here
                                // and for removeFromStorage inside unlockWithGrant.
                                unlockWithGrant(UmvalPrivateListActivity.this, treeUri, selectedVideos.get(pendingPositions.get(i)).path, pendingPositions.get(i));
                            }
                            if (videosChanged) {
                                videosChanged = false;
                                storage.setLockedVideos(storedVideos);
                                videoAdapter.notifyDataSetChanged();
                                AppUtils.showSnackbar(UmvalPrivateListActivity.this, recyclerView, "Video is deleted");
                            }
                        } else if (pendingSdcardMove) {
                            pendingSdcardMove = false;
                            // Resumes the unlock that unlockWithPermission interrupted, using the
                            // newly granted tree.
                            unlockListWithUri(selectedVideos,treeUri);
                        }
                    } else {
                        AppUtils.showSnackbar(UmvalPrivateListActivity.this, recyclerView, "Please select SDCARD");
                        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 99);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
            }

        }

    }

    @Override
    public void onBackPressed() {
        // In selection mode Back only leaves that mode; otherwise the dispatcher handles it as
        // usual.
        if (actionModeActive) {
            exitActionMode();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umvalactivity_private_list);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getSupportActionBar();
            recyclerView = findViewById(R.id.rv_PrivateVideoList);
            toolbarImage = findViewById(R.id.img_toolbar);
            ((View) toolbarImage.getParent()).setVisibility(View.GONE);
            titleText = findViewById(R.id.tv_toolbar);

            moreButton = findViewById(R.id.img_toolbarList_more);
            toolbarLayout = findViewById(R.id.rl_toolBarVideoList);
            actionModeBar = findViewById(R.id.rl_toolBarVideoList_actionMode);
            actionCloseButton = findViewById(R.id.img_toolBarVideoList_actionClose);
            actionDeleteButton = findViewById(R.id.img_tbVideoList_actionDelete);
            actionMoreButton = findViewById(R.id.img_tbVideoList_actionMore);
            backButton = findViewById(R.id.img_tbList_back);
            selectedCountText = findViewById(R.id.tv_tbSelected);
            allVideos = new ArrayList<>();
            hideMultipleButton = findViewById(R.id.img_tbVideoList_hideMultiple);

            storage = new PinSettings(UmvalPrivateListActivity.this);

            checkedNames = new ArrayList<>();
            savedNames = new ArrayList<>();
            videoList = new ArrayList<>();
            storedVideos = new ArrayList<>();
            selectedVideos = new ArrayList<>();
            fileHelper = new AppUtils();
            unlockedVideos = new ArrayList<>();
            sameRootVideos=new ArrayList<>();
            otherRootVideos=new ArrayList<>();
            sdcardChecker = new SdcardChecker();
        // Points PinSettings at the default shared preferences before getLockedVideos runs below;
        // viewMode comes from the same preferences.
        storage.preferences = PreferenceManager.getDefaultSharedPreferences(storage.context);
        // A value other than 0 or 1 leaves the list with no layout manager and no adapter.
        viewMode = storage.preferences.getInt("grid_view", 0);
            try {
                if (AppUtils.isSdCardPresent(UmvalPrivateListActivity.this)) {
                    // rootPath is only set when a card is present; an empty result from
                    // getRemovableStoragePaths throws and ends in the toast below.
                    rootPath = VideoPlayerActivity.getRemovableStoragePaths(this)[0].split(Pattern.quote("/"))[2];
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
            }
            toolbar = findViewById(R.id.toolbar_videoListPrivate);
            setSupportActionBar(toolbar);

            titleText.setText(R.string.private_video);

            // The locked list saved by earlier locks, unlocks and deletes.
            storedVideos = storage.getLockedVideos();

            moreButton.setOnClickListener(new ListPopUpClickListener(UmvalPrivateListActivity.this, 2000));
            videoList.clear();

            videoDatabase = new VideoDatabase(UmvalPrivateListActivity.this);

            // Collects every database record's name; below they are compared with stored paths,
            // not stored names.
            for (int i = 0; i < videoDatabase.getVideos().size(); i++) {
                savedNames.add(videoDatabase.getVideos().get(i).name);
            }

        // With an empty database each stored video becomes a plain row that copies name and path
        // and keeps its id as text.
        if (savedNames.isEmpty()) {
            if (storedVideos != null && !storedVideos.isEmpty()) {
                for (int i = 0; i < storedVideos.size(); i++) {
                    VideoItem videoItem = new VideoItem();
                    videoItem.name = storedVideos.get(i).name;
                    videoItem.path = storedVideos.get(i).path;
                    videoItem.idText = String.valueOf(storedVideos.get(i).id);
                    videoItem.viewType = 1;

                    videoList.add(videoItem);

                }


            }
        } else {
            if (storedVideos != null && !storedVideos.isEmpty()) {
                for (int i = 0; i < storedVideos.size(); i++) {
                    // A stored path equal to a record's name takes that record's progress, name,
                    // id and status; path and idText still come from the stored entry.
                    if (savedNames.contains(storedVideos.get(i).path)) {
                        for (VideoItem v : videoDatabase.getVideos()) {
                            if (v.name != null && v.name.equals(storedVideos.get(i).path)) {
                                VideoItem videoItem = new VideoItem();
                                videoItem.progress = v.progress;
                                videoItem.name = v.name;
                                videoItem.id = v.id;
                                videoItem.status = v.status;
                                videoItem.path = storedVideos.get(i).path;
                                videoItem.idText = String.valueOf(storedVideos.get(i).id);
                                videoItem.viewType = 1;

                                videoList.add(videoItem);

                                // Only the first matching record is used.
                                break;

                            }
                        }
                    } else {
                        // Without a matching record the row starts with progress and status 0.
                        VideoItem videoItem = new VideoItem();
                        videoItem.name = storedVideos.get(i).name;
                        videoItem.status = 0;
                        videoItem.path = storedVideos.get(i).path;
                        videoItem.idText = String.valueOf(storedVideos.get(i).id);
                        videoItem.progress = 0;
                        videoItem.viewType = 1;
                        videoList.add(videoItem);
                    }
                }

            }
        }
            // Copy of the video list used to look up a video's original index
        try {
                // Snapshot taken before any rows are removed, for findOriginalIndex.
                allVideos.addAll(videoList);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
            }
        for (int i = 0; i < videoList.size(); i++) {
            }

        for (int i = 0; i < videoDatabase.getVideos().size(); i++) {
                if (checkedNames.contains(videoDatabase.getVideos().get(i).name)) {
                }

            }

        // Grid mode uses a GridLayoutManager with one span and lets PrivateSpanLookup size each
        // row; the adapter's third argument is false here and true for the vertical list.
        if (viewMode == 1) {
            if (videoList != null && !videoList.isEmpty()) {
                videoAdapter = new PrivateListAdapter(videoList, UmvalPrivateListActivity.this, false);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
                gridLayoutManager.setSpanSizeLookup(new PrivateSpanLookup(this));
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

                // The view cache holds as many views as there are rows, so rows scrolled back into
                // view are not rebound.
                recyclerView.setItemViewCacheSize(videoList.size());
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(videoAdapter);
                videoAdapter.listener = UmvalPrivateListActivity.this;

            }
        } else if (viewMode == 0) {
            if (videoList != null && !videoList.isEmpty()) {
                videoAdapter = new PrivateListAdapter(videoList, UmvalPrivateListActivity.this, true);
                linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
                recyclerView.setItemViewCacheSize(videoList.size());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(videoAdapter);
                videoAdapter.listener = UmvalPrivateListActivity.this;

            }
        }
            // Each toolbar button gets its own listener class, built with this activity and 2000,
            // the value the hint dialog passes to DebouncedClickListener.
            toolbarImage.setOnClickListener(new ListLayoutClickListener(UmvalPrivateListActivity.this, 2000));
            backButton.setOnClickListener(new BackClickListener(UmvalPrivateListActivity.this, 2000));
            actionMoreButton.setOnClickListener(new PopUpClickListener(UmvalPrivateListActivity.this, 2000));
            actionDeleteButton.setOnClickListener(new SelectionActionClickListener(UmvalPrivateListActivity.this, 2000));
            actionCloseButton.setOnClickListener(new RefreshClickListener(UmvalPrivateListActivity.this, 2000));
            hideMultipleButton.setOnClickListener(new SelectionSecondActionClickListener(UmvalPrivateListActivity.this, 2000));


    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handles both popups built in showPopUp; false for an unknown id reports the click as not
        // handled.
        switch (item.getItemId()) {
            case R.id.action_list_action_share:

                break;

            case R.id.action_list_action_selectall:
                // Select-all turns selection mode on directly, without swapping the toolbars.
                actionModeActive = true;
                // The count restarts at 0; selecting adds one per row, so 5 rows show 5 items
                // selected, while clearing leaves it at 0.
                selectedCount = 0;
                if (!allSelected) {
                    allSelected = true;
                    selectedVideos.clear();

                    for (int i = 0; i < videoList.size(); i++) {
                        selectedVideos.add(videoList.get(i));
                        selectedCount += 1;
                        updateSelectedCount(selectedCount);
                        videoAdapter.notifyDataSetChanged();

                    }
                } else {
                    allSelected = false;

                    for (int i = 0; i < videoList.size(); i++) {
                        selectedVideos.remove(videoList.get(i));
                        updateSelectedCount(selectedCount);
                        videoAdapter.notifyDataSetChanged();
                    }

                }
                break;

            case R.id.action_list_action_properties:

                break;

            case R.id.action_list_select:
                enterActionMode();
                break;


            default:
                return false;
        }
        return true;
    }

    /**
     * Unlocks card files through the first persisted grant if there is one; otherwise records a
     * pending move and asks for a grant.
     */
    public final void unlockWithPermission(ArrayList<VideoItem> itemsList) {
        try {
            List<UriPermission> permissions = getContentResolver().getPersistedUriPermissions();
            if (permissions.size() > 0) {

                unlockListWithUri(itemsList,permissions.get(0).getUri());
            } else {
                pendingSdcardMove = true;
                // onActivityResult checks the delete flag first, so clearing it lets the grant
                // resume this unlock instead of a delete.
                pendingSdcardAccess = false;
                showSdcardHintDialog();
            }
        }catch (Exception e){
            e.printStackTrace();
            AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
        }

    }

    /**
     * For each item, walks the granted tree along the path segments from index 3 on, as
     * unlockWithGrant does, and renames the document found with unlockOnSdcard. Items not found in
     * the tree are skipped.
     */
    public final void unlockListWithUri(ArrayList<VideoItem> itemsList, Uri uri) {
            try {
                for (int i = 0; i < itemsList.size() ; i++) {
                    // The walk starts again from the tree root for every item, because sdDocument
                    // is replaced as it descends.
                    DocumentFile sdDocument = DocumentFile.fromTreeUri(UmvalPrivateListActivity.this, uri);
                    File removeFilePath = new File(itemsList.get(i).path);
                    // If the id's text is not an int this throws NumberFormatException, which
                    // skips all remaining items.
                    int listPos = Integer.parseInt(String.valueOf(itemsList.get(i).id));
                    String[] parts = removeFilePath.getPath().split("\\/");
                    for (int k = 3; k < parts.length; k++) {
                        if (sdDocument != null) {
                            sdDocument = sdDocument.findFile(parts[k]);
                        }
                    }
                    if (sdDocument != null) {
                        File file = new File(itemsList.get(i).path);
                        String path = itemsList.get(i).path;//has original path

                        unlockOnSdcard(file,sdDocument, i,itemsList);

                    }

                }

            }
            catch (NumberFormatException e){
                e.printStackTrace();
                AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
            }

    }

    public void updateSelectedCount(int count) {

        // Zero uses a string resource; other counts are formatted, so 3 gives 3  items selected,
        // with the two spaces of the pattern.
        if (count == 0) {
            selectedCountText.setText(R.string.zero_item);
        } else {
            selectedCountText.setText(MessageFormat.format("{0}  items selected", count));
        }

    }

    /**
     * pos indexes selectedVideos. Its row leaves videoList, and every stored entry with the same
     * path, ignoring case, is removed. An invalid pos throws to the caller.
     */
    public final void removeFromStorage(int pos) {
        videoList.remove(selectedVideos.get(pos));
        // Stepping i back after a removal rechecks the slot the next entry moved into: with
        // entries a.mp4, A.mp4 and b.mp4 and the path a.mp4, both of the first two are removed.
        for (int i = 0; i < storedVideos.size(); i++) {
            try {
                if (storedVideos.get(i).path.equalsIgnoreCase(selectedVideos.get(pos).path)) {
                    storedVideos.remove(i--);
                }

            } catch (Exception e) {
                // Any exception stops the scan; entries already removed stay removed.
                e.printStackTrace();
                AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
                break;
            }
        }

    }

    /**
     * Shows the list menu for the toolbar's more button and the private action menu for the
     * selection bar's; any other view gets an empty popup. Choices go to onMenuItemClick.
     */
    public void showPopUp(View v) {
        try {
            PopupMenu popup;
            // The wrapper applies the PopupMenu style to the popup.
            popup = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupMenu), v);

            popup.setOnMenuItemClickListener(this);

            MenuInflater inflater = popup.getMenuInflater();

            if (v.getId() == R.id.img_toolbarList_more) {

                inflater.inflate(R.menu.umvalmenu_list, popup.getMenu());

            } else if (v.getId() == R.id.img_tbVideoList_actionMore) {

                inflater.inflate(R.menu.umvalmenu_action_private, popup.getMenu());
            }
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
        }

    }

    @Override
    public void onItemClick(View v, int position) {
        try {
            // v is the tapped view inside a row: the row card opens the player, the more icon
            // opens the options sheet.
            if (v.getId() == R.id.cv_row_videoList) {
                ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (UmvalFloatingService.class.getName().equals(service.service.getClassName())) {
                    }
                }
                // Selection mode ends before the player opens.
                exitActionMode();
                Intent playerIntent = new Intent(UmvalPrivateListActivity.this, UmvalPlayerActivity.class);
                // The player receives the private list and the tapped row's index in it.
                playerIntent.putExtra("video_list_private", videoList);
                playerIntent.putExtra("video_position_private", position);
                playerIntent.putExtra("FROM", "private_list");
                startActivity(playerIntent);
            } else if (v.getId() == R.id.img_row_more_videoList) {
                Bundle b = new Bundle();
                VideoOptionsSheet bottomSheet = new VideoOptionsSheet();
                // The sheet's choice comes back through onOptionSelected, where the delete and
                // unlock branches use the position as an index into videoList.
                b.putString("FROM", "private");
                b.putString("name", videoList.get(position).name);
                b.putInt("click_position", position);
                bottomSheet.setArguments(b);
                bottomSheet.show(getSupportFragmentManager(), "bottom_view_video_list");
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(UmvalPrivateListActivity.this, "Some error occurs ");
        }
    }
}
