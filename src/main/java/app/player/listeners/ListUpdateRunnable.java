/*
 * Runnable that hands a prepared raw list to the private list adapter through setItems, logging
 * the list under the tag "zzz" first; the activity's adapter is read when run, not at
 * construction.
 */
package app.player.listeners;

import android.util.Log;

import java.util.ArrayList;

import adapters.PrivateListAdapter;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalPrivateListActivity;

public class ListUpdateRunnable implements Runnable {
    private final UmvalPrivateListActivity activity;
    private final ArrayList items;

    public ListUpdateRunnable(UmvalPrivateListActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        PrivateListAdapter adapter = activity.videoAdapter;
        Log.d("zzz", "run: "+items);
        adapter.setItems(items);

    }
}
