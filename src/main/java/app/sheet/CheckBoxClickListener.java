package app.sheet;

import android.view.View;

import app.click.DebouncedClickListener;

public class CheckBoxClickListener extends DebouncedClickListener {

    public final ResumeDialog dialog;

    public CheckBoxClickListener(ResumeDialog dialog, long debounceTime) {
        super(debounceTime);
        this.dialog = dialog;
    }

    /**
     * Only forwards the click; unlike the two buttons it never dismisses the dialog.
     */
    @Override
    public void onDebouncedClick(View v) {
        dialog.clickListener.onClicked(v);
    }
}
