package com.zalvovio.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

public class Constants {

    public static final boolean IS_GOOGLE = true;

    // Prefs keys.
    private static final String ALARM_KEY = "alarm_checkbox";
    public static final String ALARM_COUNT_KEY = "alarm_count_index";
    public static final String VIBRATE_KEY = "vibrate_checkbox";
    public static final String SOUND_KEY = "sound_checkbox";
    public static final String SET_LOCK_KEY = "set_lock_checkbox";
    public static final String LOCK_STYLE_KEY = "lock_style_index";
    public static final String FROM_MENU_SCREEN = "from_menu_screen";
    public static final String CHANGE_PASSCODE_KEY = "change_passcode";
    public static final String WALLPAPER_KEY = "wallpaper_key";
    public static final String WALLPAPER_STRING_KEY = "wallpaper_string_key";
    public static final String BACKGROUND_KEY = "background_checkbox";
    public static final String KEYS_KEY = "keys_checkbox";
    public static boolean isAlarmOn;
    public static String alarmCount;

    // These fields are initialized from stored prefs
    // to reflect the current states of the settings.
    public static boolean isVibrate;
    public static boolean isSound;
    public static boolean isSetAsLockScreen;
    public static boolean isAlarm;
    public static boolean isBackground = true;
    public static Drawable wallpaper;
    public static String defaultIndex;

    /**
     * Copies the settings from the default shared preferences into the static fields. Call it
     * before reading them. Defaults: vibrate, sound, lock screen and background on, alarm off,
     * lock style "2", alarm count "3".
     */
    public static void initialize(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        isVibrate = prefs.getBoolean(VIBRATE_KEY, true);
        isSound = prefs.getBoolean(SOUND_KEY, true);
        isSetAsLockScreen = prefs.getBoolean(SET_LOCK_KEY, true);
        defaultIndex = prefs.getString(LOCK_STYLE_KEY, "2");
        isAlarm = prefs.getBoolean(ALARM_KEY, false);
        alarmCount = prefs.getString(ALARM_COUNT_KEY, "3");
        isBackground = prefs.getBoolean(BACKGROUND_KEY, true);
        // WALLPAPER_KEY holds a drawable resource id and falls back to R.drawable.bg.
        // Context.getDrawable(int) needs API 21.
        wallpaper = context.getDrawable(prefs.getInt(WALLPAPER_KEY, R.drawable.bg));
    }

    /**
     * Applies the loaded wallpaper to the layout when the background setting is on; otherwise the
     * layout keeps its own background. setBackground exists only from API 16 (JELLY_BEAN), hence
     * the version check. If initialize has not run, wallpaper is null and the background is
     * cleared.
     */
    public static void setBackground(Context context, ViewGroup layout) {
        if (isBackground) {
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                layout.setBackgroundDrawable(wallpaper);
            } else {
                layout.setBackground(wallpaper);
            }
        }
    }
}
