/*
 * Click handler for the hide row of MainOptionsSheet. It keeps the sheet and the item position,
 * and passes the debounce time to DebouncedClickListener.
 */
package app.sheet;

import android.view.View;

import app.click.DebouncedClickListener;

public class HideMainClickListener extends DebouncedClickListener {
    public final int position;
    public final MainOptionsSheet sheet;

    public HideMainClickListener(MainOptionsSheet sheet, long debounceTime, int position) {
        super(debounceTime);

        this.sheet = sheet;
        this.position = position;
    }

    /**
     * Reports "for_hide" with the position captured at construction, then dismisses the sheet.
     */
    @Override
    public void onDebouncedClick(View v) {
        // The report goes through sheet.listener, which holds the host cast in the sheet's
        // onAttach.
        sheet.listener.onOptionSelected("for_hide", position);
        sheet.dismiss();
    }
}
