/*
 * Shows a screen where holding the finger image for two seconds, with vibration and an animated
 * GIF, completes the step; lifting the finger earlier closes the screen. When the "type" extra is
 * "service", the layout is added as a system overlay through WindowManager and the PIN button is
 * shown. In that mode a completed hold removes the overlay. Otherwise the layout is the normal
 * content view and a completed hold opens SetPasswordActivity. init must run after the layout
 * exists and before the GIF, sizing and listener setup, which use the fields it fills.
 */
package com.zalvovio.lockscreen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cunoraz.gifview.library.GifView;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

public class RegisterFingerActivity extends AppCompatActivity {
    ImageView imgFinger,imgPin;
    Handler handler;
    Runnable runnable;
    RelativeLayout fullscreen_content;
    GifView gifView1;
    Vibrator vibrator;
    private View mContentView, mUnlockHintView;
    String type = "";
    private WindowManager mWindowManager;
    private ViewGroup mRootLayout;
    FrameLayout nativeAddContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null; every check tests for null first, so null means the normal
        // mode.
        type = getIntent().getStringExtra("type");

        handler = new Handler();
        // Runs 2000 ms after touch-down unless a release removes it first. In service mode it
        // removes the overlay window and ends; otherwise it opens SetPasswordActivity before
        // finishing.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (type != null && type.equals("service")) {
                    gifView1.pause();
                    vibrator.cancel();
                    mWindowManager.removeView(mRootLayout);
                    finish();

                }else{
                    gifView1.pause();
                    vibrator.cancel();
                    startActivity(new Intent(RegisterFingerActivity.this, SetPasswordActivity.class));
                    finish();

                }
            }
        };
        if (type != null && type.equals("service")) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            mRootLayout = (ViewGroup) inflater.inflate(R.layout.activity_register_finger, null, false);
            mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(metrics);
            // The two-argument constructor sizes the window to match its parent. TYPE_SYSTEM_ERROR
            // places it above other windows, and FLAG_DISMISS_KEYGUARD lets it dismiss a
            // non-secure keyguard.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            mWindowManager.addView(mRootLayout, params);
        } else {
            setContentView(R.layout.activity_register_finger);
        }
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // Must come before the lines below, which use gifView1, imgFinger and imgPin that init
        // assigns.
        init();
        gifView1.setVisibility(View.VISIBLE);
        gifView1.pause();
        gifView1.setGifResource(R.drawable.fingerbg);
        gifView1.getGifResource();
        setParams();
        if (type != null && type.equals("service")) {
            imgPin.setVisibility(View.VISIBLE);
        } else {
            imgPin.setVisibility(View.GONE);
        }
        imgFinger.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean val = false;

                // Releasing before the timer fires closes the screen and removes the pending
                // runnable, so it cannot run after finish.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    gifView1.pause();
                    finish();
                    vibrator.cancel();
                    handler.removeCallbacks(runnable);
                }


                // Returning true only for ACTION_DOWN makes the view claim the gesture, so the
                // later ACTION_UP reaches this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The timings start with a 0 ms delay, then alternate on and off: on 400,
                        // off 800, on 600, off 800, on 800, off 800, on 1000. Amplitude is 0 for
                        // off and 255 for on, and repeat -1 plays the pattern once. When the 2000
                        // ms timer fires, the pattern is in its 1800 to 2600 ms pause, and
                        // vibrator.cancel drops the rest.
                        long[] mVibratePattern = new long[]{0, 400, 800, 600, 800, 800, 800, 1000};
                        int[] mAmplitudes = new int[]{0, 255, 0, 255, 0, 255, 0, 255};
                        // On API 26 and later, a vibrator without amplitude control gets no
                        // vibration from this branch.
                        if (vibrator.hasAmplitudeControl()) {
                            VibrationEffect effect = VibrationEffect.createWaveform(mVibratePattern, mAmplitudes, -1);
                            vibrator.vibrate(effect);
                        }

                    } else {
                        vibrator.vibrate(new long[]{0, 400, 800, 600, 800, 800, 800, 1000}, -1);
                    }
                    val = true;
                    gifView1.play();
                    handler.postDelayed(runnable, 2000);

                }

                return val;
            }
        });

        // This button is visible only in service mode, where mWindowManager and mRootLayout are
        // set. The overlay is removed before SetPasswordActivity starts in service mode.
        imgPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindowManager.removeView(mRootLayout);
                Intent intent = new Intent(RegisterFingerActivity.this, SetPasswordActivity.class);
                intent.putExtra("type", "service");
                startActivity(intent);
                finish();
            }
        });
        BigNativeAdds.NativeBannerAdd(this, nativeAddContainer);
    }


    private void setParams() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Sizes the finger image from the screen width in integer math, multiplying before
        // dividing. At 1080 px wide the image is 324 px square, 410 px from the left and 162 px
        // above the bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
        params.setMargins(width * 38 / 100, 0, 0, width * 15 / 100);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imgFinger.setLayoutParams(params);

    }

    private void init() {
        // In service mode there is no content view, so views are taken from the inflated overlay
        // root.
        if (type != null && type.equals("service")) {
            gifView1 = mRootLayout.findViewById(R.id.gif1);
            imgFinger = mRootLayout.findViewById(R.id.imgFinger);
            imgPin = mRootLayout.findViewById(R.id.imgPin);
            nativeAddContainer = mRootLayout.findViewById(R.id.nativeAddContainer);
            fullscreen_content = mRootLayout.findViewById(R.id.fullscreen_content);
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        } else {
            gifView1 = findViewById(R.id.gif1);
            imgFinger = findViewById(R.id.imgFinger);
            imgPin = findViewById(R.id.imgPin);
            nativeAddContainer = findViewById(R.id.nativeAddContainer);
            fullscreen_content = findViewById(R.id.fullscreen_content);
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }
        // The wallpaper chosen on SetWallpaperActivity, or bg.
        Constants.initialize(this);
        // Runs after initialize because setBackground reads the static wallpaper and isBackground
        // that initialize loads.
        Constants.setBackground(this, fullscreen_content);
    }
}
