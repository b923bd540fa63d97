/*
 * Farewell screen: iv_no returns to StartingActivity, iv_yes closes the whole task, and privacy
 * opens the policy page; back also closes the task.
 */
package quavivik.videoplayer.flash.projector.developer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ads.AppUtils;
import app.ads.BaseActivity;

import quavivik.videoplayer.flash.projector.R;

public class ThankYouActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        initScreen();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_no:
                // CLEAR_TOP finishes everything above an existing StartingActivity in the task, so
                // the exit and thank-you screens leave the stack.
                launchActivity(new Intent(this, StartingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.iv_yes:
                finishAffinity();
                break;
            case R.id.privacy:
                AppUtils.openPrivacyPolicy(this);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
