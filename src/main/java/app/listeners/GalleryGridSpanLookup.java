/*
 * Answers GridLayoutManager's span query with the same value for every position, so no row is
 * widened or narrowed by its content.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import quavivik.videoplayer.flash.projector.projector.Activity.GalleryListActivity;

public class GalleryGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final GalleryListActivity.GalleryLoadTask task;

    public GalleryGridSpanLookup(GalleryListActivity.GalleryLoadTask task) {
        this.task = task;
    }

    @Override
    public int getSpanSize(int position) {
        // The gallery's grid has one column: a video row and an ad row each fill it.
        return 1;
    }
}
