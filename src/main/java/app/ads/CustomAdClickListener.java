/*
 * On every click of the view it is set on, opens config.mLink through an ACTION_VIEW intent, using
 * the screen it was built with as the context.
 */
package app.ads;

import android.view.View;

/**
 * Opens the custom ad's link from the config.
 */
public class CustomAdClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public CustomAdClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLink(activity, AppUtils.config.mLink);
    }
}
