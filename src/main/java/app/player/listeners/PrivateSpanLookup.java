/*
 * Grid span lookup for the private list: items of view type 2 or 3 take 3 spans, every other type
 * takes 1, read from the adapter's items at each position.
 */
package app.player.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateListActivity;

public class PrivateSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private final UmvalPrivateListActivity activity;

    public PrivateSpanLookup(UmvalPrivateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        int type = activity.videoAdapter.items.get(position).viewType;
        if (type == 2 || type == 3) return 3;
        return 1;
    }
}
