// Stand-in for the Material SnackbarContentLayout: not the real library; a row with the message
// (id snackbar_text) and the action button, hidden until an action is set.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;

public class SnackbarContentLayout extends LinearLayout {
    final TextView messageView;
    final Button actionView;

    SnackbarContentLayout(Context context) {
        super(context);
        messageView = new TextView(context);
        messageView.setId(R.id.snackbar_text);
        messageView.setTextColor(Color.WHITE);
        // The action button gets no id here, unlike the library's layout, where it has the id
        // snackbar_action.
        actionView = new Button(context);
        actionView.setVisibility(GONE);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(actionView);
    }

    public Button getActionView() {
        return actionView;
    }
}
