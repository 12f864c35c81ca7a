/*
 * Robolectric tests of the home screen. The first checks that its rings animate in concentric
 * pairs and that it requests the overlay permission for result. The second checks that the brand's
 * autostart screen opens only on the first start. The third checks that each button opens its
 * screen after using up a ready StartApp ad. The fourth checks that Back shows an exit dialog with
 * an ad, whose No button keeps the screen and whose Yes button finishes it.
 */
package com.zalvovio.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The buttons that open a screen, and their screens. */
    static final int[] BUTTONS = {R.id.imgReg, R.id.imgWallpaper, R.id.imgPassword};
    /**
     * Runs parallel to BUTTONS. Its last screen, the password screen, must be opened with the
     * change-passcode flag.
     */
    static final Class<?>[] SCREENS = {RegisterFingerActivity.class, SetWallpaperActivity.class, SetPasswordActivity.class};

    @Test
    public void homeTurnsItsRingsInCentredPairsAndAsksForTheOverlayPermission() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] rings = {R.id.gif1, R.id.gif2, R.id.gif3, R.id.gif4, R.id.gif5, R.id.gif6, R.id.gif7, R.id.gif8};
        // Steps by two: rings[i] is the inner ring and rings[i + 1] is the outer ring of one pair.
        for (int i = 0; i < rings.length; i += 2) {
            View inner = home.findViewById(rings[i]);
            View outer = home.findViewById(rings[i + 1]);
            // Each pair turns both ways: rotation and antirotation.
            assertNotNull(inner.getAnimation());
            assertNotNull(outer.getAnimation());
            assertNotSame(inner.getAnimation(), outer.getAnimation());
            RelativeLayout.LayoutParams small = (RelativeLayout.LayoutParams) inner.getLayoutParams();
            RelativeLayout.LayoutParams large = (RelativeLayout.LayoutParams) outer.getLayoutParams();
            // The tolerance of 1 absorbs integer halving. For example, a margin of 50 with a width
            // of 101 gives 50 + 50 = 100, against 0 + 200 / 2 = 100 for the outer ring, while the
            // true centre is 100.5.
            assertEquals(small.leftMargin + small.width / 2, large.leftMargin + large.width / 2, 1);
            assertEquals(small.topMargin + small.height / 2, large.topMargin + large.height / 2, 1);
        }

        ShadowActivity.IntentForResult overlay = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), overlay.intent.getData());
        // The permission screen is started for result with request code 1234.
        assertEquals(1234, overlay.requestCode);
    }

    @Test
    public void theBrandsAutostartScreenOpensOnTheFirstStartOnly() {
        // Each brand maps to the package of its autostart screen; for "samsung", no autostart
        // screen is expected.
        String[][] brands = {{"xiaomi", "com.miui.securitycenter"}, {"Letv", "com.letv.android.letvsafe"},
                {"Honor", "com.huawei.systemmanager"}, {"samsung", null}};
        for (String[] brand : brands) {
            ShadowBuild.setBrand(brand[0]);
            // Clears the first-start flag, so that each brand's first build counts as a first
            // start.
            new AppPrefs(app).setIsFirstTimePermission("");
            for (int start = 0; start < 2; start++) {
                Robolectric.buildActivity(MainActivity.class).setup();
                // Every start requests the overlay permission first, so the autostart intent, if
                // there is one, comes next.
                assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
                Intent autostart = shadowOf(app).getNextStartedActivity();
                // The second start must open no autostart screen at all.
                assertEquals(start == 0 ? brand[1] : null, autostart == null ? null : autostart.getComponent().getPackageName());
            }
        }
    }

    @Test
    public void buttonsOpenTheirScreensAfterTheReadyAd() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Drops the intents started during setup, so the loop sees only the ones opened by
        // buttons.
        shadowOf(app).clearNextStartedActivities();
        Intent opened = null;
        for (int i = 0; i < BUTTONS.length; i++) {
            // Each return to the home screen loads a new ad.
            controller.pause().resume();
            assertTrue(IntertitialAds.startAppAd.isReady());
            home.findViewById(BUTTONS[i]).performClick();
            // The click consumes the ready ad, so each button needs a fresh load from a resume.
            assertFalse(IntertitialAds.startAppAd.isReady());
            opened = shadowOf(app).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), opened.getComponent().getClassName());
        }
        assertTrue(opened.getBooleanExtra(Constants.CHANGE_PASSCODE_KEY, false));
    }

    @Test
    public void backOpensTheExitDialogWithItsAdWhereNoStaysAndYesCloses() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertNotNull(exit.findViewById(R.id.nativeAddContainer).findViewById(R.id.txtStartFreeApp));
        // imgFree is GONE because the StartApp ad filled the dialog's slot.
        assertEquals(View.GONE, exit.findViewById(R.id.imgFree).getVisibility());
        exit.findViewById(R.id.btnNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Yes finishes the home screen itself, not just the dialog.
        assertTrue(home.isFinishing());
    }
}
