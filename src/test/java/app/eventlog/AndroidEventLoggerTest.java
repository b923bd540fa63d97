/*
 * Checks how AndroidEventLogger maps java.util.logging levels onto android.util.Log priorities,
 * reading the output back through Robolectric's ShadowLog.
 */
package app.eventlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;
import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidEventLoggerTest {

    @Test
    public void logsEachLevelAtItsAndroidPriorityUnderEventBus() {
        // The tag passed here never appears in the output; every line is read back under the tag
        // EventBus.
        Logger logger = new AndroidEventLogger("ignored");
        logger.log(Level.FINEST, "finest");
        logger.log(Level.CONFIG, "config");
        logger.log(Level.INFO, "info");
        logger.log(Level.WARNING, "warning");
        logger.log(Level.SEVERE, "severe", new IllegalStateException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EventBus");
        assertEquals(5, logs.size());
        assertEquals(Log.VERBOSE, logs.get(0).type);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals(Log.INFO, logs.get(2).type);
        assertEquals(Log.WARN, logs.get(3).type);
        assertEquals(Log.ERROR, logs.get(4).type);
        // With a throwable, the message is written first, then a line break, then the stack trace,
        // which carries the exception's message.
        assertTrue(logs.get(4).msg.startsWith("severe\n"));
        assertTrue(logs.get(4).msg.contains("boom"));
    }

    @Test
    public void offIsNotLogged() {
        Logger logger = new AndroidEventLogger("ignored");
        logger.log(Level.OFF, "off");
        // Level.OFF writes nothing, with or without a throwable.
        logger.log(Level.OFF, "off", new RuntimeException());
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
    }
}
