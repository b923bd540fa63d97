/*
 * Feature menu that StartingActivity opens once permissions are granted. Its five buttons share
 * one debounced listener that switches on view id: three buttons open the projector, flashlight or
 * video player screens through launchActivity, and the other two share or rate the app through
 * AppUtils. The back key is handed to the activity's OnBackPressedDispatcher.
 */
package quavivik.videoplayer.flash.projector.developer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ads.AppUtils;
import app.ads.BaseActivity;

import app.click.DebouncedClickListener;

import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.flashlight.MainActivity;
import quavivik.videoplayer.flash.projector.projector.Activity.ProjectorLaunchActivity;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.VideoPlayerActivity;

public class StartvideoplayerActivity extends BaseActivity {

    public ImageView startButton;
    public ImageView shareUsButton;
    public ImageView rateUsButton;
    public ImageView playerButton;
    public ImageView flashlightButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startvideoplayer);
        initScreen();
        flashlightButton = findViewById(R.id.gb_flashlight);
        playerButton = findViewById(R.id.gb_player);
        startButton = findViewById(R.id.gb_start);
        shareUsButton = findViewById(R.id.gb_shareus);
        rateUsButton = findViewById(R.id.gb_rateus);

        // Screen changes go through BaseActivity's launchActivity, while share and rate call
        // AppUtils directly with this activity as context; ids that are not listed are ignored.
        DebouncedClickListener clickListener = new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                switch (v.getId()) {
                    // The id gb_start here opens ProjectorLaunchActivity, while the same id in
                    // ExitActivity and StartingActivity leads elsewhere, because each layout binds
                    // it separately.
                    case R.id.gb_start:
                        launchActivity(new Intent(StartvideoplayerActivity.this, ProjectorLaunchActivity.class));
                        break;
                    case R.id.gb_shareus:
                        AppUtils.shareApp(StartvideoplayerActivity.this);
                        break;
                    case R.id.gb_flashlight:
                        // Per the imports, this MainActivity is the class from the flashlight
                        // package, not a top-level entry screen.
                        launchActivity(new Intent(StartvideoplayerActivity.this, MainActivity.class));
                        break;
                    case R.id.gb_player:
                        launchActivity(new Intent(StartvideoplayerActivity.this, VideoPlayerActivity.class));
                        break;
                    case R.id.gb_rateus:
                        AppUtils.rateApp(StartvideoplayerActivity.this);
                        break;
                }
            }
        };
        playerButton.setOnClickListener(clickListener);
        flashlightButton.setOnClickListener(clickListener);
        startButton.setOnClickListener(clickListener);
        shareUsButton.setOnClickListener(clickListener);
        rateUsButton.setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }
}
