/*
 * Binds three thumbnails to three drawables by index. A click stores that drawable's resource id
 * in the default prefs, reloads Constants, and repaints this screen's own layout with the new
 * background as a preview.
 */
package com.zalvovio.lockscreen;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Lets the user choose the lock screen's wallpaper. The chosen drawable id is stored under
 * Constants.WALLPAPER_KEY in the default prefs, where Constants.initialize reads it.
 */
public class SetWallpaperActivity extends AppCompatActivity {

    LinearLayout wallpaperLayout;
    int[] wallpapers = {R.drawable.bg, R.drawable.wallpaper_two, R.drawable.wallpaper_three};
    /**
     * These arrays run parallel to wallpapers: view i selects drawable i. The loop is sized by
     * wallpapers.length, so both arrays must keep the same length.
     */
    int[] wallpaperViews = {R.id.imgWallpaperOne, R.id.imgWallpaperTwo, R.id.imgWallpaperThree};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);
        wallpaperLayout = findViewById(R.id.wallpaperLayout);

        for (int i = 0; i < wallpapers.length; i++) {
            // Copying into a final local gives each listener its own drawable id, not the loop
            // index.
            final int wallpaper = wallpapers[i];
            findViewById(wallpaperViews[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWallpaper(wallpaper);
                }
            });
        }
    }

    private void setWallpaper(int wallpaper) {
        // commit writes before Constants.initialize runs, so initialize reads the newly chosen id.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(Constants.WALLPAPER_KEY, wallpaper).commit();
        Constants.initialize(this);
        // Repaints this screen's layout with the stored choice, so the user sees the selection at
        // once.
        Constants.setBackground(this, wallpaperLayout);
        Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
    }
}
