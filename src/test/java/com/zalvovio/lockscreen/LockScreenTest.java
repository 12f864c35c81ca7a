/*
 * Drives the home screen, the lock service and the lock screen through Robolectric. Each test
 * begins in startHome, which seeds the passcode flag and the running-services list that the home
 * screen reads when it is set up. enableLock builds on it to confirm the dialog and start the
 * service. turnScreenOff then broadcasts screen-off and builds the activity the service started,
 * so the helpers must run in that order. overlays lists the views the window manager holds, which
 * is how a test sees whether the lock screen is showing.
 */
package com.zalvovio.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvovio.lockscreen.service.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Enabling and disabling the lock on the home screen, and the lock screen that the service opens. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity home;

    private void startHome(boolean passcodeSet, boolean serviceRunning) {
        // isPasscodeSet decides whether clicking the lock opens the confirmation dialog (true) or
        // only shows a toast (false), so it is written before the activity is built.
        app.getSharedPreferences("passcode", Context.MODE_PRIVATE).edit().putBoolean("isPasscodeSet", passcodeSet).commit();
        // The power icon follows this list: with serviceRunning it holds one entry naming
        // LockScreenService and the icon starts as on; otherwise it is empty and the icon starts
        // as white.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, LockScreenService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(
                serviceRunning ? Collections.singletonList(running) : Collections.<ActivityManager.RunningServiceInfo>emptyList());
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Forgets the activities recorded during setup, so later getNextStartedActivity calls see
        // only what the test triggers and return null when nothing started.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Clicks the lock icon and checks that the newest dialog names the action twice: for "Enable"
     * the message reads "Do you Really want to Enable Lock Screen..?" and the Yes button reads
     * Enable. It returns the dialog so the caller can pick Yes or No.
     */
    private Dialog clickLock(String expectedAction) {
        home.findViewById(R.id.imgLock).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you Really want to " + expectedAction + " Lock Screen..?",
                ((TextView) dialog.findViewById(R.id.txtMsg)).getText().toString());
        assertEquals(expectedAction, ((TextView) dialog.findViewById(R.id.btnYes)).getText().toString());
        return dialog;
    }

    private int powerIcon() {
        // Gives the resource the drawable was created from: R.drawable.white while the lock is
        // off, R.drawable.on while it is on.
        return shadowOf(((ImageView) home.findViewById(R.id.imgPower)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Needs a passcode set and no service running. No must close the dialog, so Yes is pressed in
     * a second dialog; the home screen must then have started LockScreenService and switched the
     * icon to on.
     */
    private ServiceController<LockScreenService> enableLock() {
        startHome(true, false);
        assertEquals(R.drawable.white, powerIcon());
        Dialog dialog = clickLock("Enable");
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        clickLock("Enable").findViewById(R.id.btnYes).performClick();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), started.getComponent().getClassName());
        assertEquals(R.drawable.on, powerIcon());
        // Robolectric records started services without running them: run this one.
        return Robolectric.buildService(LockScreenService.class, started).create().startCommand(0, 1);
    }

    private RegisterFingerActivity turnScreenOff() {
        // The broadcast is handled on the main looper, so the looper is idled before the started
        // activity is read. That activity must be RegisterFingerActivity with type "service", and
        // building it gives the lock screen the tests act on.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterFingerActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("service", lock.getStringExtra("type"));
        return Robolectric.buildActivity(RegisterFingerActivity.class, lock).setup().get();
    }

    private static List<?> overlays() {
        WindowManager windowManager = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    @Test
    public void withoutAPasscodeTheLockIsRefused() {
        startHome(false, false);
        home.findViewById(R.id.imgLock).performClick();
        assertEquals("Please Register Your Fingerpeint", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void enabledLockShowsTheLockScreenOnScreenOffAndTheFingerUnlocks() {
        enableLock();
        RegisterFingerActivity lockScreen = turnScreenOff();
        assertTrue(overlays().contains(lockScreen.fullscreen_content));

        PasscodeTest.touch(lockScreen.imgFinger, MotionEvent.ACTION_DOWN);
        // Holding the finger for two seconds of looper time unlocks: the overlay goes, the
        // activity finishes and no further screen is started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(overlays().contains(lockScreen.fullscreen_content));
        assertTrue(lockScreen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void thePinIconOnTheLockScreenAsksForThePasscode() {
        enableLock();
        RegisterFingerActivity lockScreen = turnScreenOff();
        // The PIN icon removes the overlay without any idling. It hands over to
        // SetPasswordActivity with type "service", the mode in which only the stored passcode
        // unlocks.
        lockScreen.imgPin.performClick();
        assertFalse(overlays().contains(lockScreen.fullscreen_content));
        Intent unlock = shadowOf(app).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("service", unlock.getStringExtra("type"));
    }

    @Test
    public void disabledLockOpensNothingOnScreenOff() {
        ServiceController<LockScreenService> service = enableLock();
        // Restarts the home screen with the service listed as running, so the icon starts as on
        // and the dialog offers Disable.
        startHome(true, true);
        assertEquals(R.drawable.on, powerIcon());
        clickLock("Disable").findViewById(R.id.btnYes).performClick();
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.white, powerIcon());

        // Stopping is only recorded, so the controller destroys the service here; after that a
        // screen-off broadcast must start no activity.
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
