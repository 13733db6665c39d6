/*
 * Launches Splash_Screen under Robolectric against the loopback feed server and checks where it
 * goes next. Online, it reads the feed into DataHoler and then starts FirstSelectTrending;
 * offline, it starts that screen without the feed; destroyed early, it starts nothing. The
 * nextScreen helper polls the splash in real time until it reports a started activity.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Lets the splash's timer and feed task run until it starts the next screen. */
    static Intent nextScreen(Splash_Screen splash) throws InterruptedException {
        // Polls up to 200 rounds of 50 ms, about 10 seconds. The sleep gives off-main-thread work
        // wall-clock time, idle runs whatever the main looper has queued, and then the shadow is
        // asked for a started intent.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("the splash started nothing");
    }

    @Test
    public void onlineReadsTheFeedThenOpensHome() throws Exception {
        try (FeedServer feed = new FeedServer()) {
            Constant.exit = feed.url("/apps.xml");
            Intent next = nextScreen(Robolectric.setupActivity(Splash_Screen.class));

            assertEquals(FirstSelectTrending.class.getName(), next.getComponent().getClassName());
            // The server lists four apps, the first under slide and three under potrait, so
            // potrait holds Photo Notes, Color Torch and Word Puzzle in that order.
            assertEquals(3, DataHoler.getPotrait().size());
            assertEquals("Photo Notes", DataHoler.getPotrait().get(0).get(Splash_Screen.KEY_appname));
            assertEquals("https://play.google.com/store/apps/details?id=com.example.colortorch",
                    DataHoler.getPotrait().get(1).get(Splash_Screen.KEY_link));
        }
    }

    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network info makes the device look offline to the splash.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineSkipsTheFeedAndMovesOnAfterTheSixthFrame() throws Exception {
        goOffline();
        // DataHoler keeps the list in static state that the online test may have filled. Clearing
        // it first means the null checked at the end comes from this run.
        DataHoler.setPotrait(null);
        try (FeedServer feed = new FeedServer()) {
            Constant.exit = feed.url("/apps.xml");
            Splash_Screen splash = Robolectric.setupActivity(Splash_Screen.class);
            Intent next = nextScreen(splash);

            assertEquals(FirstSelectTrending.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            assertNull("the feed is not read offline", DataHoler.getPotrait());
        }
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() throws Exception {
        goOffline();
        ActivityController<Splash_Screen> controller = Robolectric.buildActivity(Splash_Screen.class).setup();
        // Takes the splash through pause, stop and destroy right after setup, then waits about 2.5
        // seconds (50 rounds of 50 ms) so any pending timer would have had time to fire.
        controller.pause().stop().destroy();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
