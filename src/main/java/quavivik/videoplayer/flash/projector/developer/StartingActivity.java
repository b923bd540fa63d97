/*
 * Home screen that holds an ad slot and five buttons, which share one debounced listener that
 * dispatches by view id. Start asks for storage and camera permissions on API 23 and later, and it
 * moves to StartvideoplayerActivity only when every permission is granted; on older versions it
 * moves on directly. A denial for which the system still allows a rationale brings up a dialog
 * whose buttons are handled by DenyDialogListener and RetryDialogListener. Back resets
 * AppUtils.exitCount and goes to ThankYouActivity.
 */
package quavivik.videoplayer.flash.projector.developer;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.click.DebouncedClickListener;
import listeners.DenyDialogListener;
import listeners.RetryDialogListener;

import app.ads.AppUtils;
import app.ads.BaseActivity;
import app.ads.CustomAdClickListener;
import app.ads.GlideImageLoadListener;

import com.bumptech.glide.Glide;

import quavivik.videoplayer.flash.projector.R;

public class StartingActivity extends BaseActivity {

    public ImageView startButton;
    public ImageView rateButton;
    public ImageView shareButton;
    public ImageView privacyButton;
    public ImageView moreButton;
    /**
     * Stays false until a result for request code 2296 arrives, and is recomputed on every such
     * result.
     */
    public boolean permissionsGranted = false;
    /**
     * All three are requested in one call, and grantResults returns them in this same order.
     */
    public String[] permissions = new String[]{
            permission.READ_EXTERNAL_STORAGE,
            permission.WRITE_EXTERNAL_STORAGE,
            permission.CAMERA,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);

        final ViewGroup containerView = findViewById(R.id.native_ad_container);
        // When the config asks for a custom ad, the custom layout goes into the container, its
        // card gets CustomAdClickListener, and Glide loads the configured image with
        // GlideImageLoadListener watching the load; otherwise AppUtils fills the container with a
        // native ad.
        if (AppUtils.config.customAd) {
            // Passing false makes inflate return the new item itself rather than the container, so
            // the item is added by hand and then used to find its own child views.
            View adItem = getLayoutInflater().inflate(R.layout.ad_layout_custom, containerView, false);
            containerView.addView(adItem);
            adItem.findViewById(R.id.cv_customad).setOnClickListener(new CustomAdClickListener(this));
            Glide.with(this).load(AppUtils.config.imageUrl).listener(new GlideImageLoadListener(containerView, adItem, this)).into((ImageView) adItem.findViewById(R.id.iv_customad_image));
            ((TextView) adItem.findViewById(R.id.tv_customad_title)).setText(AppUtils.config.mTitle);
        } else AppUtils.loadNativeAd(this, containerView);
        startButton = findViewById(R.id.gb_start);
        rateButton = findViewById(R.id.gb_rate);
        shareButton = findViewById(R.id.gb_share);
        privacyButton = findViewById(R.id.gb_privacy);
        moreButton = findViewById(R.id.gb_more);

        // One listener instance serves all five buttons, so the switch on view id picks the
        // action, and ids not listed do nothing.
        DebouncedClickListener clickListener = new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                switch (v.getId()) {
                    case R.id.gb_start:
                        checkPermissionsAndStart(StartingActivity.this);
                        break;
                    case R.id.gb_more:
                        moreApps();
                        break;
                    case R.id.gb_share:
                        AppUtils.shareApp(StartingActivity.this);
                        break;
                    case R.id.gb_privacy:
                        AppUtils.openPrivacyPolicy(StartingActivity.this);
                        break;
                    case R.id.gb_rate:
                        AppUtils.rateApp(StartingActivity.this);
                        break;
                }
            }
        };
        startButton.setOnClickListener(clickListener);
        rateButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        privacyButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

    }

    /**
     * Acts on the activity passed in, and its request code 2296 must match the check in
     * onRequestPermissionsResult, or the result is ignored.
     */
    public static void checkPermissionsAndStart(StartingActivity activity) {
        // Runtime permission requests exist from API 23 (M); on older versions permissions are
        // granted at install, so the next screen opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(activity.permissions, 2296);
        } else {
            activity.launchActivity(new Intent(activity, StartvideoplayerActivity.class));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2296) {
            // Starts true only if at least one result came back, so an empty array, as from a
            // cancelled request, leaves it false and nothing launches.
            permissionsGranted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                // ANDed across entries, so a single denial keeps it false; for example, GRANTED,
                // DENIED, GRANTED gives true, then false, then false.
                permissionsGranted = permissionsGranted && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // The dialog appears only when the system would still show a rationale; a
                    // denial without one shows no dialog and launches nothing.
                    if (shouldShowRequestPermissionRationale(permission)) {
                        new AlertDialog.Builder(StartingActivity.this)
                                .setTitle("Permission Denied")
                                .setInverseBackgroundForced(true)
                                .setMessage("Without those permission the app is unable to work. Are you sure you want to deny this permission?")
                                .setNegativeButton("I'M SURE", new DenyDialogListener(StartingActivity.this))
                                .setPositiveButton("RE-TRY", new RetryDialogListener(StartingActivity.this))
                                .show();
                    }
                }
            }
            // Continue only when every permission was granted
            if (permissionsGranted) {
                launchActivity(new Intent(StartingActivity.this, StartvideoplayerActivity.class));
            }
        }
    }

    private void moreApps() {
        // The default query is replaced by the config accountName when that is non-empty, and
        // accountName must be non-null because isEmpty is called on it.
        String query = "Example+Studio";
        if (!AppUtils.config.accountName.isEmpty())
            query = AppUtils.config.accountName;

        // Tries the market URI first; if no app handles it, the ActivityNotFoundException branch
        // opens the web store page with the same id.
        Uri marketUri = Uri.parse("market://developer?id=" + query + "&hl=en");
        Intent gotoMarketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        gotoMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(gotoMarketIntent);
        } catch (ActivityNotFoundException e) {
            Intent gotoBrowserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/developer?id=" + query + "&hl=en"));
            startActivity(gotoBrowserIntent);
        }
    }

    @Override
    public void onBackPressed() {
        AppUtils.exitCount = 0;
        launchActivity(new Intent(StartingActivity.this, ThankYouActivity.class));
    }
}
