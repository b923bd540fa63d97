/*
 * Click handler for the properties row in the video-list section of VideoOptionsSheet. It keeps
 * the sheet and the position, and its superclass applies the debounce.
 */
package app.sheet;

import android.view.View;

import app.click.DebouncedClickListener;

public class PropertiesClickListener extends DebouncedClickListener{
    public final int position;
    public final VideoOptionsSheet sheet;

    public PropertiesClickListener(VideoOptionsSheet sheet, long debounceTime, int position) {
        super(debounceTime);

        this.sheet = sheet;
        this.position = position;
    }

    /**
     * Reports "properties" with the position captured at construction, then dismisses the sheet.
     */
    @Override
    public void onDebouncedClick(View v) {
        // sheet.listener is read at click time, and it is assigned when the sheet attaches.
        sheet.listener.onOptionSelected("properties", position);
        sheet.dismiss();
    }
}
