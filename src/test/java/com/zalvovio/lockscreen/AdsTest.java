/*
 * Robolectric tests of the ad paths. In these tests the Facebook load reports an error, so native
 * slots show the StartApp ad. The tests check the home screen, its dialogs and the lock screen,
 * the offline case where no ad loads and the buttons open their screens directly, and how
 * IntertitialAds chooses which extras to pass to the screen it opens after an ad.
 */
package com.zalvovio.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

/** The ads through the stand-ins: Facebook fails, StartApp serves a blank ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * An ad is shown exactly when the StartApp layout's title view sits inside the container, and
     * then imgFree, the placeholder, must be GONE; otherwise it stays VISIBLE.
     */
    private static void assertHoldsStartAppAd(View slot, boolean expected) {
        assertEquals(expected, slot.findViewById(R.id.nativeAddContainer).findViewById(R.id.txtStartFreeApp) != null);
        assertEquals(expected ? View.GONE : View.VISIBLE, slot.findViewById(R.id.imgFree).getVisibility());
    }

    @Test
    public void homeItsDialogsAndTheLockScreenShowTheStartAppAdsAfterFacebooksError() {
        // The passcode flag is set before home is built, because MainActivity reads isPasscodeSet.
        app.getSharedPreferences("passcode", Context.MODE_PRIVATE).edit().putBoolean("isPasscodeSet", true).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RelativeLayout) home.findViewById(R.id.bannerAdContainer)).getChildAt(0) instanceof Banner);
        assertHoldsStartAppAd(home.getWindow().getDecorView(), true);
        home.findViewById(R.id.imgLock).performClick();
        assertHoldsStartAppAd(ShadowDialog.getLatestDialog().getWindow().getDecorView(), true);

        // The lock screen is built without a type extra, and its container must still hold the
        // StartApp ad.
        RegisterFingerActivity lockScreen = Robolectric.buildActivity(RegisterFingerActivity.class).setup().get();
        assertNotNull(lockScreen.nativeAddContainer.findViewById(R.id.txtStartFreeApp));
    }

    @Test
    public void withoutNetworkNoAdLoadsAndTheButtonsOpenTheirScreensDirectly() {
        // A null active network makes ConnectionDetector report that there is no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.getSharedPreferences("passcode", Context.MODE_PRIVATE).edit().putBoolean("isPasscodeSet", true).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the activities started during setup, so that each getNextStartedActivity below
        // returns the screen opened by a button.
        shadowOf(app).clearNextStartedActivities();
        assertNull(home.intertitialAds);

        Intent opened = null;
        for (int i = 0; i < HomeScreenTest.BUTTONS.length; i++) {
            home.findViewById(HomeScreenTest.BUTTONS[i]).performClick();
            opened = shadowOf(app).getNextStartedActivity();
            assertEquals(HomeScreenTest.SCREENS[i].getName(), opened.getComponent().getClassName());
        }
        // The last button opens the password screen, which must come with the change-passcode
        // flag.
        assertTrue(opened.getBooleanExtra(Constants.CHANGE_PASSCODE_KEY, false));

        home.findViewById(R.id.imgLock).performClick();
        assertHoldsStartAppAd(ShadowDialog.getLatestDialog().getWindow().getDecorView(), false);
        // The exit dialog must also keep its placeholder when offline.
        home.onBackPressed();
        assertHoldsStartAppAd(ShadowDialog.getLatestDialog().getWindow().getDecorView(), false);
    }

    /** Shows the StartApp ad and returns the extras of the screen opened after it. */
    private Bundle extrasAfterTheAd(IntertitialAds ads) {
        ads.setDestination(SetPasswordActivity.class);
        ads.StartAppLoadAds();
        ads.StartAppShowAds();
        Bundle extras = shadowOf(app).getNextStartedActivity().getExtras();
        // Returns an empty Bundle in place of null, so that assertKeys can check for no keys.
        return extras == null ? new Bundle() : extras;
    }

    @Test
    public void whenTheStartAppAdCannotShowTheDestinationOpensAtOnce() {
        // Nothing is loaded first, so with no ad ready StartAppShowAds has to open the destination
        // at once.
        IntertitialAds ads = new IntertitialAds(Robolectric.buildActivity(Activity.class).setup().get());
        ads.setDestination(SetWallpaperActivity.class);
        ads.StartAppShowAds();
        assertEquals(SetWallpaperActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertKeys(Bundle extras, String... keys) {
        // Compares the exact key set, so any unexpected extra fails the test.
        assertEquals(new HashSet<>(Arrays.asList(keys)), extras.keySet());
    }

    @Test
    public void afterTheAdTheFirstCompleteGroupOfExtrasIsPassedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] array = {"x"};

        IntertitialAds ads = new IntertitialAds(activity);
        // A single pair set before a group wins: only "key" is passed on.
        ads.setParams("key", "value");
        ads.setMultipleparams("one", "1", "two", "2");
        Bundle extras = extrasAfterTheAd(ads);
        assertKeys(extras, "key");
        assertEquals("value", extras.getString("key"));

        ads = new IntertitialAds(activity);
        ads.setMultipleparams("one", "1", "two", "2");
        // The second group holds an array; only the first group's keys, "one" and "two", arrive.
        ads.setMultipleparams("array", array, "three", "3");
        assertKeys(extrasAfterTheAd(ads), "one", "two");

        ads = new IntertitialAds(activity);
        ads.setMultipleparams("array", array, "three", "3");
        // The array group comes before the boolean, so the array and its string both arrive.
        ads.setParams("flag", true);
        extras = extrasAfterTheAd(ads);
        assertKeys(extras, "array", "three");
        assertEquals("x", extras.getStringArray("array")[0]);

        ads = new IntertitialAds(activity);
        ads.setParams("flag", true);
        assertTrue(extrasAfterTheAd(ads).getBoolean("flag"));

        ads = new IntertitialAds(activity);
        // A false flag passes nothing, so the destination gets no extras at all.
        ads.setParams("flag", false);
        assertKeys(extrasAfterTheAd(ads));
    }
}
