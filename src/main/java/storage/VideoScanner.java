/*
 * Queries the external video table for five columns, newest added first, and appends each row that
 * has a usable path to the caller's list.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import model.MediaItem;

/** Lists the device's videos from the media store. */
public class VideoScanner {

    /** Adds every video the media store holds, less hidden ones (a "." name or folder), to videos. */
    public void loadVideos(Context context, ArrayList<MediaItem> videos) {
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // The resolver may return null, and the loop then reads no rows. Try-with-resources
            // closes a non-null cursor even when reading throws.
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                // The indexes follow the projection order, so reordering the projection breaks
                // them. SIZE at index 4 is read as text.
                item.albumId = cursor.getString(0);
                item.path = cursor.getString(1);
                item.name = cursor.getString(2);
                item.folderName = cursor.getString(3);
                item.sizeText = cursor.getString(4);
                // A path with any segment starting with a dot is skipped, such as
                // /sdcard/.hidden/a.mp4 or /sdcard/Movies/.a.mp4. The list is only appended to, so
                // two calls on one list add each video twice.
                if (item.path != null && !item.path.contains("/.")) {
                    videos.add(item);
                }
            }
        }
    }
}
