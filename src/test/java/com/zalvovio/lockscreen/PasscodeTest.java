/*
 * Walks the finger screen into SetPasswordActivity and checks what each passcode entry stores in
 * the "passcode" preferences. touch sends one event to a view. enter builds SetPasswordActivity
 * from an intent, types a passcode and presses Save. The intent's extras choose the mode: none
 * after registering the finger, CHANGE_PASSCODE_KEY to change the passcode, and type "service" to
 * unlock.
 */
package com.zalvovio.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Registering the finger, then setting, changing and entering the passcode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasscodeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences passcodePrefs = app.getSharedPreferences("passcode", Context.MODE_PRIVATE);

    /**
     * Package-private so LockScreenTest can press the lock screen's finger too. Down time and
     * event time are both the current uptime, and the event sits at x = y = 10.
     */
    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private SetPasswordActivity enter(Intent intent, String passcode) {
        // Each call builds a new activity, so one intent can be entered twice in a test.
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edtPasscode)).setText(passcode);
        activity.findViewById(R.id.btnSave).performClick();
        return activity;
    }

    @Test
    public void holdingTheFingerTwoSecondsLeadsToSettingThePasscodeThatEnablesTheLock() {
        // The system vibrator is set to report amplitude control before the finger screen is built
        // and starts vibrating.
        shadowOf(app.getSystemService(Vibrator.class)).setHasAmplitudeControl(true);
        RegisterFingerActivity register = Robolectric.buildActivity(RegisterFingerActivity.class).setup().get();
        GifView gif = register.findViewById(R.id.gif1);
        assertEquals(R.drawable.fingerbg, gif.getGifResource());
        // The GIF holds still until the finger goes down; down starts both the animation and the
        // vibration.
        assertFalse(((Animatable) gif.getDrawable()).isRunning());

        touch(register.imgFinger, MotionEvent.ACTION_DOWN);
        assertTrue(((Animatable) gif.getDrawable()).isRunning());
        assertTrue(shadowOf(register.vibrator).isVibrating());
        // A hold of two seconds of looper time finishes this screen and moves on to setting the
        // passcode.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(register.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

        assertTrue(enter(next, "1234").isFinishing());
        // A new home screen offering Enable shows that the save also set isPasscodeSet; without
        // that flag the lock refuses with a toast.
        assertEquals("1234", passcodePrefs.getString("passcode", null));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imgLock).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg);
        assertEquals("Do you Really want to Enable Lock Screen..?", message.getText().toString());
    }

    @Test
    public void liftingTheFingerSoonerClosesTheScreen() {
        RegisterFingerActivity register = Robolectric.buildActivity(RegisterFingerActivity.class).setup().get();
        touch(register.imgFinger, MotionEvent.ACTION_DOWN);
        // The finger lifts after one second, then two more seconds pass (three in all, past the
        // two-second hold), and still nothing starts: lifting cancels the move and only closes the
        // screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(register.imgFinger, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(register.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anEmptyPasscodeIsRefused() {
        Intent change = new Intent(app, SetPasswordActivity.class).putExtra(Constants.CHANGE_PASSCODE_KEY, true);
        SetPasswordActivity activity = enter(change, "");
        // CHANGE_PASSCODE_KEY gives the title "Change Passcode". An empty entry only shows a
        // toast, keeps the screen open and leaves isPasscodeSet false.
        assertEquals("Change Passcode", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Please Enter Passcode", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(passcodePrefs.getBoolean("isPasscodeSet", false));
    }

    @Test
    public void onTheLockScreenOnlyTheStoredPasscodeUnlocks() {
        passcodePrefs.edit().putString("passcode", "1234").putBoolean("isPasscodeSet", true).commit();
        Intent unlock = new Intent(app, SetPasswordActivity.class).putExtra("type", "service");

        // A wrong entry shows a toast, clears the field and keeps the screen open; the stored 1234
        // finishes it.
        SetPasswordActivity wrong = enter(unlock, "4321");
        assertEquals("Wrong Passcode", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) wrong.findViewById(R.id.edtPasscode)).getText().toString());
        assertFalse(wrong.isFinishing());
        assertTrue(enter(unlock, "1234").isFinishing());
    }
}
