/*
 * Serves the main screen's list in one of two modes, fixed by the constructor that ran: folder
 * rows drawn from the parallel names and counts lists, or video rows from a search result. Whether
 * videos is null decides the mode everywhere, including the count, the view type, the layout and
 * the binding. Folder rows read and change the hosting screen's folderPaths, selectedPaths,
 * selectedCount and inActionMode, so the screen and this adapter share the selection state.
 * removeItems keeps folderPaths, names and counts aligned by index.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.NativeAdAdapter;
import callbacks.PrivateActionListener;
import model.MediaItem;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

/**
 * The main screen's rows: its video folders (name, video count, and a check box in selection mode
 * that fills the screen's selectedPaths), or the videos a search found. Row clicks go to
 * clickListener.
 */
public class FileGridAdapter extends NativeAdAdapter<Object> {
    /**
     * The hosting screen. Folder rows take their paths and their selection state from it rather
     * than from this adapter.
     */
    private final VideoPlayerActivity screen;
    private ArrayList<String> names, counts;
    private ArrayList<MediaItem> videos;
    public PrivateActionListener clickListener;

    /** Folder rows; names and counts run parallel to the screen's folderPaths. */
    public FileGridAdapter(VideoPlayerActivity activity, ArrayList<String> names, ArrayList<String> counts, int mode, int adInterval) {
        super(activity, mode, adInterval);
        screen = activity;
        this.names = names;
        this.counts = counts;
    }

    /** Search result rows. */
    public FileGridAdapter(VideoPlayerActivity activity, ArrayList<MediaItem> videos, int mode, int adInterval) {
        super(activity, mode, adInterval);
        screen = activity;
        this.videos = videos;
    }

    @Override
    public int getContentCount() {
        // Only one of videos and names is set, by whichever constructor ran; the other stays null.
        return videos != null ? videos.size() : names.size();
    }

    @Override
    public int getContentViewType(int position) {
        // 1 is the ad row's type.
        return videos != null ? 2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 inflates the video row and any other type the folder row. Row picks its more
        // button by the root's id, so both layouts share one holder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType == 2 ? R.layout.umvalrow_video : R.layout.umvalrow_folder, parent, false);
        return new Row(view);
    }

    @Override
    public void bindContentItem(RecyclerView.ViewHolder holder, final int position) {
        final Row row = (Row) holder;
        // The listener captures position at bind time. RecyclerView binds a reused row again,
        // which replaces this listener, so each listener matches the row's current item.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        // Search rows show the video's name and folder and hide the more button's parent. They
        // return before any folder-only listener or the check box is set.
        if (videos != null) {
            row.name.setText(videos.get(position).name);
            row.detail.setText(videos.get(position).folderName);
            ((View) row.more.getParent()).setVisibility(View.GONE);
            return;
        }
        // The path comes from the screen's folderPaths at the same index as names and counts,
        // which is why removeItems drops all three together.
        final String path = screen.folderPaths.get(position);
        row.name.setText(names.get(position));
        row.detail.setText(screen.getString(R.string.folder_video_count, counts.get(position)));
        row.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        row.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clickListener.onItemLongClick(v, position);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        row.checkBox.setVisibility(screen.inActionMode ? View.VISIBLE : View.GONE);
        // The check state is restored from selectedPaths on every bind, since a recycled row's box
        // may still show the previous folder's state.
        row.checkBox.setChecked(screen.selectedPaths.contains(path));
        row.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked is the new state. A
                // tick adds the path and raises selectedCount; an untick removes it and lowers the
                // count. For example, with two folders selected, ticking a third passes 3 to
                // updateSelectedCount.
                if (row.checkBox.isChecked()) {
                    screen.selectedPaths.add(path);
                    screen.selectedCount++;
                } else {
                    screen.selectedPaths.remove(path);
                    screen.selectedCount--;
                }
                screen.updateSelectedCount(screen.selectedCount);
            }
        });
    }

    /** Drops the rows of the deleted folders, and their entries in the screen's folderPaths. */
    public void removeItems(ArrayList<String> paths) {
        // Each path is looked up afresh because a removal shifts later indices down. For example,
        // removing the paths at indices 1 and 3 of five finds the second one at index 2 after the
        // first removal. Paths not in folderPaths are skipped.
        for (String path : paths) {
            int i = screen.folderPaths.indexOf(path);
            if (i >= 0) {
                screen.folderPaths.remove(i);
                names.remove(i);
                counts.remove(i);
            }
        }
    }

    static class Row extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView name, detail;
        final ImageView more;

        Row(View view) {
            super(view);
            checkBox = view.findViewById(R.id.cb_row_select);
            name = view.findViewById(R.id.tv_row_name);
            detail = view.findViewById(R.id.tv_row_detail);
            // The video layout's root has the id cv_row_videoList, and its more button uses a
            // different id from the folder layout's, so this lookup depends on which layout was
            // inflated.
            more = view.findViewById(view.getId() == R.id.cv_row_videoList ? R.id.img_row_more_videoList : R.id.img_row_more);
        }
    }
}
