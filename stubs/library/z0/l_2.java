// Stand-in for the AndroidX DialogFragment: not the real library; show() attaches it to the
// activity (I = onAttach), creates it (L = onCreate), makes its view (O = onCreateView) and shows
// that view in an android.app.Dialog whose dismissal calls onDismiss. Fields: i = arguments,
// v = host; x0 = setStyle, u0 = dismiss.
package z0;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class l_2 implements DialogInterface.OnDismissListener {
    public Bundle i;
    public y_2 v;
    private int theme;
    private Dialog dialog;

    public void setArguments(Bundle arguments) {
        i = arguments;
    }

    public void I(Context context) {
    }

    public void L(Bundle savedInstanceState) {
    }

    public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Only the theme is used: the dialog is made with it (0 = the default dialog theme).
     */
    public void x0(int style, int theme) {
        this.theme = theme;
    }

    public void show(FragmentManager manager, String tag) {
        v = manager.host;
        I(v.c_3);
        L(null);
        dialog = new Dialog(v.c_3, theme);
        View view = O(LayoutInflater.from(dialog.getContext()), null, null);
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public void u0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        v = null;
    }
}
