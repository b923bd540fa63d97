// Stand-in for the device's media store (a host part, not rebuilt): a content provider for
// authority "media" that answers video queries with a row for each video file found under a
// folder (the external storage folder unless a test names another), in the query's sort order
// ("column [ASC|DESC]", comma-separated). Tests and the start register it with
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    public static File root;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection and its arguments are ignored, so every video is returned, unlike MediaStore,
        // which filters by them; a null projection fails here instead of giving all columns.
        MatrixCursor cursor = new MatrixCursor(projection);
        final List<File> videos = new ArrayList<>();
        collect(root != null ? root : Environment.getExternalStorageDirectory(), videos);
        List<File> rows = new ArrayList<>(videos);
        if (sortOrder != null) {
            final String[] terms = sortOrder.split(",");
            Collections.sort(rows, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    for (String term : terms) {
                        String[] words = term.trim().split("\\s+");
                        Comparable<Object> first = (Comparable<Object>) value(words[0], a, videos);
                        int result = first.compareTo(value(words[0], b, videos));
                        if (result != 0) {
                            return words.length > 1 && words[1].equalsIgnoreCase("DESC") ? -result : result;
                        }
                    }
                    return 0;
                }
            });
        }
        for (File video : rows) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = value(projection[i], video, videos);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    /** The column's value for the video; ids number the videos in folder order from 1. */
    private static Object value(String column, File video, List<File> videos) {
        switch (column) {
            case MediaStore.Video.Media._ID:
                // Ids are positions in this query's scan, not stored ids as in MediaStore, so they
                // change when video files are added or removed.
                return videos.indexOf(video) + 1L;
            case MediaStore.Video.Media.DATA:
                return video.getAbsolutePath();
            case MediaStore.Video.Media.DISPLAY_NAME:
                return video.getName();
            case MediaStore.Video.Media.BUCKET_DISPLAY_NAME:
                return video.getParentFile().getName();
            case MediaStore.Video.Media.SIZE:
                return video.length();
            case MediaStore.Video.Media.DATE_ADDED:
                return video.lastModified() / 1000;
            default:
                throw new IllegalArgumentException("no such column: " + column);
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
