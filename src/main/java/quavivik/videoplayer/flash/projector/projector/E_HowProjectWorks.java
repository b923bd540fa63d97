/*
 * Shows a screen of three guide buttons and opens E_HowProjectWorksDetail for the one tapped,
 * telling it which guide to show through a "data" string extra of "1", "2" or "3". One shared
 * click listener picks the value from the tapped view's id, and both the on-screen back button and
 * the system back key end in the same back handling.
 */
package quavivik.videoplayer.flash.projector.projector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ads.BaseActivity;

import app.click.DebouncedClickListener;

import quavivik.videoplayer.flash.projector.R;

public class E_HowProjectWorks extends BaseActivity {

    public ImageView backButton;
    public ImageView guideButton1;
    public ImageView guideButton2;
    public ImageView guideButton3;
    public Intent detailIntent;


    /**
     * The system back key and the back button both land here, so back behaviour is defined in one
     * place.
     */
    @Override
    public void onBackPressed() {
        backHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_activity_how_project_works);
        initScreen();
        guideButton1 = findViewById(R.id.data1);
        guideButton2 = findViewById(R.id.data2);
        guideButton3 = findViewById(R.id.data3);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                E_HowProjectWorks.this.onBackPressed();
            }
        });


        // A single listener serves all three buttons; it tells them apart by view id, and a view
        // with any other id does nothing.
        DebouncedClickListener clickListener = new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                switch (v.getId()) {
                    case R.id.data1 : {
                        // The value "1" selects the LCD heading and text in
                        // E_HowProjectWorksDetail; "2" and "3" select the next two guides the same
                        // way.
                        detailIntent = new Intent(E_HowProjectWorks.this, E_HowProjectWorksDetail.class);
                        detailIntent.putExtra("data", "1");
                        launchActivity(detailIntent);
                        break;
                    }
                    case R.id.data2 : {
                        detailIntent = new Intent(E_HowProjectWorks.this, E_HowProjectWorksDetail.class);
                        detailIntent.putExtra("data", "2");
                        launchActivity(detailIntent);
                        break;
                    }
                    case R.id.data3 : {
                        detailIntent = new Intent(E_HowProjectWorks.this, E_HowProjectWorksDetail.class);
                        detailIntent.putExtra("data", "3");
                        launchActivity(detailIntent);
                        break;
                    }
                }
            }
        };
        guideButton1.setOnClickListener(clickListener);
        guideButton2.setOnClickListener(clickListener);
        guideButton3.setOnClickListener(clickListener);
    }
}
