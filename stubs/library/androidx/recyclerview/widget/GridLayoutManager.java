// Stand-in for the AndroidX GridLayoutManager: not the real library; the RecyclerView stand-in
// puts one item per row, so span counts and span sizes do not change its rows.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
    }

    /**
     * The lookup is dropped here, unlike AndroidX, which asks it how many spans each position
     * takes.
     */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
