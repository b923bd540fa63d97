/*
 * Shows the videos of one folder as a list or a three-column grid, and runs single-item and
 * multi-select actions on them: play, properties, rename, delete and lock (hide). Loading runs as
 * a fixed chain. loadFolderFromIntent reads the folder name and filters scanned videos into
 * folderVideos, loadVideoList merges them with stored playback records into videoItems and
 * allVideoItems, and setupRecyclerView builds a fresh adapter over videoItems; onCreate,
 * pull-to-refresh and each lock repeat this chain. The selection lives in selectedItems while
 * isActionMode swaps the normal toolbar for the action toolbar, and resetActionMode undoes both.
 * When a delete, lock or rename on the removable volume has no storage grant, the work is parked
 * in pendingItems or the pending fields with one awaiting flag set, the tree picker is launched
 * with request 99, and onActivityResult resumes the parked work.
 */
package quavivik.videoplayer.flash.projector.videoplayer.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.BaseActivity;

import listeners.ActionMoreClickListener;
import listeners.BackClickListener;
import listeners.CancelClickListener;
import listeners.CloseActionClickListener;
import listeners.DeleteClickListener;
import listeners.HideClickListener;
import listeners.PopupClickListener;
import listeners.RenameClickListener;
import app.player.listeners.VideoListUpdateRunnable;
import app.player.listeners.VideoRenamedRunnable;
import listeners.ViewToggleClickListener;

import app.sheet.VideoOptionsSheet;

import app.click.DebouncedClickListener;

import androidx.appcompat.app.AlertDialog;

import android.view.MenuInflater;
import android.view.MenuItem;

import adapters.VideoListAdapter;

import storage.PinSettings;
import storage.VideoScanner;

import android.widget.PopupMenu;

import database.VideoDatabase;
import database.VideoItem;

import callbacks.PrivateActionListener;

import model.MediaItem;

import util.AppUtils;
import util.SdcardChecker;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.videoplayer.classes.UmvalFloatingService;

/**
 * Acts as the adapter's listener (adapter.listener is set to this), the options sheet's listener
 * and the popup menu's click listener, so row taps, sheet choices and menu picks all land on
 * methods of this activity.
 */
