/*
 * RecyclerView adapter base that mixes a subclass's content items with native ad rows, placing one
 * ad after every adInterval content items, including after a last full group. Subclasses supply
 * the count, holders, binding and view types in content indices, and the adapter maps adapter
 * positions to those indices. View type 1 is reserved for ad rows. An adInterval of 0 turns ads
 * off.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import quavivik.videoplayer.flash.projector.R;

public abstract class NativeAdAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseActivity activity;
    public final int mode;
    public final int adInterval; // The interval at which to insert ads

    public NativeAdAdapter(BaseActivity context, int mode, int addInterval) {
        this.activity = context;
        this.mode = mode;
        this.adInterval = addInterval;
    }

    public abstract int getContentCount();

    public abstract RecyclerView.ViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void bindContentItem(RecyclerView.ViewHolder holder, int position);

    /**
     * i counts items in the current group, and each time it has reached adInterval before another
     * item, one ad is counted; a full last group adds one more. Example with adInterval 3: 7 items
     * give 2 ads and 9 rows, and 6 items give 2 ads and 8 rows.
     */
    @Override
    public int getItemCount() {
        int count = getContentCount();
        if (adInterval == 0) {
            return count;
        }
        int ad = 0, i = 0;
        for (int j = 0; j < count; j++) {
            if (i == adInterval) {
                ad++;
                i = 0;
            }
            i++;
        }
        return count + (Objects.equals(i, adInterval) ? ad + 1 : ad);
    }

    /**
     * Every ad position is recomputed on each call, as the count of earlier ads plus the content
     * index it precedes. Example with adInterval 3 and 7 items: ads sit at 3 and 7. Content view
     * types must not be 1, or onCreateViewHolder builds an ad holder for them.
     */
    @Override
    public int getItemViewType(int position) {
        if (adInterval == 0) {
            return getContentViewType(position);
        }
        ArrayList<Integer> ads = new ArrayList<>();
        int adCount = 0, s = 0;
        while (s < getContentCount()) {
            if (adCount == adInterval) {
                ads.add(ads.size() + s);
                adCount = 0;
            }
            adCount++;
            s++;
        }
        if (Objects.equals(adCount, adInterval)) {
            s = getContentCount();
            ads.add(ads.size() + s);
        }
        if (ads.contains(position)) {
            return 1;
        }
        position = toContentPosition(position);
        return getContentViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An ad row loads a new ad each time it is bound: mode 0 uses the full loader and any
        // other value uses the compact one.
        if (getItemViewType(position) == 1) { // Check if it's an ad
            if (mode == 0) {
                NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                AppUtils.loadNativeAd(this.activity, adHolder.adContainer);
            } else {
                NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                AppUtils.loadNativeAdCompact(this.activity, adHolder.adContainer);
            }
        } else {
            // Adjust position for actual item to bind, accounting for ads
            Log.d("TAG", "onBindViewHolder: " + position + " " + toContentPosition(position) + " " + getItemCount() + " " + getContentCount());
            bindContentItem(holder, toContentPosition(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            return createContentViewHolder(parent, viewType);
        }
    }

    public abstract int getContentViewType(int position);

    /**
     * i counts content rows since the last ad. A row reached when i equals adInterval is an ad and
     * resets i. Example with adInterval 3: position 8 passes ads at 3 and 7, giving content index
     * 6.
     */
    public final int toContentPosition(int position) {
        if (adInterval == 0) {
            return position;
        }
        int ad = 0, i = 0;
        for (int j = 0; j < position; j++) {
            if (i == adInterval) {
                ad++;
                i = 0;
            } else {
                i++;
            }
        }
        return position - ad;
    }

    public static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adContainer;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.native_ad_container);
        }
    }
}
