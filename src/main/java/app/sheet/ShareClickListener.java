/*
 * Click handler for the share row in the video-list section of VideoOptionsSheet. It keeps the
 * sheet and the item position, and its superclass handles the debounce.
 */
package app.sheet;

import android.view.View;

import app.click.DebouncedClickListener;

public class ShareClickListener extends DebouncedClickListener{
    public final int position;
    public final VideoOptionsSheet sheet;

    public ShareClickListener(VideoOptionsSheet sheet, long debounceTime, int position) {
        super(debounceTime);

        this.sheet = sheet;
        this.position = position;
    }

    /**
     * Reports "share_video" with the position captured at construction, then dismisses the
     * sheet.
     */
    @Override
    public void onDebouncedClick(View v) {
        // The listener field is read on each click, and the sheet assigns it in onAttach.
        sheet.listener.onOptionSelected("share_video", position);
        sheet.dismiss();
    }
}
