/*
 * Click handler for the delete row of MainOptionsSheet. The debounce time goes to
 * DebouncedClickListener, and the sheet and list position are kept for the report made on click.
 */
package app.sheet;

import android.view.View;

import app.click.DebouncedClickListener;

public class DeleteMainClickListener extends DebouncedClickListener {
    public final int position;
    public final MainOptionsSheet sheet;

    public DeleteMainClickListener(MainOptionsSheet sheet, long debounceTime, int position) {
        super(debounceTime);

        this.sheet = sheet;
        this.position = position;
    }

    /**
     * Reports "delete_main" with the position captured at construction, then dismisses the
     * sheet.
     */
    @Override
    public void onDebouncedClick(View v) {
        // sheet.listener is read when the click happens, and it is set by the sheet's onAttach.
        sheet.listener.onOptionSelected("delete_main", position);
        sheet.dismiss();
    }
}
