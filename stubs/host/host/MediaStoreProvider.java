// Stand-in for the device's media store (a host part, not rebuilt): a content provider for
// authority "media" that answers video queries with a row for each video file found under a
// folder (the external storage folder unless a test names another). Tests and the start
// register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    public static File root;

    private static final String[] DEFAULT_COLUMNS = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.TITLE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.MIME_TYPE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? DEFAULT_COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        if (!uri.getPath().contains("/video/")) {
            return cursor;
        }
        List<File> videos = new ArrayList<>();
        collect(root != null ? root : Environment.getExternalStorageDirectory(), videos);
        long id = 1;
        for (File video : videos) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(columns[i], video, id);
            }
            cursor.addRow(row);
            id++;
        }
        return cursor;
    }

    private static Object value(String column, File video, long id) {
        String name = video.getName();
        switch (column) {
            case MediaStore.Video.Media._ID:
                return id;
            case MediaStore.Video.Media.DATA:
                return video.getAbsolutePath();
            case MediaStore.Video.Media.DISPLAY_NAME:
                return name;
            case MediaStore.Video.Media.TITLE:
                return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            case MediaStore.Video.Media.BUCKET_DISPLAY_NAME:
                return video.getParentFile().getName();
            case MediaStore.Video.Media.BUCKET_ID:
                return video.getParent().toLowerCase(Locale.ROOT).hashCode();
            case MediaStore.Video.Media.SIZE:
                return video.length();
            case MediaStore.Video.Media.DATE_ADDED:
            case MediaStore.Video.Media.DATE_MODIFIED:
                return video.lastModified() / 1000;
            case MediaStore.Video.Media.MIME_TYPE:
                return "video/" + name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            default:
                // Duration and other values a file does not tell without decoding it.
                return 0;
        }
    }

    private static void collect(File folder, List<File> videos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Hidden files and folders are not scanned, as on a device.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, videos);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(mp4|mkv|avi|3gp|webm|mov|flv|wmv)")) {
                videos.add(file);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
