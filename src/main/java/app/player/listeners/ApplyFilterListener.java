/*
 * Dialog confirm handler that turns the activity's selected folder paths into bare folder names,
 * gathers every video whose folderName matches one, and splits those videos by storage volume.
 * Videos whose volume equals storageVolume go to lockList and then lockFolders; the rest go to
 * pendingList and then renameLockedFolders. It works only through lists shared on the activity,
 * and always ends by leaving action mode.
 */
package app.player.listeners;

import android.content.DialogInterface;

import java.io.File;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class ApplyFilterListener implements DialogInterface.OnClickListener {
    private final VideoPlayerActivity activity;

    public ApplyFilterListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.renameList.clear();
        int count = 0;
        // Each pass appends the last path segment and removes the entry at i; stepping i back
        // while count is below the size keeps the work at index 0, so "/storage/Movies" becomes
        // "Movies", leaving the same set of names for the contains check below.
        for (int i = 0; i < activity.selectedPaths.size(); i++) {
            count++;
            activity.selectedPaths.add(activity.selectedPaths.get(i)
                    .substring(activity.selectedPaths.get(i).lastIndexOf("/") + 1));
            activity.selectedPaths.remove(i);
            if (count < activity.selectedPaths.size()) {
                --i;
            }
        }
        for (int j = 0; j < activity.videoList.size(); j++) {
            if (activity.selectedPaths.contains(activity.videoList.get(j).folderName)) {
                activity.renameList.add(activity.videoList.get(j));
                String.valueOf(new File(activity.videoList.get(j).path).getParentFile());
            }
        }

        if (activity.pendingList != null && activity.lockList != null) {
            activity.lockList.clear();
            activity.pendingList.clear();
        }
        // Each item's volume is resolved from its own path, so one selection can feed both lists.
        for (int k = 0; k < activity.renameList.size(); k++) {
            String volume = activity.resolveVolumeName(activity.renameList.get(k).path);
            if (volume.equalsIgnoreCase(activity.storageVolume)) {
                activity.lockList.add(activity.renameList.get(k));
            } else {
                activity.pendingList.add(activity.renameList.get(k));
            }
        }
        if (activity.lockList != null && !activity.lockList.isEmpty()) {
            activity.lockFolders(activity.lockList);
        }
        if (activity.pendingList != null && !activity.pendingList.isEmpty()) {
            activity.renameLockedFolders(activity.pendingList);
        }
        activity.exitActionMode();
    }
}
