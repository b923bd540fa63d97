package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import callbacks.PrivateActionListener;
import database.VideoItem;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

/**
 * Rows of one folder's videos (view type from VideoItem.viewType: 1 list, 4 grid). In selection
 * mode each row shows a check box that adds its video to the screen's selectedItems or takes it
 * out; the grid leaves out the size.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {
    public ArrayList<VideoItem> items;
    public final UmvalVideoActivity activity;
    public final boolean isListView;
    public PrivateActionListener listener;

    public VideoListAdapter(ArrayList<VideoItem> items, UmvalVideoActivity activity, boolean isListView) {
        this.items = items;
        this.activity = activity;
        this.isListView = isListView;
    }

    public void setItems(ArrayList<VideoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeItems(ArrayList<VideoItem> removed) {
        items.removeAll(removed);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.umvalrow_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        VideoItem item = items.get(position);
        holder.nameText.setText(new File(item.path).getName());
        holder.detailText.setText(activity.formatFileSize(item.path));
        holder.detailText.setVisibility(isListView ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(activity.isActionMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(activity.selectedItems.contains(item));
        holder.checkBox.setOnClickListener(v -> {
            if (holder.checkBox.isChecked()) {
                activity.selectedItems.add(item);
            } else {
                activity.selectedItems.remove(item);
            }
            activity.showSelectedCount(activity.selectedItems.size());
        });
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(v, position);
            return true;
        });
        holder.moreButton.setOnClickListener(v -> listener.onItemClick(v, position));
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, detailText;
        public final CheckBox checkBox;
        public final View moreButton;

        public VideoHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_row_name);
            detailText = itemView.findViewById(R.id.tv_row_detail);
            checkBox = itemView.findViewById(R.id.cb_row_select);
            moreButton = itemView.findViewById(R.id.img_row_more_videoList);
        }
    }
}
