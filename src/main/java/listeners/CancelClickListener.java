package listeners;

import android.view.View;

import j.ThemedDialog;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

/**
 * The rename dialog's Cancel: closes the dialog.
 */
public class CancelClickListener implements View.OnClickListener {
    public final UmvalVideoActivity activity;
    public final ThemedDialog dialog;

    public CancelClickListener(UmvalVideoActivity activity, ThemedDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
