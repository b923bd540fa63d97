/*
 * Shows one full-size theme image, chosen by the "pos" extra from a fixed list of ten drawables.
 * An apply button is handled by ThemeApplyListener and a back button by BackClickListener, each
 * built with this activity.
 */
package quavivik.videoplayer.flash.projector.projector.Activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.BaseActivity;

import app.listeners.BackClickListener;
import app.listeners.ThemeApplyListener;

import java.util.ArrayList;

import quavivik.videoplayer.flash.projector.R;

public class ScreenListDetailsActivity extends BaseActivity {
    public ArrayList<Integer> themeIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to precede setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_screen_list_details);
        initScreen();
        themeIds = new ArrayList<>();
        themeIds.add(R.drawable.img1);
        themeIds.add(R.drawable.img2);
        themeIds.add(R.drawable.img3);
        themeIds.add(R.drawable.img4);
        themeIds.add(R.drawable.img5);
        themeIds.add(R.drawable.img6);
        themeIds.add(R.drawable.img7);
        themeIds.add(R.drawable.img8);
        themeIds.add(R.drawable.img9);
        themeIds.add(R.drawable.img10);
        ImageView screenImage = findViewById(R.id.iv_theme);
        // With no "pos" extra the first image is shown; get() throws IndexOutOfBoundsException for
        // any value outside 0..9.
        screenImage.setImageResource(themeIds.get(getIntent().getIntExtra("pos", 0)));
        TextView applyButton = findViewById(R.id.iv_apply);
        applyButton.setOnClickListener( new ThemeApplyListener(this) );

        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener( new BackClickListener(this) );
    }
}
