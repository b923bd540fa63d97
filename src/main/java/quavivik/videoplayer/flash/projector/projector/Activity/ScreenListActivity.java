/*
 * Shows the same ten thumbnail drawables in a three-column grid and opens
 * ScreenListDetailsActivity with the tapped index as the "pos" extra. Unlike
 * GalleryScreenListActivity, it saves nothing to preferences. ScreenListDetailsActivity uses "pos"
 * to index its own ten-image list, so both lists must keep the same length and order. The grid is
 * refreshed each time the screen resumes.
 */
package quavivik.videoplayer.flash.projector.projector.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BaseActivity;

import app.adapters.ScreenAdapter;

import java.util.ArrayList;

import quavivik.videoplayer.flash.projector.R;

public class ScreenListActivity extends BaseActivity implements ScreenAdapter.ScreenItemListener {
    public RecyclerView recyclerView;
    public ArrayList<Integer> screenIds;
    public ScreenAdapter adapter;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the platform throws once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_screen_list);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.rvScreen);

        // Initialize screen IDs
        screenIds = new ArrayList<>();
        screenIds.add(R.drawable.img_thumb1);
        screenIds.add(R.drawable.img_thumb2);
        screenIds.add(R.drawable.img_thumb3);
        screenIds.add(R.drawable.img_thumb4);
        screenIds.add(R.drawable.img_thumb5);
        screenIds.add(R.drawable.img_thumb6);
        screenIds.add(R.drawable.img_thumb7);
        screenIds.add(R.drawable.img_thumb8);
        screenIds.add(R.drawable.img_thumb9);
        screenIds.add(R.drawable.img_thumb10);

        // Initialize the adapter
        adapter = new ScreenAdapter(
                this,
                this,
                screenIds,
                0,
                9
        );

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // An item whose view type is 1 fills all three columns as its own row; any other item
        // takes one cell, so three sit side by side.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 1 ? 3 : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate sets adapter before onResume runs; each return to the foreground rebinds every
        // row.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScreenSelected(int position) {
        // position is the adapter position reported by ScreenAdapter, and
        // ScreenListDetailsActivity uses it directly as an index.
        launchActivity(
                new Intent(this, ScreenListDetailsActivity.class)
                        .putExtra("pos", position)
        );
    }
}
