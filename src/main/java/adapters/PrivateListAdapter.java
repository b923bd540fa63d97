package adapters;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import callbacks.PrivateActionListener;
import database.VideoItem;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateListActivity;

/**
 * Rows of the private folder's hidden videos (view type from VideoItem.viewType: 1 list, 4 grid).
 * In selection mode each row shows a check box that reports to the screen's toggleSelection.
 */
public class PrivateListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {
    public ArrayList<VideoItem> items;
    public final UmvalPrivateListActivity activity;
    public boolean isListView;
    public PrivateActionListener actionListener;

    public PrivateListAdapter(ArrayList<VideoItem> items, UmvalPrivateListActivity activity, boolean isListView) {
        this.items = items;
        this.activity = activity;
        this.isListView = isListView;
    }

    public void setItems(ArrayList<VideoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeVideos(ArrayList<VideoItem> videos) {
        items.removeAll(videos);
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
    public VideoListAdapter.VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoListAdapter.VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.umvalrow_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoListAdapter.VideoHolder holder, int position) {
        VideoItem item = items.get(position);
        File file = new File(item.path);
        // Hidden files carry a leading dot; the row shows the name they get back when unlocked.
        holder.nameText.setText(file.getName().substring(1));
        holder.detailText.setText(Formatter.formatFileSize(activity, file.length()));
        holder.checkBox.setVisibility(activity.actionModeActive ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(activity.selectedVideos.contains(item));
        holder.checkBox.setOnClickListener(v -> activity.toggleSelection(v, position));
        holder.itemView.setOnClickListener(v -> actionListener.onItemClick(v, position));
        holder.itemView.setOnLongClickListener(v -> {
            actionListener.onItemLongClick(v, position);
            return true;
        });
        holder.moreButton.setOnClickListener(v -> actionListener.onItemClick(v, position));
    }
}
