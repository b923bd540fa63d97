// Stand-in for the AndroidX AppCompat AlertDialog (j.g_2 and dialog.ThemedDialog callers point at
// it): not the real library; a framework android.app.AlertDialog built from the builder's params.
package j;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

public class ThemedDialog extends AlertDialog {

    ThemedDialog(Context context) {
        super(context);
    }

    public static class ThemedDialogBuilder {
        public final AlertController.AlertParams params = new AlertController.AlertParams();
        private final Context context;

        public ThemedDialogBuilder(Context context) {
            this.context = context;
        }

        public ThemedDialogBuilder setTitle(int titleId) {
            params.mTitle = context.getText(titleId);
            return this;
        }

        public ThemedDialogBuilder setMessage(int messageId) {
            params.mMessage = context.getText(messageId);
            return this;
        }

        public ThemedDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            params.mPositiveButtonText = context.getText(textId);
            params.mPositiveButtonListener = listener;
            return this;
        }

        public ThemedDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            params.mNegativeButtonText = context.getText(textId);
            params.mNegativeButtonListener = listener;
            return this;
        }

        public ThemedDialogBuilder setView(View view) {
            params.mView = view;
            return this;
        }

        /**
         * A button without a listener only closes the dialog.
         */
        public ThemedDialog create() {
            ThemedDialog dialog = new ThemedDialog(context);
            if (params.mTitle != null) {
                dialog.setTitle(params.mTitle);
            }
            if (params.mMessage != null) {
                dialog.setMessage(params.mMessage);
            }
            if (params.mView != null) {
                dialog.setView(params.mView);
            }
            if (params.mPositiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, params.mPositiveButtonText, params.mPositiveButtonListener);
            }
            if (params.mNegativeButtonText != null) {
                dialog.setButton(BUTTON_NEGATIVE, params.mNegativeButtonText, params.mNegativeButtonListener);
            }
            return dialog;
        }
    }
}
