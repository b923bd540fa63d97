/*
 * Entry screen with three image buttons: gallery, theme and how-to-use. All three share one
 * GalleryClickListener, which is built with this activity and the value 2000L. That listener tells
 * the views apart and decides what each click does.
 */
package quavivik.videoplayer.flash.projector.projector.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import app.ads.BaseActivity;

import app.listeners.GalleryClickListener;

import quavivik.videoplayer.flash.projector.R;

public class GalleryActivity extends BaseActivity {

    public ImageView themeImage;
    public ImageView galleryImage;
    public ImageView howToUseImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        initScreen();

        // Reference your UI elements
        galleryImage = findViewById(R.id.img_gallery);
        themeImage   = findViewById(R.id.img_theme);
        howToUseImage = findViewById(R.id.ivHowToUse);

        // A single instance serves all three views, so any per-click state it keeps is shared
        // between them rather than tracked per button.
        GalleryClickListener listener = new GalleryClickListener( this, 2000L );

        galleryImage.setOnClickListener( listener );
        themeImage.setOnClickListener( listener );
        howToUseImage.setOnClickListener( listener );
    }
}
