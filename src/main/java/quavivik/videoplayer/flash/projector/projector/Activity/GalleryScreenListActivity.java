/*
 * Shows ten fixed thumbnail drawables in a three-column grid. When one is tapped, its index is
 * saved as the "isBackground" preference and GalleryListActivity is opened. ScreenAdapter calls
 * back into onScreenSelected through the ScreenItemListener interface. MainActivity later reads
 * that preference as an index into its own list of img1..img10. The order and length of screenIds
 * must therefore match that list.
 */
package quavivik.videoplayer.flash.projector.projector.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BaseActivity;

import app.adapters.ScreenAdapter;

import java.util.ArrayList;

import quavivik.videoplayer.flash.projector.R;

public class GalleryScreenListActivity extends BaseActivity implements ScreenAdapter.ScreenItemListener {

    public ImageView backButton;
    public RecyclerView recyclerView;
    public ArrayList<Integer> screenIds;
    public ScreenAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; the platform throws once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_screen_list);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // An item whose view type is 1 stretches across all three spans as a full-width row; any
        // other type fills a single cell.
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
    public void onScreenSelected(int position) {
        // apply() writes to disk in the background, but the in-memory preference changes at once,
        // so the next activity already reads the new index.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putInt("isBackground", position)
                .apply();

        // Notify adapter of the change
        adapter.notifyDataSetChanged();

        launchActivity(new Intent(this, GalleryListActivity.class));
    }
}
