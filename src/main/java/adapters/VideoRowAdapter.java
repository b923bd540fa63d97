/*
 * Holds the list of videos and the row-binding steps shared by the folder screen and the private
 * screen. Subclasses only choose the shown name, the selection flags and the check box listener,
 * then call bind from onBindViewHolder. onCreateViewHolder ignores viewType, so list and grid rows
 * share one layout and differ only in detailText's visibility. setItems swaps the list and
 * removeItems edits it in place, and both redraw every row.
 */
package adapters;

import android.text.format.Formatter;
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

/**
 * What the rows of a folder's videos and of the private list share: the videos (view type from
 * VideoItem.viewType: 1 list, 4 grid) and a row with name, size (left out in the grid), a check
 * box shown in selection mode and a more button.
 */
public abstract class VideoRowAdapter<A> extends RecyclerView.Adapter<VideoRowAdapter.VideoHolder> {
    public ArrayList<VideoItem> items;
    /**
     * The hosting screen, typed by the subclass so that binding code can read that screen's
     * selection fields directly.
     */
    public final A activity;
    public boolean isListView;
    /** Where a row's taps go. The screen sets it after the adapter, so it is read at tap time. */
    public PrivateActionListener listener;

    public VideoRowAdapter(ArrayList<VideoItem> items, A activity, boolean isListView) {
        this.items = items;
        this.activity = activity;
        this.isListView = isListView;
    }

    public void setItems(ArrayList<VideoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeItems(ArrayList<VideoItem> removed) {
        // removeAll drops every element equal to one in removed according to equals, so duplicates
        // of a removed item are dropped too.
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

    /** Shows the row of the video at position; a tap on the row or its more button and a long press go to listener. */
    public void bind(VideoHolder holder, final int position, String name, boolean selecting, boolean selected,
                     View.OnClickListener checkListener) {
        holder.nameText.setText(name);
        // The size is read from disk on each bind. File.length gives 0 for a missing file, which
        // shows as zero bytes.
        holder.detailText.setText(Formatter.formatFileSize(holder.itemView.getContext(), new File(items.get(position).path).length()));
        holder.detailText.setVisibility(isListView ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(selecting ? View.VISIBLE : View.GONE);
        // setChecked does not fire an OnClickListener, so restoring the state here leaves the
        // screen's selection untouched.
        holder.checkBox.setChecked(selected);
        holder.checkBox.setOnClickListener(checkListener);
        // One listener serves both the row and the more button, so the screen tells them apart by
        // the view passed in.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.moreButton.setOnClickListener(click);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(v, position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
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
            // The more button is looked up by the video-list id, which matches the single
            // umvalrow_video layout every row uses.
            moreButton = itemView.findViewById(R.id.img_row_more_videoList);
        }
    }
}
