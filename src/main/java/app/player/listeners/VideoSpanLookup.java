package app.player.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

/**
 * Grid span lookup for the video player's lists that gives every position exactly one span,
 * whatever the item's view type.
 */
public class VideoSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private final VideoPlayerActivity activity;

    public VideoSpanLookup(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        activity.adapter.getItemViewType(position);
        return 1;
    }
}
