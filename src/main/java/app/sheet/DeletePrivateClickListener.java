/*
 * Click handler for the delete row in the private section of VideoOptionsSheet. It passes the
 * debounce time to its superclass and keeps the sheet and item position for the report.
 */
package app.sheet;

import android.view.View;

import app.click.DebouncedClickListener;

public class DeletePrivateClickListener extends DebouncedClickListener{
    public final int position;
    public final VideoOptionsSheet sheet;

    public DeletePrivateClickListener(VideoOptionsSheet sheet, long debounceTime, int position) {
        super(debounceTime);

        this.sheet = sheet;
        this.position = position;
    }

    /**
     * Reports "delete_private" with the position captured at construction, then dismisses the
     * sheet.
     */
    @Override
    public void onDebouncedClick(View v) {
        // The listener field is looked up on each click, and VideoOptionsSheet fills it in
        // onAttach.
        sheet.listener.onOptionSelected("delete_private", position);
        sheet.dismiss();
    }
}
