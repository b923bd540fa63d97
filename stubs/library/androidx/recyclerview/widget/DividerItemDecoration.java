// Stand-in for the AndroidX DividerItemDecoration: not the real library; the RecyclerView stand-in
// draws no decorations, so it holds nothing.
package androidx.recyclerview.widget;

import android.content.Context;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    /**
     * Both arguments are ignored here, while AndroidX reads the list divider drawable from the
     * context's theme and draws it between rows.
     */
    public DividerItemDecoration(Context context, int orientation) {
    }
}
