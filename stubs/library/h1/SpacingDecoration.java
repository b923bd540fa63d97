// Stand-in for the spacing item decoration of the RecyclerView library: not the real library; the
// RecyclerView stand-in draws no decorations, so it holds nothing.
package h1;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public SpacingDecoration(Context context, int spacing) {
    }
}
