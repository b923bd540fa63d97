/*
 * Callback for a row's click and long click, given the row's position.
 */
package callbacks;

import android.view.View;

/** Row clicks the video list adapters report to their screen. */
public interface PrivateActionListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
