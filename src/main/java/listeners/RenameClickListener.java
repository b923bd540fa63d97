/*
 * Checks the typed name, then renames in one of two ways. A path on the card named storageName
 * goes through the persisted document-tree grant, with the request stored on the activity so it
 * can resume once access is given. Any other path is renamed as a plain file, followed by a media
 * scan and a delayed refresh.
 */
package listeners;

import android.content.UriPermission;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.util.List;

import app.player.listeners.VideoRenamedRunnable;
import androidx.appcompat.app.AlertDialog;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;
import util.AppUtils;
import util.SdcardChecker;

/**
 * The rename dialog's Rename: gives the video at position the typed name, keeping its extension.
 * A file on the removable card is renamed through the granted document tree; with no grant yet
 * the card's tree is asked for first, and the rename resumes when it is granted.
 */
public class RenameClickListener implements View.OnClickListener {
    public final UmvalVideoActivity activity;
    public final EditText nameInput;
    public final int position;
    public final AlertDialog dialog;

    public RenameClickListener(UmvalVideoActivity activity, EditText nameInput, int position, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, so the early return below still leaves it closed.
        dialog.dismiss();
        String newName = nameInput.getText().toString().trim();
        // This code treats the row's name field as the full path.
        String path = activity.videoItems.get(position).name;
        // A blank name, or the current one, changes nothing.
        if (newName.isEmpty() || newName.equals(SdcardChecker.stripExtension(new File(path).getName()))) {
            return;
        }
        // The comparison ignores case; a match sends the rename through the document tree instead
        // of File.renameTo.
        if (activity.extractStorageName(path).equalsIgnoreCase(activity.storageName)) {
            activity.pendingRenamePath = path;
            activity.pendingName = newName;
            List<UriPermission> persisted = activity.getContentResolver().getPersistedUriPermissions();
            // With no persisted grant, only the rename flag is left set, so that when access
            // arrives the rename resumes and not a pending delete or lock.
            if (persisted.size() <= 0) {
                activity.awaitingRenameAccess = true;
                activity.awaitingDeleteAccess = activity.awaitingLockAccess = false;
                activity.showSdCardHintDialog();
            } else if (activity.isPermissionForStorage(persisted)) {
                activity.renameWithDocument(persisted.get(0).getUri(), path, newName);
            }
        } else if (new File(path).renameTo(activity.buildRenamedFile(path, newName))) {
            activity.fileUtils.scanMedia(activity.renamedFile.getAbsolutePath(), activity);
            activity.progressBar.setVisibility(View.VISIBLE);
            // VideoRenamedRunnable runs one second later on this thread's looper, while the
            // progress bar is showing.
            new Handler().postDelayed(new VideoRenamedRunnable(activity), 1000);
        } else {
            AppUtils.showSnackbar(activity, activity.videoRecyclerView, "Some error occurs");
        }
    }
}
