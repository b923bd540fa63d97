/*
 * Launch screen with two image buttons, video projector and video streaming. Both share one
 * ProjectorLaunchClickListener built with this activity and the value 2000L. That listener picks
 * the destination from the clicked view.
 */
package quavivik.videoplayer.flash.projector.projector.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import app.ads.BaseActivity;

import app.listeners.ProjectorLaunchClickListener;

import quavivik.videoplayer.flash.projector.R;

public class ProjectorLaunchActivity extends BaseActivity {
    public ImageView videoProjectorImage, videoStreamingImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectorlaunch);
        // initScreen runs after setContentView, so the layout views already exist when it is
        // called.
        initScreen();
        videoProjectorImage = findViewById(R.id.iv_videoprojector);
        videoStreamingImage = findViewById(R.id.iv_videostreaming);

        ProjectorLaunchClickListener listener = new ProjectorLaunchClickListener( this, 2000L );

        videoProjectorImage.setOnClickListener(listener);
        videoStreamingImage.setOnClickListener(listener);
    }



}
