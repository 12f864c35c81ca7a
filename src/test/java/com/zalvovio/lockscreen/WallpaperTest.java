/*
 * Checks that the lock screen's background follows the wallpaper preference: R.drawable.bg by
 * default, the clicked wallpaper once one is chosen, and none when BACKGROUND_KEY is false.
 * lockScreenWallpaper builds a new RegisterFingerActivity on each call, so it reads the preference
 * as it stands at that moment.
 */
package com.zalvovio.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private static int backgroundOf(View view) {
        // Gives the resource id the background drawable was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int lockScreenWallpaper() {
        return backgroundOf(Robolectric.buildActivity(RegisterFingerActivity.class).setup().get().fullscreen_content);
    }

    @Test
    public void theChosenWallpaperShowsOnTheLockScreen() {
        assertEquals(R.drawable.bg, lockScreenWallpaper());

        SetWallpaperActivity chooser = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        chooser.findViewById(R.id.imgWallpaperThree).performClick();
        assertEquals(R.drawable.wallpaper_three, backgroundOf(chooser.wallpaperLayout));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.wallpaper_three, lockScreenWallpaper());

        // With BACKGROUND_KEY false in the default preferences, the lock screen sets no background
        // at all.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Constants.BACKGROUND_KEY, false).commit();
        assertNull(Robolectric.buildActivity(RegisterFingerActivity.class).setup().get().fullscreen_content.getBackground());
    }
}
