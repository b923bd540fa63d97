/*
 * Adapts the EventBus Logger interface to android.util.Log. Each log call turns a
 * java.util.logging Level into an Android priority with toAndroidPriority and prints the message
 * under the fixed tag "EventBus", and calls at Level.OFF are dropped. The static block sets
 * hasAndroidLog once, at class load, by trying to load the Log class by name.
 */
package app.eventlog;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidEventLogger implements Logger {

    public static final boolean hasAndroidLog;

    // Detects whether android.util.Log is on the classpath
    static {
        boolean androidLogAvailable;
        try {
            Class.forName("android.util.Log");
            androidLogAvailable = true;
        } catch (ClassNotFoundException e) {
            androidLogAvailable = false;
        }
        hasAndroidLog = androidLogAvailable;
    }

    public AndroidEventLogger(String tag) {}

    // Maps java.util.logging levels to android.util.Log priorities (VERBOSE..ERROR)
    public final int toAndroidPriority(Level level) {
        // The cut points follow the standard Level values. FINEST and FINER (300, 400) give
        // VERBOSE, FINE and CONFIG (500, 700) give DEBUG, INFO (800) gives INFO, WARNING (900)
        // gives WARN, and SEVERE (1000) or anything higher gives ERROR.
        int levelValue = level.intValue();
        if (levelValue < 800) {
            return levelValue < 500 ? Log.VERBOSE : Log.DEBUG;
        } else {
            return levelValue < 900 ? Log.INFO : (levelValue < 1000 ? Log.WARN : Log.ERROR);
        }
    }

    @Override
    public void log(Level logLevel, String msg) {
        if (logLevel != Level.OFF) {
            Log.println(toAndroidPriority(logLevel), "EventBus", msg);
        }
    }

    @Override
    public void log(Level logLevel, String msg, Throwable throwable) {
        if (logLevel != Level.OFF) {
            // The stack trace follows the message after a newline, so both are written as one Log
            // entry.
            Log.println(toAndroidPriority(logLevel), "EventBus", msg + "\n"
                    + Log.getStackTraceString(throwable));
        }
    }
}
