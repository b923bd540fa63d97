// Stand-in for the AndroidX DialogFragment: not the real library; show() attaches it to the
// activity (onAttach), creates it (onCreate), makes its view (onCreateView) and shows that view in
// an android.app.Dialog whose dismissal calls onDismiss.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment implements DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;

    private Bundle arguments;
    private FragmentActivity activity;
    private int theme;
    private Dialog dialog;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    /**
     * The activity the dialog is shown on; null before it is shown and after it is dismissed.
     */
    public FragmentActivity getActivity() {
        return activity;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Only the theme is used: the dialog is made with it (0 = the default dialog theme).
     */
    public void setStyle(int style, int theme) {
        this.theme = theme;
    }

    public void show(FragmentManager manager, String tag) {
        // Runs the whole setup at once and ignores the tag, unlike AndroidX, which adds the
        // fragment by a transaction run later and can find it by that tag.
        activity = manager.activity;
        onAttach(activity);
        onCreate(null);
        dialog = new Dialog(activity, theme);
        View view = onCreateView(LayoutInflater.from(dialog.getContext()), null, null);
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity = null;
    }
}
