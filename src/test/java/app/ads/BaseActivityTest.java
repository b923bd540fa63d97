/*
 * Drives a real E_HowProjectWorks screen under Robolectric to check the BaseActivity launch path.
 * It covers how a launch waits for the main looper, how AppUtils.activityIndex counts launches up
 * to config.activityCount and wraps, and when SplashSingleInstance appears before the next screen.
 * It also covers how the loader closes when no ad shows, and when AppOpenManager logs a foreground
 * request. Everything rests on static AppUtils state, which setUp resets before each test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import quavivik.videoplayer.flash.projector.developer.ExitActivity;
import quavivik.videoplayer.flash.projector.developer.service.AppOpenManager;
import quavivik.videoplayer.flash.projector.developer.service.SplashSingleInstance;
import quavivik.videoplayer.flash.projector.developer.service.api.ListModel;
import quavivik.videoplayer.flash.projector.projector.E_HowProjectWorks;
import quavivik.videoplayer.flash.projector.projector.E_HowProjectWorksDetail;

/** Moving between screens, the loader screen, the app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Before
    public void setUp() {
        // Static fields outlive a single test in the same JVM, so every field the launch path
        // reads is reset. The reset gives a three-launch cycle, AdMob first, one interstitial
        // unit, one app-open unit, no loaded ad and no excluded screens.
        AppUtils.config = new ListModel();
        AppUtils.config.activityCount = 3;
        AppUtils.config.displayAdsOrder.add("Admob");
        AppUtils.config.adMob.interstitialAd.add("unit");
        AppUtils.config.adMob.appOpenId.add("open-unit");
        AppUtils.adNetwork = "Admob";
        AppUtils.activityIndex = 0;
        AppUtils.interstitialIndex = 0;
        AppUtils.interstitialAd = null;
        AppOpenManager.excludedActivities.clear();
    }

    private static void idle() {
        // Runs everything posted to the main looper before the assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchOpensTheNextScreenWhenNoAdFillsAndTheIndexWraps() {
        E_HowProjectWorks screen = Robolectric.buildActivity(E_HowProjectWorks.class).setup().get();
        Intent next = new Intent(screen, E_HowProjectWorksDetail.class);
        screen.launchActivity(next);
        // Nothing is started until the looper runs, so the next screen is opened from posted work
        // rather than inside launchActivity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle();
        assertEquals(E_HowProjectWorksDetail.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppUtils.activityIndex);
        screen.launchActivity(next);
        screen.launchActivity(next);
        // With activityCount 3 the index goes 1, then 2, then wraps to 0 on the third launch.
        assertEquals(0, AppUtils.activityIndex);
        // getNextStartedActivity removes the intent it returns, so the two calls check that the
        // second and third launches each started a screen.
        assertTrue(shadowOf(screen).getNextStartedActivity() != null && shadowOf(screen).getNextStartedActivity() != null);
    }

    @Test
    public void backOnTheAppsLastScreenOpensTheExitScreenElseCloses() {
        AppUtils.adNetwork = "";
        E_HowProjectWorks screen = Robolectric.buildActivity(E_HowProjectWorks.class).setup().get();
        screen.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // While the screen is the task's root, back opens ExitActivity. Once it is not the root,
        // back only finishes it.
        shadowOf(screen).setIsTaskRoot(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withTheLoaderConfiguredItOpensOverTheNextScreenOnceEveryActivityCountLaunches() {
        AppUtils.config.displayLoader = true;
        E_HowProjectWorks screen = Robolectric.buildActivity(E_HowProjectWorks.class).setup().get();
        List<Integer> loaderLaunches = new ArrayList<>();
        for (int launch = 1; launch <= 4; launch++) {
            screen.launchActivity(new Intent(screen, E_HowProjectWorksDetail.class));
            idle();
            Intent started = shadowOf(screen).getNextStartedActivity();
            // When the loader starts instead of the next screen, it is built from the exact intent
            // it was started with. The next screen must still follow it.
            if (SplashSingleInstance.class.getName().equals(started.getComponent().getClassName())) {
                loaderLaunches.add(launch);
                Robolectric.buildActivity(SplashSingleInstance.class, started).setup();
                idle();
                started = shadowOf(screen).getNextStartedActivity();
            }
            assertEquals(E_HowProjectWorksDetail.class.getName(), started.getComponent().getClassName());
        }
        // With activityCount 3 the loader shows on the first launch and again three launches
        // later.
        assertEquals(Arrays.asList(1, 4), loaderLaunches);
    }

    @Test
    public void theLoaderFinishesWhenItsAdFails() {
        SplashSingleInstance loader = Robolectric.buildActivity(SplashSingleInstance.class).setup().get();
        idle();
        // The loader's AdMob ad fails here, and the loader closes once that failure is delivered
        // on the looper.
        assertTrue(loader.isFinishing());
    }

    @Test
    public void theLoaderFinishesAtOnceWithNoUnit() {
        AppUtils.config.displayAdsOrder = Collections.singletonList("GG");
        // With GG first and no GG unit, the loader finishes during setup, before the looper has
        // run.
        assertTrue(Robolectric.buildActivity(SplashSingleInstance.class).setup().get().isFinishing());
    }

    @Test
    public void theLoaderFinishesWhenTheGgAdFails() {
        AppUtils.config.displayAdsOrder = Arrays.asList("GG");
        AppUtils.config.gg.interstitialAd.add("gg-unit");
        SplashSingleInstance loader = Robolectric.buildActivity(SplashSingleInstance.class).setup().get();
        idle();
        assertTrue(loader.isFinishing());
        // A failed GG ad still moves activityIndex from 0 to 1.
        assertEquals(1, AppUtils.activityIndex);
    }

    @Test
    public void comingToTheForegroundAsksForTheAppOpenAdUnlessTheScreenIsExcluded() {
        ActivityController<E_HowProjectWorks> screen = Robolectric.buildActivity(E_HowProjectWorks.class).setup();
        idle();
        // The first move to the foreground logs exactly one line under the AppOpenManager tag.
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenManager").size());

        ShadowLog.clear();
        // Exclusion is keyed by the component name's toString form. After it, a full
        // pause-to-resume cycle logs nothing.
        AppOpenManager.excludedActivities.add(screen.get().getComponentName().toString());
        screen.pause().stop().restart().resume();
        idle();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").isEmpty());
    }
}