public class UmvalVideoActivity extends BaseActivity implements PrivateActionListener, VideoOptionsSheet.VideoOptionsListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Static, so it outlives this instance; resetActionMode sets it back to false on every exit
     * from action mode.
     */
    public static boolean pinRequested = false;
    public String storageName;
    public Toolbar toolbar;
    public TextView selectedCountText;
    /**
     * Rows bound to the adapter; in each entry built by loadVideoList, both name and path hold the
     * full file path.
     */
    public ArrayList<VideoItem> videoItems;
    public RecyclerView videoRecyclerView;
    public VideoDatabase videoStore;
    /**
     * Names (full paths) of records read from VideoDatabase, filled by loadVideoList and used to
     * tell which folder videos already have a stored record.
     */
    public ArrayList<String> storedPaths;
    public TextView toolbarTitle;
    public ImageView viewToggleButton, moreButton, backButton, closeActionButton, deleteButton, actionMoreButton, hideButton;
    public RelativeLayout toolbarLayout, actionModeLayout;
    public AppUtils fileUtils;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    /**
     * The current multi-selection. resetActionMode clears it, so any work that must outlive a
     * dialog copies it into pendingItems first.
     */
    public ArrayList<VideoItem> selectedItems;
    /**
     * allVideos holds every video the scanner returns; folderVideos keeps those whose folderName
     * matches the opened folder and whose file still exists.
     */
    public ArrayList<MediaItem> allVideos, folderVideos;
    /**
     * tempPath holds the dot-prefixed path of the latest lock rename; storageRoot is the volume
     * segment last found by extractStorageName.
     */
    public String tempPath, storageRoot, folderName;
    public ArrayList<String> tempList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public VideoListAdapter adapter;
    /**
     * pendingItems is shared by delete and lock: it parks items that wait for a tree grant and
     * also collects items as they are locked. allVideoItems is a copy of videoItems taken at the
     * end of loadVideoList and searched by findOriginalIndex.
     */
    public ArrayList<VideoItem> lockedItems, pendingItems, allVideoItems;
    public PinSettings lockPrefs;
    public AlertDialog lockDialog, propertiesDialog;
    public LinearLayout propertiesMultiLayout, propertiesSingleLayout;
    /**
     * Inflated once in onCreate and reused by every properties dialog.
     */
    public View propertiesView;
    public TextView nameText, locationText, dateText, sizeText;
    public SdcardChecker storageHelper;
    public AlertDialog hintDialog, sdCardDialog;

    public TextView propertiesTitle, multiValueContainText, multiValueSizeText, multiTitleText;
    public TextView fileTypeText;
    /**
     * Read from the grid_view preference. 1 picks the grid branch in setupRecyclerView and 0 the
     * list branch.
     */
    public int viewMode;
    public boolean isActionMode = false;
    /**
     * Each place that sets one of the three awaiting flags clears the other two, and
     * onActivityResult clears the one it acts on.
     */
    public boolean awaitingDeleteAccess;
    public boolean awaitingLockAccess;
    public boolean awaitingRenameAccess;
    public File renamedFile;
    /**
     * These are inputs saved for deferred work. onActivityResult reads pendingRenamePath and
     * pendingName for a rename resumed after a grant, and pendingDeletePath holds the last file
     * whose direct delete failed.
     */
    public String pendingDeletePath;
    public String pendingFolderPath;
    public String pendingRenamePath;
    public String pendingName;
    /**
     * Set only by the single-item hide option, so that showLockConfirmDialog locks the row at the
     * given position instead of the current selection.
     */
    public boolean fromHideAction;

    public int selectedIndex = 0;

    /**
     * Zero uses the string resource; any other count is formatted, so 3 gives "3  items selected",
     * keeping the two spaces of the pattern.
     */
    public void showSelectedCount(int count) {
        if (count == 0) {
            selectedCountText.setText(R.string.zero_item);
        } else {
            selectedCountText.setText(MessageFormat.format("{0}  items selected", count));
        }
    }

    @Override
    public void onOptionSelected(String option, int position) {
        if (option.equalsIgnoreCase("hide")) {
            // A pin and a password that both read back as the literal text "null" count as unset.
            // In that case privateFolderFlag is raised and the private folder screen is started
            // instead of locking.
            if (lockPrefs.getPin().equalsIgnoreCase("null") && lockPrefs.getPassword().equalsIgnoreCase("null")) {
                VideoPlayerActivity.privateFolderFlag = true;
                Intent intent = new Intent(UmvalVideoActivity.this, UmvalPrivateFolderActivity.class);
                launchActivity(intent);
                Toast.makeText(this, "Please first set the pin!!", Toast.LENGTH_SHORT).show();
            } else {
                fromHideAction = true;
                showLockConfirmDialog(position);
            }
        } else if (option.equalsIgnoreCase("properties")) {
            // Four fixed slots in the order showPropertiesDialog reads them: file name, absolute
            // location, modified date and formatted size.
            String[] properties = new String[4];
            properties[0] = new File(videoItems.get(position).name).getName();
            properties[1] = new File(videoItems.get(position).path).getAbsolutePath();
            properties[2] = formatLastModified(videoItems.get(position).path);
            properties[3] = formatFileSize(videoItems.get(position).path);
            showPropertiesDialog(properties);
        } else if (option.equalsIgnoreCase("rename_video_list")) {
            // The edit box starts with the file name minus its extension. RenameClickListener
            // receives the box, the position and the dialog.
            String srcFilePath = videoItems.get(position).name;
            String file = new File(srcFilePath).getName();
            String fName = SdcardChecker.stripExtension(file);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View inflate = getLayoutInflater().inflate(R.layout.custom_aler_update, null);
            EditText etName = inflate.findViewById(R.id.et);
            TextView cancelBtn = inflate.findViewById(R.id.tv_cancel);
            TextView renameBtn = inflate.findViewById(R.id.tv_rename);
            etName.setText(fName);
            // The inflated layout is placed directly in the builder's params as the dialog's
            // custom view.
            builder.params.mView = inflate;
            AlertDialog renameDialog = builder.create();
            renameDialog.show();
            cancelBtn.setOnClickListener(new CancelClickListener(this, renameDialog));
            renameBtn.setOnClickListener(new RenameClickListener(this, etName, position, renameDialog));
        } else if (option.equalsIgnoreCase("share_video")) {
            try {
                // The selection is replaced by this one row only when folderVideos is non-empty.
                // Any exception here shows a toast and returns without opening the dialog.
                if (selectedItems != null && folderVideos != null && !folderVideos.isEmpty()) {
                    selectedItems.clear();
                    selectedItems.add(videoItems.get(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showToast(this, "Some error occurs");
                return;
            }

            // The shared delete confirmation acts on selectedItems, so the single row set above is
            // what it removes.
            showDeleteDialog();
        }
    }

    /**
     * Turns every row of viewType 4 back to 1 and is used for list mode by setupRecyclerView;
     * hideItems below does the reverse for grid mode.
     */
    public void unhideItems() {
        for (int j = 0; j < videoItems.size(); j++) {
            if (videoItems.get(j).viewType == 4) {
                videoItems.get(j).viewType = 1;
            }
        }
    }

    public void hideItems() {
        for (int j = 0; j < videoItems.size(); j++) {
            if (videoItems.get(j).viewType == 1) {
                videoItems.get(j).viewType = 4;
            }
        }
    }

    /**
     * Leaves action mode: it clears the selection and its index, shows the normal toolbar again
     * and redraws every row. It runs after every dialog button, so anything needed afterwards must
     * already be copied out of selectedItems.
     */
    public void resetActionMode() {
        pinRequested = false;
        selectedItems.clear();
        selectedIndex = 0;
        isActionMode = false;
        toolbarLayout.setVisibility(View.VISIBLE);
        actionModeLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds videoItems from folderVideos in folder order. A video whose path equals a stored
     * record's name copies that record's progress, size and status, while any other video starts
     * at zero; sizeText always comes from the scan. It reads folderVideos as it stands, so
     * loadFolderVideos must run first for a freshly opened folder.
     */
    public void loadVideoList() {
        videoItems.clear();
        videoStore = new VideoDatabase(this);
        for (int j = 0; j < videoStore.getVideos().size(); j++) {
            storedPaths.add(videoStore.getVideos().get(j).name);
        }

        // With no stored names, every folder video takes this branch and gets only name, path,
        // sizeText and viewType.
        if (storedPaths.isEmpty()) {
            for (int i = 0; i < folderVideos.size(); i++) {
                VideoItem videoItem = new VideoItem();
                videoItem.name = folderVideos.get(i).path;
                videoItem.sizeText = folderVideos.get(i).sizeText;
                videoItem.path = folderVideos.get(i).path;
                videoItem.viewType = 1;
                videoItems.add(videoItem);
            }
        } else {
            for (int i = 0; i < folderVideos.size(); i++) {
                if (storedPaths.contains(folderVideos.get(i).path)) {
                    // The record list is scanned again for the matching record; the first match
                    // wins and break stops there.
                    for (VideoItem item : videoStore.getVideos()) {
                        if (item.name != null && item.name.equals(folderVideos.get(i).path)) {
                            VideoItem videoItem = new VideoItem();
                            videoItem.progress = item.progress;
                            videoItem.name = item.name;
                            videoItem.path = item.name;
                            videoItem.size = item.size;
                            videoItem.status = item.status;
                            videoItem.sizeText = folderVideos.get(i).sizeText;
                            videoItem.viewType = 1;
                            videoItems.add(videoItem);
                            break;
                        }
                    }
                } else {
                    VideoItem item = new VideoItem();
                    item.name = folderVideos.get(i).path;
                    item.size = 0;
                    item.status = 0;
                    item.path = folderVideos.get(i).path;
                    item.sizeText = folderVideos.get(i).sizeText;
                    item.progress = 0;
                    item.viewType = 1;
                    videoItems.add(item);
                }
            }
        }
        // The copy is what findOriginalIndex searches to turn a row position into the index sent
        // to the player.
        allVideoItems.clear();
        allVideoItems.addAll(videoItems);
    }

    /**
     * Deletes one file through the storage access framework. The raw path is split on slashes, and
     * segments from index 3 on are walked down from the tree root. For
     * /storage/ABCD-1234/Movies/a.mp4 the parts are "", storage, ABCD-1234, Movies and a.mp4, so
     * Movies and then a.mp4 are looked up. If any segment is not found, tree becomes null and
     * nothing is deleted.
     */
    public void deleteVideoWithDocument(Context context, Uri treeUri, String videoPath) {
        DocumentFile tree = DocumentFile.fromTreeUri(context, treeUri);
        String dummyPath = new File(videoPath).getPath();
        String[] path = dummyPath.split("\\/");
        for (int i = 3; i < path.length; i++) {
            if (tree != null) {
                tree = tree.findFile(path[i]);
            }
        }
        // Only a successful delete rescans the path, removes the selected rows from the adapter
        // and reports the selection size, so selectedItems must hold the items at this point.
        if (tree != null && tree.delete()) {
            fileUtils.scanMedia(videoPath, this);
            adapter.removeItems(selectedItems);
            AppUtils.showSnackbar(this, videoRecyclerView, selectedItems.size() + " video is Deleted");
        }
    }

    public final void loadFolderFromIntent() {
        // Runs only when the activity was opened with extras whose FROM value is main_page. mName
        // then becomes the folder name and the toolbar title before the folder is scanned;
        // otherwise folderVideos keeps its previous contents.
        if (getIntent().getExtras() != null && getIntent().getStringExtra("FROM").equalsIgnoreCase("main_page")) {
            folderName = getIntent().getStringExtra("mName");
            toolbarTitle.setText(folderName);
            loadFolderVideos();
        }
    }

    /**
     * Formats the modification time as a locale date. File.lastModified returns 0 for a missing
     * file, which formats as the epoch date.
     */
    public final String formatLastModified(String file) {
        File lastModDate = new File(file);
        DateFormat startDate = DateFormat.getDateInstance();
        return startDate.format(new Date(lastModDate.lastModified()));
    }

    /**
     * Returns the third slash-separated segment of the file's canonical parent, so
     * /storage/ABCD-1234/Movies/a.mp4 gives ABCD-1234. The value is stored in storageRoot, and on
     * IOException the previous storageRoot is returned unchanged.
     */
    public String extractStorageName(String s) {
        try {
            File file = new File(s);
            File parentFile = file.getCanonicalFile().getParentFile();
            String parentPath = parentFile.getPath();
            String[] arr = parentPath.split(Pattern.quote("/"));
            storageRoot = arr[2];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return storageRoot;
    }

    /**
     * File.length returns 0 for a missing file, so the text then shows zero bytes. The units come
     * from the platform's locale formatting.
     */
    public final String formatFileSize(String file) {
        File filePath = new File(file);
        return String.valueOf(Formatter.formatFileSize(this, filePath.length()));
    }

    @Override
    public void onItemLongClick(View v, int pos) {
        enterActionMode();
    }

    /**
     * Maps a row of videoItems to its index in allVideoItems by case-insensitive path match. A
     * position past the end, or a path that is not found, yields 0.
     */
    public int findOriginalIndex(int position) {
        String play = "";
        if (videoItems != null && !videoItems.isEmpty()) {
            if (position < videoItems.size()) {
                play = videoItems.get(position).path;
            }
        }
        if (allVideoItems != null) {
            for (int i = 0; i < allVideoItems.size(); i++) {
                if (play.equalsIgnoreCase(allVideoItems.get(i).path)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public void loadStorageName() {
        // Takes the third slash-separated segment of the first removable storage path, the same
        // form extractStorageName returns, so lockVideos can compare the two. Without an SD card,
        // storageName keeps its old value.
        if (AppUtils.isSdCardPresent(this)) {
            String[] path = VideoPlayerActivity.getRemovableStoragePaths(this)[0].split(Pattern.quote("/"));
            storageName = path[2];
        }
    }

    /**
     * Keeps the text after the last dot as the extension and puts the new name in the same folder:
     * /x/clip.v2.mp4 with the name trip gives /x/trip.mp4. The result is also stored in
     * renamedFile, which renameWithDocument reads after the rename.
     */
    public final File buildRenamedFile(String srcPath, String newFileName) {
        String[] extArr = srcPath.split("\\.");
        String newFullFileName = newFileName + "." + extArr[extArr.length - 1];
        renamedFile = new File(new File(srcPath).getParent(), newFullFileName);
        return renamedFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 99: tree picker started for SD card access
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 99 && intent != null) {
            Uri treeUri = intent.getData();
            if (treeUri != null) {
                // The picked tree is saved in lockPrefs and its read and write grant made
                // persistent. Later calls then find it in getPersistedUriPermissions, and
                // isPermissionForStorage matches it.
                if (storageHelper.isSdCardUri(treeUri)) {
                    Uri Uri = intent.getData();
                    lockPrefs.setTreeUri(Uri.toString());
                    getContentResolver().takePersistableUriPermission(Uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (awaitingDeleteAccess) {
                        awaitingDeleteAccess = false;
                        // The selection was left when the hint showed; the parked files stand in
                        // for it.
                        selectedItems.addAll(pendingItems);
                        for (VideoItem item : pendingItems) {
                            deleteVideoWithDocument(this, treeUri, item.name);
                        }
                        // Cleared again after the loop; deleteVideoWithDocument only reads the
                        // selection for the adapter removal and the count.
                        selectedItems.clear();
                    } else if (awaitingLockAccess) {
                        awaitingLockAccess = false;
                        // A copy is passed because lockVideosWithUri appends to pendingItems while
                        // it loops over its argument.
                        lockVideosWithUri(new ArrayList<>(pendingItems), treeUri);
                    } else if (awaitingRenameAccess) {
                        awaitingRenameAccess = false;
                        // The tree is read back from lockPrefs, where it was stored just above.
                        renameWithDocument(Uri.parse(lockPrefs.getTreeUri()), pendingRenamePath, pendingName);
                    }
                } else {
                    // A tree that is not on the SD card is rejected, and the picker opens again
                    // with the same request code, so the parked work and its flag stay waiting.
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    startActivityForResult(intent, 99);
                    AppUtils.showSnackbar(this, videoRecyclerView, "please select SDCARD");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (isActionMode) {
                resetActionMode();
                return;
            }
        } catch (RuntimeException ignored) {
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umvalactivity_video_list);
        // The screen stays on while this list is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // pull to refresh the video list
        swipeRefreshLayout = findViewById(R.id.srl_main);
        // Refreshing repeats the same load chain as the end of onCreate and then stops the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStorageName();
                moreButton.setOnClickListener(new PopupClickListener(UmvalVideoActivity.this, 2000));
                loadFolderFromIntent();
                loadVideoList();
                setupRecyclerView();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        toolbar = findViewById(R.id.toolbar_videoList);
        setSupportActionBar(toolbar);
        videoRecyclerView = findViewById(R.id.rv_videoList);
        viewToggleButton = findViewById(R.id.img_toolbar);
        toolbarTitle = findViewById(R.id.tv_toolbar);
        moreButton = findViewById(R.id.img_toolbarList_more);
        toolbarLayout = findViewById(R.id.rl_toolBarVideoList);
        actionModeLayout = findViewById(R.id.rl_toolBarVideoList_actionMode);
        closeActionButton = findViewById(R.id.img_toolBarVideoList_actionClose);
        deleteButton = findViewById(R.id.img_tbVideoList_actionDelete);
        actionMoreButton = findViewById(R.id.img_tbVideoList_actionMore);
        backButton = findViewById(R.id.img_tbList_back);
        selectedCountText = findViewById(R.id.tv_tbSelected);
        hideButton = findViewById(R.id.img_tbVideoList_hideMultiple);
        progressBar = findViewById(R.id.pb_videoList);

        // Inflated without a parent so the same view can be attached to each properties dialog
        // later.
        propertiesView = getLayoutInflater().inflate(R.layout.umvaldialog_properties, null);
        propertiesMultiLayout = propertiesView.findViewById(R.id.ll_proDiaMul_layout);
        propertiesSingleLayout = propertiesView.findViewById(R.id.ll_propDialog_video);
        nameText = propertiesView.findViewById(R.id.tv_propDialog_valueName);
        locationText = propertiesView.findViewById(R.id.tv_propDialog_valueLocation);
        dateText = propertiesView.findViewById(R.id.tv_propDialog_valueDate);
        sizeText = propertiesView.findViewById(R.id.tv_propDialog_valueSize);
        propertiesTitle = propertiesView.findViewById(R.id.tv_propDialog_title);
        fileTypeText = propertiesView.findViewById(R.id.tv_propDialog_file_type);
        multiTitleText = propertiesView.findViewById(R.id.tv_propDialogMultiple_title);
        multiValueContainText = propertiesView.findViewById(R.id.tv_propDialMultiValueContain);
        multiValueSizeText = propertiesView.findViewById(R.id.tv_propDialMultiValueSize);

        // Every list must exist before loadFolderFromIntent and loadVideoList run below, since
        // those methods clear and fill them.
        lockPrefs = new PinSettings(this);
        viewMode = lockPrefs.preferences.getInt("grid_view", 0);
        tempList = new ArrayList<>();
        storedPaths = new ArrayList<>();
        videoItems = new ArrayList<>();
        folderVideos = new ArrayList<>();
        allVideos = new ArrayList<>();
        selectedItems = new ArrayList<>();
        fileUtils = new AppUtils();
        lockedItems = new ArrayList<>();
        storageHelper = new SdcardChecker();
        tempList = new ArrayList<>();
        pendingItems = new ArrayList<>();
        allVideoItems = new ArrayList<>();
        ArrayList<String> thumbnails = new ArrayList<>();

        loadStorageName();
        // open pop up menu(more option)
        moreButton.setOnClickListener(new PopupClickListener(this, 2000));
        // loadFolderFromIntent fills folderVideos, loadVideoList turns it into videoItems and
        // setupRecyclerView binds them, so the three must run in this order.
        loadFolderFromIntent();
        loadVideoList();
        setupRecyclerView();

        // switch between list and grid view
        viewToggleButton.setOnClickListener(new ViewToggleClickListener(this, 2000));

        // back button
        backButton.setOnClickListener(new BackClickListener(this, 2000));

        // open pop up menu(action more option)
        actionMoreButton.setOnClickListener(new ActionMoreClickListener(this, 2000));

        // delete videos
        deleteButton.setOnClickListener(new DeleteClickListener(this, 2000));

        // close action mode
        closeActionButton.setOnClickListener(new CloseActionClickListener(this, 2000));

        // hide multiple videos
        hideButton.setOnClickListener(new HideClickListener(this, 2000));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Scans all videos, keeps those whose folderName equals the opened folder ignoring case, then
     * drops entries whose file no longer exists. After remove(i) the index steps back one, so the
     * element that slid into slot i is checked too; with missing files at 0 and 1, both are
     * removed. An empty scan or an empty folderName leaves folderVideos empty.
     */
    public void loadFolderVideos() {
        allVideos.clear();
        folderVideos.clear();
        VideoScanner retriever = new VideoScanner();
        retriever.loadVideos(this, allVideos);
        if (allVideos == null || allVideos.isEmpty()) {
            return;
        }
        if (!folderName.isEmpty()) {
            for (int j = 0; j < allVideos.size(); j++) {
                if (folderName.equalsIgnoreCase(allVideos.get(j).folderName)) {
                    folderVideos.add(allVideos.get(j));
                }
            }
            for (int i = 0; i < folderVideos.size(); i++) {
                if (!(new File(folderVideos.get(i).path).exists())) {
                    folderVideos.remove(i);
                    i = i - 1;
                }
            }
        }
    }

    /**
     * Hides the given videos by renaming each one to a dot-prefixed name in its folder and adding
     * it to the locked list kept by lockPrefs. The parent folder of the first item picks the route
     * for all of them. If its volume segment equals storageName, the rename goes through the
     * granted tree; otherwise it uses File.renameTo.
     */
    public final void lockVideos(ArrayList<VideoItem> selectedItems) {
        pendingItems.clear();
        if (selectedItems == null || selectedItems.isEmpty()) return;
        // String.valueOf on the parent File gives its path, from which extractStorageName reads
        // the volume segment.
        pendingFolderPath = String.valueOf(new File(selectedItems.get(0).path).getParentFile());
        if (extractStorageName(pendingFolderPath).equalsIgnoreCase(storageName)) {
            List<UriPermission> persistedUriPermissions = getContentResolver().getPersistedUriPermissions();
            // With no persisted grant, the request is parked in awaitingLockAccess and the items in
            // pendingItems. It resumes in onActivityResult after the user picks a tree.
            if (persistedUriPermissions.size() <= 0) {
                awaitingLockAccess = true;
                awaitingDeleteAccess = awaitingRenameAccess = false;
                pendingItems.addAll(selectedItems);
                showSdCardHintDialog();
            } else {
                // If the first persisted grant is for a different tree than the one saved in
                // lockPrefs, the call does nothing.
                if (isPermissionForStorage(persistedUriPermissions)) {
                    lockVideosWithUri(selectedItems, persistedUriPermissions.get(0).getUri());
                }
            }
        } else {
            for (int i = 0; i < selectedItems.size(); i++) {
                File file = new File(selectedItems.get(i).path);
                File hiddenFile = null;
                if (file.exists()) {
                    String parentDir = file.getParent();
                    // For example, /storage/emulated/0/Movies/a.mp4 becomes
                    // /storage/emulated/0/Movies/.a.mp4.
                    hiddenFile = new File(parentDir, "." + file.getName());
                    tempPath = hiddenFile.getPath();
                }
                boolean result = file.renameTo(hiddenFile);
                if (result) {
                    pendingItems.addAll(selectedItems);
                    fileUtils.scanMedia(selectedItems.get(i).path, this);
                    VideoItem item = new VideoItem();
                    // The locked record's size is parsed from sizeText. A sizeText that is not a
                    // plain number throws NumberFormatException, which the catch in
                    // showLockConfirmDialog takes.
                    item.size = Long.parseLong(selectedItems.get(i).sizeText);
                    item.path = tempPath;
                    item.name = new File(tempPath).getName();
                    // The stored locked list is read, extended by this item and written back, so
                    // earlier locked entries are kept.
                    lockedItems.clear();
                    lockedItems = lockPrefs.getLockedVideos();
                    lockedItems.add(item);
                    lockPrefs.setLockedVideos(lockedItems);
                    progressBar.setVisibility(View.VISIBLE);
                    // Shows the progress bar and posts VideoListUpdateRunnable with videoItems to
                    // run after one second, while the list is also rebuilt at once for each locked
                    // file.
                    new Handler().postDelayed(new VideoListUpdateRunnable(this, videoItems), 1000);
                    loadStorageName();
                    moreButton.setOnClickListener(new PopupClickListener(this, 2000));
                    loadFolderFromIntent();
                    loadVideoList();
                    setupRecyclerView();
                    AppUtils.showSnackbar(this, videoRecyclerView, "Videos is Locked, watch in at private folder");
                }
            }
        }
    }

    /**
     * The SD card form of the lock rename. The tree is rebuilt for each item and walked by path
     * segments from index 3, as in deleteVideoWithDocument. DocumentFile.renameTo takes only a
     * display name, so the text after the last slash of the dot-prefixed path is used. Each
     * success records the item with its original size and reloads the folder, the list and the
     * adapter.
     */
    public final void lockVideosWithUri(ArrayList<VideoItem> selectedItems, Uri treeUri) {
        for (int i = 0; i < selectedItems.size(); i++) {
            DocumentFile tree = DocumentFile.fromTreeUri(this, treeUri);
            File file = new File(selectedItems.get(i).path);
            long size = selectedItems.get(i).size;
            String dummyPath = file.getPath();
            String[] path = dummyPath.split("\\/");
            for (int j = 3; j < path.length; j++) {
                if (tree != null) {
                    tree = tree.findFile(path[j]);
                }
            }
            if (tree != null) {
                pendingItems.addAll(selectedItems);
                file = new File(selectedItems.get(i).path);
                String originalPath = selectedItems.get(i).path;
                String parentDir = file.getParent();
                File hiddenFile = new File(parentDir, "." + file.getName());
                String newPath = hiddenFile.getPath();
                tempPath = newPath;
                newPath = hiddenFile.getPath();
                boolean renamed = tree.renameTo(newPath.substring(newPath.lastIndexOf("/") + 1));
                if (renamed) {
                    fileUtils.scanMedia(originalPath, this);
                    VideoItem item = new VideoItem();
                    item.size = size;
                    item.path = tempPath;
                    item.name = new File(tempPath).getName();
                    lockedItems.clear();
                    lockedItems = lockPrefs.getLockedVideos();
                    lockedItems.add(item);
                    lockPrefs.setLockedVideos(lockedItems);
                    loadFolderVideos();
                    loadVideoList();
                    setupRecyclerView();
                    adapter.notifyDataSetChanged();
                    AppUtils.showSnackbar(this, selectedCountText, "Video is locked");
                }
            }
        }
    }

    /**
     * Compares only the first persisted grant with the tree saved in lockPrefs, so the list must
     * be non-empty; both callers check its size first.
     */
    public boolean isPermissionForStorage(List<UriPermission> permissionList) {
        if (permissionList.get(0).getUri().toString().equals(lockPrefs.getTreeUri())) {
            return true;
        } else
            return false;
    }

    /**
     * Picks the menu by the id of the tapped button: the toolbar more button gets the list menu
     * and the action-mode more button the action menu. Any other view shows an empty popup.
     */
    public void showPopUp(View view) {
        @SuppressLint("RestrictedApi") ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();

        if (view.getId() == R.id.img_toolbarList_more) {
            inflater.inflate(R.menu.umvalmenu_list, popup.getMenu());
        } else if (view.getId() == R.id.img_tbVideoList_actionMore) {
            inflater.inflate(R.menu.umvalmenu_action, popup.getMenu());
        }
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for the two handled items and false for every other id.
        final int itemId = item.getItemId();
        if (itemId == R.id.action_list_select) {
            enterActionMode();
        } else if (itemId == R.id.action_list_action_selectall) {
            // Toggle: the first tap selects every video and the second clears the selection.
            if (selectedItems.size() < videoItems.size()) {
                selectedItems.clear();
                selectedItems.addAll(videoItems);
            } else {
                selectedItems.clear();
            }
            showSelectedCount(selectedItems.size());
            adapter.notifyDataSetChanged();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Asks before locking. OK locks either the single row at position, when the hide option set
     * fromHideAction, or the current selection; both buttons then leave action mode. Exceptions
     * from locking are printed and swallowed, so action mode is still reset.
     */
    public void showLockConfirmDialog(int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(UmvalVideoActivity.this);
        alertDialog.setTitle(R.string.lock_conform);
        alertDialog.setMessage(R.string.lock_conform_desc);
        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (fromHideAction) {
                        fromHideAction = false;
                        if (selectedItems != null) {
                            selectedItems.clear();
                            // The selection is replaced by this one row so that lockVideos works
                            // on it alone.
                            selectedItems.add(videoItems.get(position));
                            lockVideos(selectedItems);
                        }
                    } else if (selectedItems != null && !selectedItems.isEmpty()) {
                        lockVideos(selectedItems);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                resetActionMode();
            }
        });

        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                lockDialog.dismiss();
                resetActionMode();
            }
        });
        lockDialog = alertDialog.create();
        lockDialog.show();
    }

    /**
     * Fills the single-video section from the four-slot array built in onOptionSelected and hides
     * the multi-video section.
     */
    public final void showPropertiesDialog(String[] property) {
        propertiesSingleLayout.setVisibility(View.VISIBLE);
        propertiesMultiLayout.setVisibility(View.GONE);
        fileTypeText.setText(R.string.file_type_prop);
        propertiesTitle.setText(property[0]);
        nameText.setText(property[0]);
        locationText.setText(property[1]);
        dateText.setText(property[2]);
        sizeText.setText(property[3]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A view can have only one parent, so the shared propertiesView is detached from the
        // previous dialog before it is attached again.
        if (propertiesView.getParent() != null) ((ViewGroup) propertiesView.getParent()).removeView(propertiesView);
        builder.setView(propertiesView);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                propertiesDialog.dismiss();
            }
        });
        propertiesDialog = builder.create();
        propertiesDialog.show();
    }

    /**
     * Builds a new adapter over videoItems and a GridLayoutManager for the current viewMode. It
     * then rewrites each row's viewType to match the mode and saves the mode through lockPrefs.
     * viewMode 1 gives three columns; any other value gives one column.
     */
    public void setupRecyclerView() {
        if (viewMode == 1) {
            adapter = new VideoListAdapter(videoItems, this, false);
            viewToggleButton.setImageResource(R.drawable.ic_view_grid);
            layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = adapter.getItemViewType(position);
                    Log.d("TAG_ITEM", "getSpanSize: " + type);
                    switch (type) {
                        case 0:
                            return 1;
                        case 1:
                            return 3;
                        case 2:
                            return 1;
                        default:
                            return -1;
                    }
                }
            });
            videoRecyclerView.setLayoutManager(layoutManager);
            videoRecyclerView.setHasFixedSize(true);
            videoRecyclerView.setItemAnimator(null);
            videoRecyclerView.setItemViewCacheSize(50);
        } else {
            adapter = new VideoListAdapter(videoItems, this, true);
            viewToggleButton.setImageResource(R.drawable.ic_view_list);
            layoutManager = new GridLayoutManager(this, 1);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = adapter.getItemViewType(position);
                    switch (type) {
                        case 0:
                        case 1:
                            return 1;
                        default:
                            return -1;
                    }
                }
            });
            videoRecyclerView.setLayoutManager(layoutManager);
        }
        // This runs after both branches, so it replaces the grid mode's cache size of 50 with one
        // slot per row.
        videoRecyclerView.setItemViewCacheSize(videoItems.size());
        videoRecyclerView.setAdapter(adapter);
        // The adapter is new on each call, so its listener is set every time.
        adapter.listener = this;
        // Row types are rewritten after the adapter is attached, and the final
        // notifyDataSetChanged rebinds every row with the new types.
        if (viewMode == 0) {
            unhideItems();
            lockPrefs.setViewMode(0);
            viewToggleButton.setImageResource(R.drawable.ic_view_list);
            videoRecyclerView.setLayoutManager(layoutManager);
        } else {
            hideItems();
            lockPrefs.setViewMode(1);
            viewToggleButton.setImageResource(R.drawable.ic_view_grid);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap on the row card plays the video, and a tap on the row's more button opens the
        // options sheet.
        if (view.getId() == R.id.cv_row_videoList) {
            findOriginalIndex(position);
            resetActionMode();
            boolean runningState = false;
            // Any running UmvalFloatingService is stopped before the player starts; the running
            // services are matched by class name.
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (UmvalFloatingService.class.getName().equals(service.service.getClassName())) {
                    runningState = true;
                    break;
                }
            }
            if (runningState) {
                stopService(new Intent(UmvalVideoActivity.this, UmvalFloatingService.class));
            }
            // The whole videoItems list is sent together with the tapped video's index in
            // allVideoItems.
            int originalPosition = findOriginalIndex(position);
            Intent playIntent = new Intent(UmvalVideoActivity.this, UmvalPlayerActivity.class);
            playIntent.putExtra("video_list", videoItems);
            playIntent.putExtra("video_position", originalPosition);
            playIntent.putExtra("FROM", "videoList");
            startActivity(playIntent);
        } else if (view.getId() == R.id.img_row_more_videoList) {
            // The sheet is given FROM as video_list, the row's name and its position.
            Bundle bundle = new Bundle();
            VideoOptionsSheet optionsSheet = new VideoOptionsSheet();
            bundle.putString("FROM", "video_list");
            bundle.putString("name", videoItems.get(position).name);
            bundle.putInt("click_position", position);
            optionsSheet.setArguments(bundle);
            optionsSheet.show(getSupportFragmentManager(), "bottom_view_video_list");
        }
    }


    @SuppressLint("SdCardPath")
    public final void renameWithDocument(Uri uri, String videoPath, String pendingName) {
        DocumentFile tree = DocumentFile.fromTreeUri(this, uri);

        String path = new File(videoPath).getPath();
        String[] testPath = path.split("\\/");

        for (int i = 3; i < testPath.length; i++) {
            if (tree != null) {
                tree = tree.findFile(testPath[i]);
            }
        }

        if (tree != null) {
            File newFile = buildRenamedFile(videoPath, pendingName);
            boolean result = tree.renameTo(newFile.getName());

            if (result) {
                fileUtils.scanMedia(renamedFile.getAbsolutePath(), this);
                progressBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new VideoRenamedRunnable(this), 1000);
            }
        }
    }

    /**
     * Only switches the toolbars and redraws; selectedItems and the count text are left as they
     * are.
     */
    public final void enterActionMode() {
        isActionMode = true;
        toolbarLayout.setVisibility(View.GONE);
        actionModeLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("MissingPermission")
    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UmvalVideoActivity.this);
        builder.setTitle(R.string.delete_dialog);
        builder.setMessage(R.string.delete_message);
        builder.setPositiveButton(R.string.del, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (selectedItems.isEmpty()) {
                    Toast.makeText(UmvalVideoActivity.this, "No video selected, no video delete", Toast.LENGTH_SHORT).show();
                } else {
                    pendingItems.clear();
                    for (int j = 0; j < selectedItems.size(); j++) {
                        String path = selectedItems.get(j).name;
                        try {
                            File file = new File(path);
                            if (file.exists() && !file.isDirectory()) {
                                boolean deleted = file.delete();
                                if (deleted) {
                                    fileUtils.scanMedia(path, UmvalVideoActivity.this);
                                    adapter.removeItems(selectedItems);
                                } else {
                                    // Only the last failing path is kept here; onActivityResult
                                    // works from the parked list.
                                    pendingDeletePath = path;
                                    List<UriPermission> persistedUriPermissions = getContentResolver().getPersistedUriPermissions();
                                    if (persistedUriPermissions.size() <= 0) {
                                        awaitingDeleteAccess = true;
                                        awaitingLockAccess = awaitingRenameAccess = false;
                                        // One hint for the whole selection; every waiting file is
                                        // parked in pendingItems.
                                        if (pendingItems.isEmpty()) showSdCardHintDialog();
                                        pendingItems.add(selectedItems.get(j));
                                    } else {
                                        if (isPermissionForStorage(persistedUriPermissions))
                                            deleteVideoWithDocument(UmvalVideoActivity.this, persistedUriPermissions.get(0).getUri(), pendingDeletePath);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Leaves action mode on every path, which clears selectedItems; parked files stay
                // in pendingItems.
                resetActionMode();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resetActionMode();
            }
        });
        AlertDialog customAlertDialog = builder.create();
        customAlertDialog.show();
    }

    /**
     * Explains that SD card access is needed. Yes opens the system tree picker with request 99,
     * whose result arrives in onActivityResult. Cancel only closes the dialog with a toast and
     * leaves the awaiting flag and pendingItems as they were.
     */
    public final void showSdCardHintDialog() {
        View inflater = getLayoutInflater().inflate(R.layout.umvalhint_sdcard_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(inflater);
        TextView yesButton = inflater.findViewById(R.id.tv_sdcard_hint_yes);
        yesButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 99);
                sdCardDialog.dismiss();
            }
        });
        TextView cancelButton = inflater.findViewById(R.id.tv_sdcard_hint_cancel);
        cancelButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View view) {
                sdCardDialog.dismiss();
                Toast.makeText(UmvalVideoActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
        sdCardDialog = builder.create();
        sdCardDialog.show();
    }
}
