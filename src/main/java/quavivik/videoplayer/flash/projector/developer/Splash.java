/*
 * Launch screen that sets up ad state before BaseActivity's onCreate runs, then waits for the base
 * class to report either load completion or a connection error. On completion it moves to
 * StartingActivity. On error it shows a snackbar that stays up, and its Retry action is handled by
 * RetryClickListener.
 */
package quavivik.videoplayer.flash.projector.developer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.ads.AppUtils;
import app.ads.BaseActivity;

import listeners.RetryClickListener;

import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.developer.service.AppOpenManager;

@SuppressLint("CustomSplashScreen")
public class Splash extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The server config is fetched again once the network is available
        AppUtils.isLaunchPending = true;
        AppOpenManager appOpenManager= AppOpenManager.instance;
        // With ads enabled, any app-open ad cached on the manager singleton is cleared, and the
        // null check covers the case where no manager exists yet; otherwise this activity's
        // component name is added to the manager's exclusion set.
        if (AppUtils.isAdEnabled()){
            if (appOpenManager!=null)
                appOpenManager.appOpenAd=null;
        }else {
            if (!getComponentName().toString().isEmpty())
                AppOpenManager.excludedActivities.add(getComponentName().toString());
        }
        // These steps run before super.onCreate, so the flags are already set when the base class
        // starts its own setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

    }

    @Override
    public void onLoadComplete() {
        // The same target is reached either way: with ads enabled it uses plain startActivity,
        // otherwise BaseActivity's launchActivity.
        if (AppUtils.isAdEnabled()){
            startActivity(new Intent(Splash.this, StartingActivity.class));
        }
        else {
            launchActivity(new Intent(Splash.this, StartingActivity.class));
        }
    }

    @Override
    public void onConnectionError() {
        showErrorSnackbar("Cannot connect to Server!");
    }

    public final void showErrorSnackbar(String errorMessage) {
        // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or its action is
        // tapped.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.splashContainer), errorMessage, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Retry", new RetryClickListener(this));

        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView().setTextColor(Color.RED);

        TextView textView = snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);

        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and every activity below it in the task, so back
        // from the splash leaves the app.
        finishAffinity();
    }
}
