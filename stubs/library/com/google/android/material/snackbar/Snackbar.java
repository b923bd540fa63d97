// Stand-in for the Material Snackbar: not the real library; show() adds its layout `view` at the
// bottom of the screen's content view (found up from the given view); a LENGTH_SHORT one removes
// itself after 1.5 s, and a tap on the action runs the listener and removes it.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;

    public final FrameLayout view;
    private final FrameLayout parent;
    private final SnackbarContentLayout content;
    private final int duration;

    private Snackbar(FrameLayout parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        content = new SnackbarContentLayout(parent.getContext());
        content.messageView.setText(text);
        view.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        FrameLayout parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        content.actionView.setText(text);
        content.actionView.setVisibility(View.VISIBLE);
        content.actionView.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // Only LENGTH_SHORT dismisses itself here; a positive duration, which the library takes as
        // milliseconds, leaves the bar shown. There is also no animation or swipe to dismiss.
        if (duration == LENGTH_SHORT) {
            view.postDelayed(this::dismiss, 1500);
        }
    }

    private void dismiss() {
        parent.removeView(view);
    }

    /**
     * The content view of the screen; else the outermost FrameLayout above the view.
     */
    private static FrameLayout findSuitableParent(View view) {
        FrameLayout fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (FrameLayout) view;
                }
                fallback = (FrameLayout) view;
            }
            ViewParent viewParent = view.getParent();
            view = viewParent instanceof View ? (View) viewParent : null;
        }
        return fallback;
    }
}
