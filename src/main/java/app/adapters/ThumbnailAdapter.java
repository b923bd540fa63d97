/*
 * Feeds a list of video paths to NativeAdAdapter as thumbnail rows. The orientation, crop and
 * colour settings are fixed per adapter at construction and applied to every row it binds. Glide
 * loads each path's preview into the row's image, and the tapped index goes to listener.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BaseActivity;
import app.ads.NativeAdAdapter;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;
import quavivik.videoplayer.flash.projector.R;

/**
 * A row for each video: its first frame and its file name; a tap reports the video's index in
 * the list. The row's orientation is LinearLayout's (0: the frame beside the name, 1: above it);
 * centerCrop fills the frame's box, else the whole frame is shown; textColor colours the name.
 */
public class ThumbnailAdapter extends NativeAdAdapter<String> {
    public final ThumbnailItemListener listener;
    public final List<String> paths;
    public final int orientation;
    public final boolean centerCrop;
    public final int textColor;

    public ThumbnailAdapter(BaseActivity activity, ThumbnailItemListener listener, List<String> paths,
                            int orientation, boolean centerCrop, int mode, int adInterval, String textColor) {
        super(activity, mode, adInterval);
        this.listener = listener;
        this.paths = paths;
        this.orientation = orientation;
        this.centerCrop = centerCrop;
        // parseColor converts the colour string once, here. A string it cannot parse throws
        // IllegalArgumentException out of the constructor. For example, "#FFFFFF" gives opaque
        // white, 0xFFFFFFFF.
        this.textColor = Color.parseColor(textColor);
    }

    @Override
    public int getContentCount() {
        return paths.size();
    }

    @Override
    public int getContentViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_thumbnail, parent, false));
    }

    @Override
    public void bindContentItem(RecyclerView.ViewHolder holder, final int position) {
        ThumbnailHolder row = (ThumbnailHolder) holder;
        String path = paths.get(position);
        ((LinearLayout) row.itemView).setOrientation(orientation);
        row.thumbnail.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // Glide.with(activity) ties the load to the activity's lifecycle. A new load into the same
        // ImageView cancels any earlier load for it, so a recycled row does not end up showing the
        // previous path's frame.
        Glide.with(activity).load(path).into(row.thumbnail);
        // The name is the last path segment. For example, /sdcard/Movies/a.mp4 shows as a.mp4.
        row.name.setText(new File(path).getName());
        row.name.setTextColor(textColor);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(position);
            }
        });
    }

    public interface ThumbnailItemListener {
        void onItemSelected(int position);
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            name = itemView.findViewById(R.id.tv_video_name);
        }
    }
}
