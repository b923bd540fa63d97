/*
 * Feeds the projector's screen images to NativeAdAdapter, and screenIds holds drawable ids in
 * display order. Each bind reads the kept index under isBackground from the default shared
 * preferences, so the check mark follows the stored choice. A change to that preference shows once
 * rows are bound again.
 */
package app.adapters;

import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BaseActivity;
import app.ads.NativeAdAdapter;

import java.util.List;

import quavivik.videoplayer.flash.projector.R;

/**
 * The projector's screens as thumbnails; the one kept under "isBackground" carries a check mark.
 * A tap reports the screen's index in the list.
 */
public class ScreenAdapter extends NativeAdAdapter<Integer> {
    public final ScreenItemListener listener;
    public final List<Integer> screenIds;

    public ScreenAdapter(BaseActivity activity, ScreenItemListener listener, List<Integer> screenIds, int mode, int adInterval) {
        super(activity, mode, adInterval);
        this.listener = listener;
        this.screenIds = screenIds;
    }

    @Override
    public int getContentCount() {
        return screenIds.size();
    }

    @Override
    public int getContentViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScreenHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_screen, parent, false));
    }

    @Override
    public void bindContentItem(RecyclerView.ViewHolder holder, final int position) {
        ScreenHolder row = (ScreenHolder) holder;
        row.screen.setImageResource(screenIds.get(position));
        // The value is read on every bind rather than cached, and with nothing stored, index 0 is
        // marked. It is compared with position, so it must be an index into screenIds, not a
        // drawable id.
        int current = PreferenceManager.getDefaultSharedPreferences(activity).getInt("isBackground", 0);
        row.check.setVisibility(position == current ? View.VISIBLE : View.GONE);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the index, not the drawable id; it can look up
                // screenIds.get(position) if it needs the image.
                listener.onScreenSelected(position);
            }
        });
    }

    public interface ScreenItemListener {
        void onScreenSelected(int position);
    }

    public static class ScreenHolder extends RecyclerView.ViewHolder {
        public final ImageView screen;
        public final ImageView check;

        public ScreenHolder(View itemView) {
            super(itemView);
            screen = itemView.findViewById(R.id.iv_screen_thumb);
            check = itemView.findViewById(R.id.iv_screen_check);
        }
    }
}
