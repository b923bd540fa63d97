/*
 * Exit screen that sends the user to ThankYouActivity from either the start button or the back
 * key, and both paths first reset the shared AppUtils.exitCount to zero.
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

public class ExitActivity extends BaseActivity {

    public ImageView startButton;

    @Override
    public void onBackPressed() {
        AppUtils.exitCount = 0;
        launchActivity(new Intent(ExitActivity.this, ThankYouActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        initScreen();
        startButton = findViewById(R.id.gb_start);
        // Does the same reset and launch as onBackPressed, so the button and the back key leave
        // AppUtils in the same state.
        startButton.setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                AppUtils.exitCount = 0;
                launchActivity(new Intent(ExitActivity.this, ThankYouActivity.class));
            }
        });


    }

}
