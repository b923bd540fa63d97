/*
 * Confirms a folder rename typed into a dialog. Names that are blank or equal to the current name
 * ignoring case are dropped. A folder on storageVolume is renamed through the stored tree URI when
 * a matching persisted permission exists, otherwise the target is saved and a hint dialog shown;
 * any other folder is renamed directly with File.renameTo, media-scanned, and finished by
 * RenameDoneRunnable a second later.
 */
package app.player.listeners;

import android.content.DialogInterface;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.util.List;

import util.AppUtils;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class RenameListener implements DialogInterface.OnClickListener {
    private final VideoPlayerActivity activity;
    private final EditText nameInput;
    private final int position;

    public RenameListener(VideoPlayerActivity activity, EditText nameInput, int position) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newName = nameInput.getText().toString();
        String folderPath = activity.folderPaths.get(position);
        String currentName = new File(activity.folderPaths.get(position)).getName();

        if (newName.trim().length() == 0 || newName.equalsIgnoreCase(currentName)) {
            return;
        }

        String volID = activity.resolveVolumeName(folderPath);
        if (volID.equalsIgnoreCase(activity.storageVolume)) {
            // The source and new name are stored on the activity before either branch, so they are
            // set even when only the hint dialog appears.
            activity.pendingFolder = folderPath;
            activity.pendingBrowsePath = newName;

            Uri treeUri = null;
            List<UriPermission> persisted = activity.getContentResolver().getPersistedUriPermissions();
            // An empty permission list skips hasMatchingPermission entirely.
            boolean hasPermission = persisted.size() > 0 && activity.hasMatchingPermission(persisted);
            if (hasPermission) {
                treeUri = Uri.parse(activity.prefs.getTreeUri());
                activity.moveFileToSdCard(treeUri, folderPath, newName);
            } else {
                activity.pendingBrowse = true;
                // Only pendingBrowse is left true; the lock and delete flags are cleared.
                activity.pendingLock = activity.pendingDelete = false;
                activity.showSdCardHintDialog();
            }
        } else {
            File src = new File(folderPath);
            if (src.exists()) {
                // The target keeps the parent directory: renaming /sdcard/Clips to Trips gives
                // /sdcard/Trips.
                activity.renamedFile = new File(src.getParent(), newName);
            }
            if (src.renameTo(activity.renamedFile)) {
                activity.fileUtil.scanMedia(activity.renamedFile.getAbsolutePath(), activity);
                activity.progressBar.setVisibility(View.VISIBLE);
                // The no-argument Handler posts to the current thread's looper; after 1000 ms the
                // runnable refreshes and hides the progress bar.
                new Handler().postDelayed(new RenameDoneRunnable(activity), 1000L);
            } else {
                AppUtils.showSnackbar(activity, activity.mainList, "Some error occurs");
            }
        }
    }
}
