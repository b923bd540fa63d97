/*
 * Binds the private folder's hidden videos into the shared VideoRowAdapter row. The screen's
 * actionModeActive sets check box visibility, and membership in selectedVideos sets the check
 * state. A check box tap hands the view and position to the screen's toggleSelection, leaving the
 * selection bookkeeping to the screen.
 */
package adapters;

import android.view.View;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;

import database.VideoItem;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateListActivity;

/**
 * Rows of the private folder's hidden videos. In selection mode each row's check box reports to
 * the screen's toggleSelection.
 */
public class PrivateListAdapter extends VideoRowAdapter<UmvalPrivateListActivity> {
    public PrivateListAdapter(ArrayList<VideoItem> items, UmvalPrivateListActivity activity, boolean isListView) {
        super(items, activity, isListView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, final int position) {
        // substring(1) drops the first character whatever it is, so each stored file name must
        // start with the hidden dot. For example, .clip.mp4 shows as clip.mp4.
        VideoItem item = items.get(position);
        // Hidden files carry a leading dot; the row shows the name they get back when unlocked.
        bind(holder, position, new File(item.path).getName().substring(1), activity.actionModeActive,
                activity.selectedVideos.contains(item), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.toggleSelection(v, position);
                    }
                });
    }
}
