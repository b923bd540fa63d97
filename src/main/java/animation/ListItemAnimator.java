package animation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The item animator the private list gets when it turns to a list; the rows take no animation of
 * their own.
 */
public class ListItemAnimator extends RecyclerView.ItemAnimator {
}
