/*
 * Closes the rename dialog on click without reading the typed name, so nothing is renamed.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import quavivik.videoplayer.flash.projector.videoplayer.Activity.UmvalVideoActivity;

/**
 * The rename dialog's Cancel: closes the dialog.
 */
public class CancelClickListener implements View.OnClickListener {
    public final UmvalVideoActivity activity;
    public final AlertDialog dialog;

    public CancelClickListener(UmvalVideoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses; the renaming is done by RenameClickListener on the dialog's other
        // button.
        dialog.dismiss();
    }
}
