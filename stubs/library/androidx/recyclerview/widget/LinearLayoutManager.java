// Stand-in for the AndroidX LinearLayoutManager: not the real library; it gives the RecyclerView
// stand-in its orientation and reports the first and last rows (every item has a row there).
// Reverse layout is not supported (every caller passes false).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    /**
     * Sets the orientation (1 = vertical, 0 = horizontal).
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) {
            recyclerView.setOrientation(orientation);
        }
    }

    /**
     * First visible item: 0, or -1 when the list shows no items.
     */
    public int findFirstVisibleItemPosition() {
        // The scroll position is ignored here: AndroidX returns the first row actually on screen,
        // not always 0.
        return rowCount() > 0 ? 0 : -1;
    }

    /**
     * Last visible item: the last item, or -1 when the list shows no items.
     */
    public int findLastVisibleItemPosition() {
        return rowCount() - 1;
    }

    private int rowCount() {
        return recyclerView == null ? 0 : recyclerView.getChildCount();
    }
}
