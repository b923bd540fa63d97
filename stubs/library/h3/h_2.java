// Stand-in for Glide's target: not the real library; the ImageView a load goes into.
package h3;

import android.widget.ImageView;

public class h_2 {
    public final ImageView view;

    public h_2(ImageView view) {
        this.view = view;
    }
}
