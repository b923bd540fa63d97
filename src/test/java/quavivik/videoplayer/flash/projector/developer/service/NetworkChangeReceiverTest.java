/*
 * Sends a connectivity broadcast to NetworkChangeReceiver and records which listener callback it
 * fires. The config fetch runs against a local ConfigServer, whose URL reaches the code through
 * the config.server.url system property. The fetch ends off the test thread, so receive polls
 * until a callback runs or a toast appears. Each test resets the static AppUtils fields first, so
 * the launch flag and the chosen network start from known values.
 */
package quavivik.videoplayer.flash.projector.developer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppUtils;
import host.ConfigServer;
import quavivik.videoplayer.flash.projector.developer.service.api.ListModel;

/** The config fetch without a server or a connection, or with an ad order it does not know (the other answers are SplashTest's). */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    private ConfigServer server;
    /**
     * Callbacks in the order they arrive; every test expects exactly one entry.
     */
    private final List<String> told = new ArrayList<>();
    private final NetworkChangeReceiver.NetworkListener listener = new NetworkChangeReceiver.NetworkListener() {
        @Override
        public void onNetworkAvailable() {
            told.add("available");
        }

        @Override
        public void onNetworkLost() {
            told.add("lost");
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer();
        // tearDown clears this property, so a stopped server's URL cannot reach another test
        // class.
        System.setProperty("config.server.url", server.url());
        AppUtils.config = new ListModel();
        AppUtils.config.activityCount = 1;
        AppUtils.adNetwork = "";
        AppUtils.interstitialAd = null;
        AppUtils.isLaunchPending = true;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("config.server.url");
    }

    private void receive(Context context) throws InterruptedException {
        new NetworkChangeReceiver(listener).onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits at most 100 rounds of 50 ms, about five seconds. Each round idles the main looper
        // so posted callbacks and toasts can run, and the loop stops at the first sign of either.
        for (int i = 0; i < 100 && told.isEmpty() && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void noServerShowsTheToastAndCountsAsALostNetwork() throws Exception {
        // With the server stopped the fetch fails: the receiver shows the toast and reports the
        // network as lost.
        server.stop();
        receive(RuntimeEnvironment.getApplication());
        assertEquals("Cannot connect to Server!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("lost"), told);
    }

    @Test
    public void anAdOrderWithNeitherAdmobNorGgChoosesNoNetworkAndGoesOn() throws Exception {
        // Serves a config named after the package whose ad order lists only other networks.
        // adNetwork stays empty, and the listener still hears available.
        server.data = Files.createTempDirectory("config").toFile();
        Files.write(new File(server.data, "quavivik.videoplayer.flash.projector.manage.json").toPath(),
                "{\"display_ads_order\": [\"Applovin\", \"Facebook\"], \"display_loader\": true}".getBytes());
        receive(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("available"), told);
        assertEquals("", AppUtils.adNetwork);
    }

    @Test
    public void withoutAConnectionNothingIsFetchedAndTheFetchWaits() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. isLaunchPending is cleared first, so the
        // check at the end shows the receiver set it back to true and no fetch reported success.
        shadowOf(manager).setActiveNetworkInfo(null);
        AppUtils.isLaunchPending = false;
        receive(context);
        assertEquals(Arrays.asList("lost"), told);
        assertTrue(AppUtils.isLaunchPending);
    }
}
