// Stand-in for the AndroidX AppCompat AlertController: not the real library; only the plain
// holder of what a dialog builder was given, read when an AlertDialog is created.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    /**
     * Takes no Context, unlike AppCompat's AlertParams, and holds only these fields.
     */
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public View mView;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }
}
