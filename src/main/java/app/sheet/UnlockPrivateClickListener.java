/*
 * Click handler for the unlock row in the private section of VideoOptionsSheet. It stores the
 * sheet and the item position, and DebouncedClickListener applies the debounce.
 */
package app.sheet;

import android.view.View;

import app.click.DebouncedClickListener;

public class UnlockPrivateClickListener extends DebouncedClickListener{
    public final int position;
    public final VideoOptionsSheet sheet;

    public UnlockPrivateClickListener(VideoOptionsSheet sheet, long debounceTime, int position) {
        super(debounceTime);

        this.sheet = sheet;
        this.position = position;
    }

    /**
     * Reports "unlock_private" with the position captured at construction, then dismisses the
     * sheet.
     */
    @Override
    public void onDebouncedClick(View v) {
        // sheet.listener holds the host cast during the sheet's onAttach.
        sheet.listener.onOptionSelected("unlock_private", position);
        sheet.dismiss();
    }
}
