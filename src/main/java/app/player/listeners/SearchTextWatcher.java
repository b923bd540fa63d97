/*
 * Live search over the video list: after each edit made while the search field has focus, it
 * rebuilds searchResults from videoList by case-insensitive name substring and swaps the screen to
 * a freshly built single-column result list. Only afterTextChanged does any work.
 */
package app.player.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import adapters.FileGridAdapter;
import model.MediaItem;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class SearchTextWatcher implements TextWatcher {
    private final VideoPlayerActivity activity;

    public SearchTextWatcher(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits arriving while another view holds focus are ignored.
        if (activity.getCurrentFocus() != activity.searchInput) return;

        String query = s.toString();
        // Inline filter functionality
        activity.searchResults = new ArrayList<>();
        for (MediaItem item : activity.videoList) {
            // An empty query matches every item, since every string contains the empty string;
            // "Cat" matches "my cat.mp4".
            if (item.name.toLowerCase().contains(query.toLowerCase())) {
                activity.searchResults.add(item);
            }
        }
        activity.videoSearcher = new FileGridAdapter(activity, activity.searchResults, 0, 7);
        // A span count of 1 with VideoSpanLookup, which gives each position one span, yields a
        // single column.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        layoutManager.setSpanSizeLookup(new VideoSpanLookup(activity));
        activity.searchList.setVisibility(View.VISIBLE);
        activity.playerPanel.setVisibility(View.GONE);
        activity.mainList.setVisibility(View.GONE);
        // A new adapter and layout manager are built on every keystroke, replacing the previous
        // ones.
        activity.searchList.setAdapter(activity.videoSearcher);
        activity.searchList.setLayoutManager(layoutManager);
        activity.videoSearcher.clickListener = activity;
    }
}
