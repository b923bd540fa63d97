/*
 * Handles picking one folder from the activity's folder list: it collects that folder's videos,
 * matched case-insensitively by folderName, into tempList, drops entries whose files no longer
 * exist, then routes the batch by storage volume. A volume equal to storageVolume sends the batch
 * through lockList to lockFolders; any other volume goes straight to renameLockedFolders. The
 * folder index is fixed at construction and the dialog's which argument is not used.
 */
package app.player.listeners;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

import model.MediaItem;
import util.AppUtils;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class FolderSelectListener implements DialogInterface.OnClickListener {
    private final VideoPlayerActivity activity;
    private final int position;

    public FolderSelectListener(VideoPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Cleared first so a repeated click does not append to the previous folder's batch.
            activity.tempList.clear();
            String folder = activity.folderNames.get(position);
            if (activity.videoList != null && !activity.videoList.isEmpty() && !folder.isEmpty()) {
                for (int n = 0; n < activity.videoList.size(); n++) {
                    if (folder.equalsIgnoreCase(activity.videoList.get(n).folderName)) {
                        activity.tempList.add(activity.videoList.get(n));
                        // Overwritten on each match, so it ends as the parent directory of the
                        // last matching video; when nothing matches it keeps its earlier value.
                        activity.pendingName = String.valueOf(new File(activity.videoList.get(n).path).getParentFile());
                    }
                }
                for (int m = 0; m < activity.tempList.size(); m++) {
                    if (!new File(activity.tempList.get(m).path).exists()) {
                        activity.tempList.remove(m);
                        // Stepping back re-checks index m, which now holds the element shifted
                        // down by the removal.
                        m--;
                    }
                }
            }

            ArrayList<MediaItem> mutableList = activity.tempList;
            String volID = activity.resolveVolumeName(activity.pendingName);
            String volume = activity.resolveVolumeName(activity.pendingName);
            if (volume.equalsIgnoreCase(activity.storageVolume)) {
                if (mutableList != null && activity.lockList != null) {
                    // lockList is replaced by this batch rather than merged with its earlier
                    // contents.
                    activity.lockList.clear();
                    activity.lockList.addAll(mutableList);
                }
                activity.lockFolders(mutableList);
            } else {
                activity.renameLockedFolders(mutableList);
            }
        } catch (Exception e) {
            // A failure is printed and reported to the user.
            e.printStackTrace();
            AppUtils.showToast(activity, "Some Error Occurs");
        }
    }
}
