/*
 * Queries the media store for the file paths of external videos, newest added first, and returns
 * them as a plain list.
 */
package app.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the paths of the device's videos from the media store, newest first. The projector's
 * gallery and its show each load the list, and both index it the same way, so the order is fixed.
 */
public class MediaLoader {
    public final Context context;

    public MediaLoader(Context context) {
        this.context = context;
    }

    public List<String> load() {
        ArrayList<String> paths = new ArrayList<>();
        // The try closes the cursor; Java skips the close when the resource is null.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty; each row holds only the DATA column, read at
            // index 0.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }
}
