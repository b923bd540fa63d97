/*
 * Switches the private list to a linear layout: it sets the adapter's list flag, retypes items of
 * view type 4 as type 1, records view mode 0 in storage, swaps the toolbar icon and installs a new
 * LinearLayoutManager with a ListItemAnimator.
 */
package app.player.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import animation.ListItemAnimator;
import app.click.DebouncedClickListener;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateListActivity;

public class ListLayoutClickListener extends DebouncedClickListener {
    private final UmvalPrivateListActivity activity;

    public ListLayoutClickListener(UmvalPrivateListActivity activity, long debounceMs) {
        super(debounceMs);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.videoAdapter.isListView = true;
        for (int i = 0; i < activity.videoList.size(); i++) {
            // Items of any other view type, such as 2 or 3, are left unchanged.
            if (activity.videoList.get(i).viewType == 4) {
                activity.videoList.get(i).viewType = 1;
            }
        }
        activity.storage.setViewMode(0);
        activity.toolbarImage.setImageResource(R.drawable.ic_view_list);
        activity.linearLayoutManager = new LinearLayoutManager(activity);
        activity.recyclerView.setLayoutManager(activity.linearLayoutManager);
        activity.recyclerView.setItemAnimator(new ListItemAnimator());
        // A full rebind is needed so every row picks up its changed view type and the new layout
        // manager.
        activity.videoAdapter.notifyDataSetChanged();
    }
}
