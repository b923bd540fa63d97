package quavivik.videoplayer.flash.projector.projector.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BaseActivity;

import app.adapters.ThumbnailAdapter;

import app.listeners.GalleryGridSpanLookup;

import app.loaders.MediaLoader;

import app.click.DebouncedClickListener;

import java.util.ArrayList;

import quavivik.videoplayer.flash.projector.R;

public class GalleryListActivity extends BaseActivity implements ThumbnailAdapter.ThumbnailItemListener {

    public RecyclerView recyclerView;          // RecyclerView to hold thumbnails
    public ArrayList<String> imagePaths = new ArrayList<>();  // List to store image paths
    public ThumbnailAdapter adapter;            // Adapter for the RecyclerView
    public ImageView backButton;               // Back button

    /**
     * The position indexes the list this screen loaded, and MainActivity uses it as an index into
     * its own loaded list, so both lists must hold the same items in the same order.
     */
    @Override
    public void onItemSelected(int position) {
        // Start MainActivity and pass selected position
        startActivity(new Intent(this, MainActivity.class)
                .putExtra("pos", position));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_list);

        // Initialize back button
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener( new DebouncedClickListener(2000L){
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });

        // Initialize RecyclerView
        recyclerView = findViewById(R.id.rvImage1);

        // Load image paths in background
        new GalleryLoadTask().execute();
    }

    // AsyncTask that loads the media paths in the background
    public class GalleryLoadTask extends AsyncTask<String, String, String> {

        public MediaLoader loader;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // MediaLoader will handle the loading logic
            loader = new MediaLoader(GalleryListActivity.this);
        }

        @Override
        public String doInBackground(String... strings) {
            // Fetch image paths using MediaLoader
            imagePaths = (ArrayList<String>) loader.load();
            // The result is never used; onPostExecute reads imagePaths instead.
            return "";
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Pass imagePaths to the ThumbnailAdapter
            adapter = new ThumbnailAdapter(
                    GalleryListActivity.this, // Context
                    GalleryListActivity.this, // Listener
                    imagePaths,
                    1,
                    true,
                    0,
                    7,
                    "#FFFFFF"
            );

            // Set GridLayoutManager with 1 column
            GridLayoutManager layoutManager = new GridLayoutManager(GalleryListActivity.this, 1);
            // Here "this" is the GalleryLoadTask, not the activity.
            layoutManager.setSpanSizeLookup(new GalleryGridSpanLookup(this));

            // Set adapter and layout manager to the RecyclerView
            recyclerView.setAdapter( adapter );
            recyclerView.setLayoutManager(layoutManager);
        }
    }
}
