/*
 * Click handler for the rename row in the video-list section of VideoOptionsSheet. It keeps the
 * sheet and the position, and passes the debounce time to its superclass.
 */
package app.sheet;

import android.view.View;

import app.click.DebouncedClickListener;

public class RenameClickListener extends DebouncedClickListener{
    public final int position;
    public final VideoOptionsSheet sheet;

    public RenameClickListener(VideoOptionsSheet sheet, long debounceTime, int position) {
        super(debounceTime);

        this.sheet = sheet;
        this.position = position;
    }

    /**
     * Reports "rename_video_list" with the position captured at construction, then dismisses the
     * sheet.
     */
    @Override
    public void onDebouncedClick(View v) {
        // The host is reached through sheet.listener, which onAttach assigns from the context.
        sheet.listener.onOptionSelected("rename_video_list", position);
        sheet.dismiss();
    }
}
