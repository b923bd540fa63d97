/*
 * Runs the real Splash screen against a local ConfigServer and polls for the screen it starts. One
 * test expects the fetched config to fill the static AppUtils fields and home to open. The other
 * serves an error and expects a snackbar offering Retry, then restores the data and expects Retry
 * to reach home.
 */
package quavivik.videoplayer.flash.projector.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppUtils;
import host.ConfigServer;
import quavivik.videoplayer.flash.projector.R;
import quavivik.videoplayer.flash.projector.developer.service.api.ListModel;

/** The launch fetches the config and opens home, or offers Retry. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer();
        System.setProperty("config.server.url", server.url());
        // These values differ from the served config, so the later checks for 3, "Admob" and a
        // non-null localAds show that the fetch replaced them.
        AppUtils.config = new ListModel();
        AppUtils.config.activityCount = 1;
        AppUtils.adNetwork = "";
        AppUtils.interstitialAd = null;
        AppUtils.localAds.setValue(null);
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property keep one test's server from reaching the
        // next test.
        server.stop();
        System.clearProperty("config.server.url");
    }

    private static Intent waitForNext(Splash splash) throws InterruptedException {
        Intent next = null;
        // Runs up to 100 rounds of 50 ms, about five seconds in all. Each round lets background
        // work continue, then runs what it posted to the main looper. Returns null if no screen
        // started in that time.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    private static Splash launch() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return splash;
    }

    @Test
    public void launchFetchesTheConfigAndOpensHome() throws Exception {
        Splash splash = launch();
        assertEquals(StartingActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertEquals(3, (int) AppUtils.config.activityCount);
        assertEquals("Admob", AppUtils.adNetwork);
        // localAds may still be empty when the next screen starts, so it is polled the same way
        // before its first entry is read.
        for (int i = 0; i < 100 && AppUtils.localAds.getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Notes", AppUtils.localAds.getValue().get(0).appName);
    }

    @Test
    public void anErrorAnswerOffersRetryWhichFetchesAgain() throws Exception {
        // An empty folder as the server's data makes it answer with an error.
        server.data = Files.createTempDirectory("empty").toFile();
        Splash splash = launch();
        assertNull(waitForNext(splash));
        TextView message = splash.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Cannot connect to Server!", message.getText().toString());

        server.data = ConfigServer.DATA;
        // Searching from the root view reaches the snackbar's Retry action wherever in the window
        // it is attached.
        TextView retry = findText(splash.findViewById(R.id.splashContainer).getRootView(), "Retry");
        retry.performClick();
        assertEquals(StartingActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
    }

    private static TextView findText(android.view.View view, String text) {
        // Depth-first search that returns the first TextView whose text equals the given string,
        // or null when none does.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
