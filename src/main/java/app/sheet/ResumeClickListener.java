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
     * Shares onClicked with the start button, so the host tells them apart by the view. Then calls
     * u0(false, false).
     */
    @Override
    public void onDebouncedClick(View v) {
        dialog.clickListener.onClicked(v);
        dialog.u0(false, false);
    }
}
