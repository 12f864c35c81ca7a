/*
 * Decides at launch whether to show the intro. When the stored first-run marker equals "True", it
 * opens SplashAdActivity and closes itself; otherwise it places FragmentOne into the container.
 */
package com.zalvovio.lockscreen;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.zalvovio.lockscreen.introFragment.FragmentOne;

public class IntroAppActivity extends AppCompatActivity {

    private Button btnNext;
    private static int counter = 0;
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    AppPrefs appPrefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_app);
        appPrefs = new AppPrefs(IntroAppActivity.this);

        // The comparison is exact and case-sensitive. On a first run the getter returns an empty
        // string, which selects the intro branch.
        if (appPrefs.getIsFirstTimeLoading().equals("True")) {
            startActivity(new Intent(IntroAppActivity.this, SplashAdActivity.class));
            finish();
        } else {
            FragmentOne fn = new FragmentOne();
            fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.container, fn).commit();
        }
    }
}
