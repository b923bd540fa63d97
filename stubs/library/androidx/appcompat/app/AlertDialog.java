// Stand-in for the AndroidX AppCompat AlertDialog: not the real library; a framework
// android.app.AlertDialog built from the builder's params.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {

    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * A public field here; AppCompat's Builder keeps its params private.
         */
        public final AlertController.AlertParams params = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            params.mTitle = context.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            params.mMessage = context.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            params.mPositiveButtonText = context.getText(textId);
            params.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            params.mNegativeButtonText = context.getText(textId);
            params.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setView(View view) {
            params.mView = view;
            return this;
        }

        /**
         * A button without a listener only closes the dialog.
         */
        public AlertDialog create() {
            // A framework dialog in the framework's default alert theme, unlike AppCompat, whose
            // dialog extends AppCompatDialog and uses the theme the builder resolved.
            AlertDialog dialog = new AlertDialog(context);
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
