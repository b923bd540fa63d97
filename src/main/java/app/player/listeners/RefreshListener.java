/*
 * Swipe-to-refresh handler that stops the spinner immediately and then calls refreshViews, so the
 * indicator is not left showing while views rebuild.
 */
package app.player.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final VideoPlayerActivity activity;

    public RefreshListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshLayout.setRefreshing(false);
        activity.refreshViews();
    }
}
