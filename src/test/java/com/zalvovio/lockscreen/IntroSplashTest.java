/*
 * Robolectric tests of the first-start path. The app's launcher intent starts the intro. Its
 * button leads to the splash, which shows the ready StartApp ad and then opens home. On a second
 * start the intro finishes at once and opens the splash. Offline, the splash loads no ad and goes
 * straight to home.
 */
package com.zalvovio.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IntroSplashTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity launch() {
        // Uses the package manager's launch intent, so the test starts from what the manifest
        // declares as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(IntroAppActivity.class, launcher).setup().get();
    }

    /** Runs the splash opened by the intent to its end and returns the screen that it opened. */
    private Intent runSplash(Intent splashIntent, boolean adReady) {
        assertEquals(SplashAdActivity.class.getName(), splashIntent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashAdActivity.class, splashIntent).setup().get();
        // Checked right after setup: the StartApp ad is ready only if the splash found a network
        // and started a load.
        assertEquals(adReady, IntertitialAds.startAppAd.isReady());
        // Three seconds match the splash's 3000 ms delay, so its runnable runs before the checks
        // that follow.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheIntroWhoseButtonLeadsThroughTheSplashAdToHome() {
        Activity intro = launch();
        intro.findViewById(R.id.btnNext).performClick();

        assertEquals("True", new AppPrefs(app).getIsFirstTimeLoading());
        assertTrue(intro.isFinishing());
        // Facebook has no ad server here, so the StartApp stand-in's ad is ready, and shown.
        Intent home = runSplash(shadowOf(app).getNextStartedActivity(), true);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(IntertitialAds.startAppAd.isReady());

        Activity secondStart = launch();
        // After the flag is stored, the intro finishes immediately and opens the splash in place
        // of itself.
        assertTrue(secondStart.isFinishing());
        assertEquals(SplashAdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheSplashOpensHomeWithoutAnAd() {
        // With no active network, the splash never calls loadIntertitialAd, so no ad is ready when
        // the delay ends.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent home = runSplash(new Intent(app, SplashAdActivity.class), false);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
