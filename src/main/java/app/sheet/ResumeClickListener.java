package app.sheet;

import android.view.View;

import app.click.DebouncedClickListener;

public class ResumeClickListener extends DebouncedClickListener {

    public final ResumeDialog dialog;

    public ResumeClickListener(ResumeDialog dialog, long debounceTime) {
        super(debounceTime);
        this.dialog = dialog;
    }

    /**
     * Shares onClicked with the start button, so the host tells them apart by the view. Then dismisses
     * the dialog.
     */
    @Override
    public void onDebouncedClick(View v) {
        dialog.clickListener.onClicked(v);
        dialog.dismiss();
    }
}
