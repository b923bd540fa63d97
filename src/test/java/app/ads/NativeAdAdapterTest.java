/*
 * Builds a RecyclerView over a NativeAdAdapter subclass whose content is "item 0", "item 1" and so
 * on. It then reads the children back as a space-separated string to check where ad rows fall for
 * a given item count and ad interval.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quavivik.videoplayer.flash.projector.projector.E_HowProjectWorks;

/** An ad row after every adInterval items, the other rows bound to their content. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdAdapterTest {

    private static RecyclerView list(int items, int adInterval) {
        BaseActivity activity = Robolectric.buildActivity(E_HowProjectWorks.class).setup().get();
        List<String> content = new ArrayList<>();
        for (int i = 0; i < items; i++) {
            content.add("item " + i);
        }
        RecyclerView recyclerView = new RecyclerView(activity, null);
        recyclerView.setAdapter(new NativeAdAdapter<String>(activity, 0, adInterval) {
            @Override
            public int getContentCount() {
                return content.size();
            }

            @Override
            public RecyclerView.ViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            // The position here indexes content, not the list. In the first test, the row after
            // the first ad shows item 3.
            @Override
            public void bindContentItem(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(content.get(position));
            }

            @Override
            public int getContentViewType(int position) {
                return 0;
            }
        });
        return recyclerView;
    }

    private static String rows(RecyclerView recyclerView) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            // substring(5) drops the "item " prefix, so "item 3" is written as 3. Any child that
            // is not a TextView is written as "ad".
            rows.append(row instanceof TextView ? ((TextView) row).getText().toString().substring(5) : "ad").append(' ');
        }
        return rows.toString().trim();
    }

    @Test
    public void anAdRowFollowsEveryFullGroupOfItems() {
        // Six items at interval 3 end with an ad after the sixth. With seven items the last one
        // gets no ad after it, since its group of three is not full.
        assertEquals("0 1 2 ad 3 4 5 ad", rows(list(6, 3)));
        assertEquals("0 1 2 ad 3 4 5 ad 6", rows(list(7, 3)));
    }

    @Test
    public void intervalZeroShowsNoAds() {
        assertEquals("0 1 2 3", rows(list(4, 0)));
    }
}
