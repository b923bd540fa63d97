package app.sheet;

import android.view.View;

import app.click.DebouncedClickListener;

public class StartOverClickListener extends DebouncedClickListener {

    public final ResumeDialog dialog;

    public StartOverClickListener(ResumeDialog dialog, long debounceTime) {
        super(debounceTime);
        this.dialog = dialog;
    }

    /**
     * Forwards the clicked view to the host's onClicked, then dismisses the
     * dialog.
     */
    @Override
    public void onDebouncedClick(View v) {
        dialog.clickListener.onClicked(v);
        dialog.dismiss();
    }
}
