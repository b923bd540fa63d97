/*
 * Keeps one row per video path in an SQLite table holding the last played position and the total
 * duration. savePosition writes a row, getPosition reads one back, and getVideos and getDurations
 * list every row in the order the paths were first saved.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

/** The played position and total length of each video the player has played, by path. */
public class VideoDatabase extends SQLiteOpenHelper {

    public VideoDatabase(Context context) {
        // Schema version 1; a version change would call onUpgrade, which leaves the table as it
        // is.
        super(context, "videos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE path column allows at most one record per video, which the update-then-insert
        // in savePosition relies on.
        db.execSQL("CREATE TABLE duration_table (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT UNIQUE, position INTEGER, duration INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Saves the position of a video, over its earlier one. */
    public void savePosition(String path, long position, long duration) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("position", position);
        values.put("duration", duration);
        SQLiteDatabase db = getWritableDatabase();
        // Update first and insert only when no row matched, so a later save replaces an earlier
        // one: saving 5000 and then 9000 for one path leaves a single row at 9000.
        if (db.update("duration_table", values, "path = ?", new String[]{path}) == 0) {
            db.insert("duration_table", null, values);
        }
    }

    /** The saved position in ms, 0 when none is saved. */
    public long getPosition(String path) {
        try (Cursor cursor = getReadableDatabase().query("duration_table", new String[]{"position"}, "path = ?",
                new String[]{path}, null, null, null)) {
            // An unknown path gives no row and so 0, which the player reads as nothing to resume.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** Every saved record: the path in name, path and fileName, the position in progress, the length in size. */
    public ArrayList<VideoItem> getVideos() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("duration_table", new String[]{"id", "path", "position", "duration"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.id = cursor.getInt(0);
                item.name = item.path = item.fileName = cursor.getString(1);
                item.progress = cursor.getLong(2);
                item.size = cursor.getLong(3);
                videos.add(item);
            }
        }
        return videos;
    }

    /** The saved records of the videos the folder screen lists: the hidden (dot-named) ones left out. */
    public ArrayList<VideoItem> getDurations() {
        ArrayList<VideoItem> durations = new ArrayList<>();
        for (VideoItem item : getVideos()) {
            // Only the file name is checked, so a video inside a dot-named folder is still listed.
            if (!new File(item.path).getName().startsWith(".")) {
                durations.add(item);
            }
        }
        return durations;
    }
}
