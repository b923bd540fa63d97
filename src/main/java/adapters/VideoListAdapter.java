/*
 * Binds one folder's videos into the shared VideoRowAdapter row under their plain file names, and
 * the screen's isActionMode decides whether the check boxes show. The check box listener keeps the
 * screen's selectedItems in step with each tap and reports the new size to showSelectedCount.
 */
package adapters;

import android.view.View;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;

import database.VideoItem;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

/**
 * Rows of one folder's videos. In selection mode each row's check box adds its video to the
 * screen's selectedItems or takes it out.
 */
public class VideoListAdapter extends VideoRowAdapter<UmvalVideoActivity> {
    public VideoListAdapter(ArrayList<VideoItem> items, UmvalVideoActivity activity, boolean isListView) {
        super(items, activity, isListView);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoHolder holder, int position) {
        final VideoItem item = items.get(position);
        bind(holder, position, new File(item.path).getName(), activity.isActionMode, activity.selectedItems.contains(item),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box has toggled before onClick runs, so isChecked is the new state.
                        // holder is final so the listener can reach it, and item is the video
                        // bound at this time.
                        if (holder.checkBox.isChecked()) {
                            activity.selectedItems.add(item);
                        } else {
                            activity.selectedItems.remove(item);
                        }
                        activity.showSelectedCount(activity.selectedItems.size());
                    }
                });
    }
}
