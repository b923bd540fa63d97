/*
 * Runs the projector view. Two VideoView players load the same chosen video, with a light image
 * shown over them, and two thumbnail lists of loaded media sit in a list layout that the back key
 * reveals. VideoLoadTask fills videoUris off the main thread, then builds both adapters and loads
 * the video at the "pos" extra. recyclerView1 follows recyclerView2 through a global-layout
 * listener and ScrollLogger. A screen image steps through ten drawables with previous and next
 * buttons, starting from the saved "isBackground" index.
 */
package quavivik.videoplayer.flash.projector.projector.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.BaseActivity;

import app.adapters.ThumbnailAdapter;

import app.listeners.SecondVideoPreparedListener;
import app.listeners.TouchListeners;
import app.listeners.VideoPreparedListener;

import app.loaders.MediaLoader;

import java.util.ArrayList;

import quavivik.videoplayer.flash.projector.R;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        ThumbnailAdapter.ThumbnailItemListener {
    /**
     * Index used when the launching intent carries no "pos" extra; in that case the first loaded
     * item is played.
     */
    public static final int DEFAULT_POSITION = 0;

    public RecyclerView recyclerView1, recyclerView2;
    public ThumbnailAdapter adapter1;
    public ThumbnailAdapter adapter2;
    public VideoView videoView1, videoView2;
    public ImageView lightImage, nextButton, previousButton, screenImage;
    public LinearLayout listLayout, bottomLayout;
    public RelativeLayout videoLayout1, videoLayout2;

    /**
     * VideoLoadTask replaces this on its background thread; until onPostExecute runs, it is the
     * empty list created here.
     */
    public ArrayList<String> videoUris = new ArrayList<>();
    public GridLayoutManager layoutManager1, layoutManager2;
    public AnimationDrawable lightAnimation;

    /**
     * Ten drawables stepped through by the previous and next buttons; onClick keeps currentIndex
     * within 0..size-1.
     */
    public ArrayList<Integer> imageIds;
    public int currentIndex;

    /**
     * Switches back to playback mode and loads the tapped item into both players; position comes
     * from ThumbnailAdapter and must be a valid index into videoUris.
     */
    @Override
    public void onItemSelected(int position) {
        videoLayout1.setVisibility(View.VISIBLE);
        videoLayout2.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        lightImage.setVisibility(View.VISIBLE);

        videoView1.setVideoURI(Uri.parse(videoUris.get(position)));
        videoView2.setVideoURI(Uri.parse(videoUris.get(position)));
    }

    @Override
    public void onBackPressed() {
        // If either video layout is visible, the screen is in playback mode, so back returns to
        // the list instead of leaving; otherwise handling passes to backHandler.
        if (videoLayout1.getVisibility() == View.VISIBLE ||
                videoLayout2.getVisibility() == View.VISIBLE) {
            lightImage.setVisibility(View.GONE);
            lightAnimation.stop();
            videoLayout1.setVisibility(View.GONE);
            videoLayout2.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // Both lists are redrawn now that their layouts are visible again.
            recyclerView1.invalidate();
            recyclerView2.invalidate();
            videoView1.pause();
            videoView2.pause();
        } else {
            backHandler.handle();
        }
    }

    /**
     * Loads media paths with MediaLoader off the UI thread while a progress dialog is shown.
     * onPostExecute relies on layoutManager1 and layoutManager2 already existing, and they do
     * because onCreate builds them before calling execute().
     */
    public class VideoLoadTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        public MediaLoader loader;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Created in onPreExecute, which runs on the UI thread, so the dialog is up before the
            // background load starts.
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            loader = new MediaLoader( MainActivity.this );
        }

        @Override
        public String doInBackground(String... strings) {
            // The cast assumes load() returns an ArrayList. The field is replaced rather than
            // filled, so only adapters built after this point see the loaded list.
            videoUris = (ArrayList<String>) loader.load();
            return "";
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            recyclerView1.setVisibility(View.VISIBLE);
            // adapter1 and adapter2 share the same list and differ only in their fourth argument,
            // 0 versus 1.
            adapter1 = new ThumbnailAdapter(
                    MainActivity.this, // Context
                    MainActivity.this, // Listener
                    videoUris,
                    0,
                    false,
                    0,
                    0,
                    "#000000"
            );
            recyclerView1.setLayoutManager( layoutManager1 );
            recyclerView1.setAdapter( adapter1 );

            recyclerView2.setVisibility(View.VISIBLE);
            adapter2 = new ThumbnailAdapter(
                    MainActivity.this,
                    MainActivity.this,
                    videoUris,
                    1,
                    false,
                    0,
                    0,
                    "#000000"
            );
            recyclerView2.setLayoutManager( layoutManager2 );
            recyclerView2.setAdapter( adapter2 );

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // "pos" defaults to 0. With no loaded media at that position, no video is set.
            if (getIntent().getIntExtra("pos", DEFAULT_POSITION) < videoUris.size()) {
                videoView1.setVideoURI(Uri.parse(videoUris.get(getIntent().getIntExtra("pos", DEFAULT_POSITION))));
                videoView2.setVideoURI(Uri.parse(videoUris.get(getIntent().getIntExtra("pos", DEFAULT_POSITION))));
            }
            // Each player gets its own prepared listener holding this task; what happens once a
            // video is ready is decided in those listener classes.
            videoView1.setOnPreparedListener(new VideoPreparedListener(this));
            videoView2.setOnPreparedListener(new SecondVideoPreparedListener(this));

        }
    }

    @Override
    public void onClick(View v) {
        // Only the previous and next buttons register this listener, so only these two ids are
        // handled, and any other id does nothing.
        switch (v.getId()) {
            case R.id.img_Previous:
                // Pre-decrement moves the index before the image is shown: from index 3, Previous
                // shows imageIds[2]; at 0, nothing happens.
                if (currentIndex > 0) {
                    screenImage.setImageResource(imageIds.get(--currentIndex));
                }
                break;

            case R.id.img_Next:
                // The upper bound is size-1, which is 9: from 4, Next shows imageIds[5]; at 9,
                // nothing happens.
                if (currentIndex < imageIds.size() - 1) {
                    screenImage.setImageResource(imageIds.get(++currentIndex));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize UI elements
        lightImage = findViewById(R.id.img_light_2);
        VideoView video1;
        VideoView video2;
        nextButton = findViewById(R.id.img_Next);
        previousButton = findViewById(R.id.img_Previous);
        screenImage = findViewById(R.id.img_screen);
        listLayout = findViewById(R.id.liner_1);
        videoLayout1 = findViewById(R.id.liner_video_1);
        videoLayout2 = findViewById(R.id.liner_video_2);
        bottomLayout = findViewById(R.id.ll2);
        recyclerView1 = findViewById(R.id.rcy_image);
        recyclerView2 = findViewById(R.id.rvImage1);
        // Initialize Image IDs
        imageIds = new ArrayList<>();
        imageIds.add(R.drawable.img1);
        imageIds.add(R.drawable.img2);
        imageIds.add(R.drawable.img3);
        imageIds.add(R.drawable.img4);
        imageIds.add(R.drawable.img5);
        imageIds.add(R.drawable.img6);
        imageIds.add(R.drawable.img7);
        imageIds.add(R.drawable.img8);
        imageIds.add(R.drawable.img9);
        imageIds.add(R.drawable.img10);

        previousButton.setOnClickListener( this );
        nextButton.setOnClickListener( this );
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The index is saved by GalleryScreenListActivity and is 0 if never set. It is used
        // directly as an index into imageIds, so it must lie in 0..9.
        int savedBackground = sharedPreferences.getInt("isBackground", 0);

        // currentIndex starts at the saved value so that previous and next step from the image
        // actually shown.
        currentIndex = savedBackground;
        screenImage.setImageResource(imageIds.get(savedBackground));
        lightImage.setBackgroundResource(R.drawable.movie_light);

        // The cast requires movie_light to be an AnimationDrawable; getBackground returns the
        // drawable set on the line above.
        lightAnimation = (AnimationDrawable) lightImage.getBackground();
        // One span, vertical orientation (1), not reversed; the second list below uses the same
        // arguments.
        layoutManager1 = new GridLayoutManager(this, 1, 1, false);
        // Every item takes the single span, whatever its view type.
        layoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter1.getItemViewType(position) == 1 ? 1 : 1;
            }
        });

        layoutManager2 = new GridLayoutManager(this, 1, 1, false);
        layoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter1.getItemViewType(position) == 1 ? 1 : 1;
            }
        });

        // ScrollLogger repeats each vertical scroll of recyclerView2 on recyclerView1.
        recyclerView2.addOnScrollListener(new ScrollLogger());
        // recyclerView1 receives TouchListeners.blockingListener; its position is set from
        // recyclerView2 by the listeners around this line.
        recyclerView1.setOnTouchListener( TouchListeners.blockingListener );
        // On every layout pass of recyclerView2, recyclerView1 moves to the matching item. At the
        // top (first visible item is 0) it goes to 0; otherwise it goes to the last visible item,
        // so items 4..6 on screen scroll recyclerView1 to 6.
        recyclerView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (layoutManager2.findFirstVisibleItemPosition() == 0) {
                    recyclerView1.scrollToPosition(layoutManager2.findFirstVisibleItemPosition());
                } else {
                    recyclerView1.scrollToPosition(layoutManager2.findLastVisibleItemPosition());
                }
            }
        });

        video1 = findViewById(R.id.bvp1);
        video2 = findViewById(R.id.bvp2);

        videoView1 = video1;
        videoView2 = video2;

        // The screen opens in playback mode; the list only appears after back is pressed.
        videoLayout1.setVisibility(View.VISIBLE);
        videoLayout2.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        lightImage.setVisibility(View.VISIBLE);

        // Load videos
        new VideoLoadTask().execute();
        Log.e("list ", " " + videoUris.size());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Logs scroll state and direction. On vertical movement it also calls
     * recyclerView1.smoothScrollBy with dy pushed 50 further in the same direction.
     */
    public class ScrollLogger extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                System.out.println("The RecyclerView is not scrolling");
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                System.out.println("Scrolling now");
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                System.out.println("Scroll Settling");
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx > 0) {
                System.out.println("Scrolled Right");
            } else if (dx < 0) {
                System.out.println("Scrolled Left");
            } else {
                System.out.println("No Horizontal Scrolled");
            }

            if (dy > 0) {
                System.out.println("Scrolled Downwards");
                // The extra 50 pixels push recyclerView1 further in the same direction: dy 12
                // gives smoothScrollBy(dx, 62).
                recyclerView1.smoothScrollBy(dx, (int) (Math.ceil(dy) + 50));
            } else if (dy < 0) {
                System.out.println("Scrolled Upwards");
                // Upward scrolls mirror this: dy -12 gives smoothScrollBy(dx, -62).
                recyclerView1.smoothScrollBy(dx, (int) (Math.floor(dy) - 50));
            } else {
                System.out.println("No Vertical Scrolled");
            }
        }
    }
}
