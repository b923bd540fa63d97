/*
 * Wraps the default shared preferences with one editor, made in the constructor and reused by
 * every setter. Each setter commits synchronously, so a new PinSettings on the same context reads
 * the value as soon as the call returns. Missing strings come back as fixed defaults: "null" for
 * the PIN keys, and "" for the tree uri and the last path.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import database.VideoItem;

/**
 * The private folder's settings in the default shared preferences: the PIN ("null" when none is
 * set), the videos hidden in the private folder, the granted SD card tree, the list/grid mode,
 * the last played video and whether the player asks before resuming.
 */
public class PinSettings {
    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PinSettings(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public String getPin() {
        // Callers test for an unset PIN with equals("null"), since this default is the text and
        // not a Java null.
        return preferences.getString("private_pin", "null");
    }

    public String getPassword() {
        return preferences.getString("private_password", "null");
    }

    public String getTempPin() {
        return preferences.getString("temp_pin", "null");
    }

    public void setTempPin(String pin) {
        editor.putString("temp_pin", pin).commit();
    }

    /** The videos hidden in the private folder, stored as JSON. */
    public ArrayList<VideoItem> getLockedVideos() {
        // An unset key reads as "[]" and parses to an empty list. A stored value that Gson turns
        // into null, such as the JSON null, falls back to a new empty list, so this method never
        // returns null.
        ArrayList<VideoItem> videos = new Gson().fromJson(preferences.getString("locked_videos", "[]"),
                new TypeToken<ArrayList<VideoItem>>() {}.getType());
        return videos != null ? videos : new ArrayList<>();
    }

    public void setLockedVideos(ArrayList<VideoItem> videos) {
        editor.putString("locked_videos", new Gson().toJson(videos)).commit();
    }

    public String getTreeUri() {
        return preferences.getString("tree_uri", "");
    }

    public void setTreeUri(String uri) {
        editor.putString("tree_uri", uri).commit();
    }

    /** 0 shows a list, 1 a grid. */
    public void setViewMode(int mode) {
        editor.putInt("grid_view", mode).commit();
    }

    public String getLastPlayedPath() {
        return preferences.getString("last_played_path", "");
    }

    public void setLastPlayedPath(String path) {
        editor.putString("last_played_path", path).commit();
    }

    /** False once "do not ask again" is ticked in the player's resume dialog. */
    public boolean isResumeAsked() {
        // Defaults to true, so the resume question is asked until false is stored.
        return preferences.getBoolean("resume_asked", true);
    }

    public void setResumeAsked(boolean asked) {
        editor.putBoolean("resume_asked", asked).commit();
    }
}
