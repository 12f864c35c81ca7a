package com.zalvovio.lockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the app's name while a full-screen ad loads, then the ad if one is ready; either way the
 * user lands on MainActivity and this screen finishes.
 */
public class SplashAdActivity extends AppCompatActivity {

    IntertitialAds intertitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // With the finish flag, IntertitialAds opens MainActivity and finishes this screen once
        // the ad is closed.
        intertitialAds = new IntertitialAds(this);
        intertitialAds.setDestination(MainActivity.class);
        intertitialAds.setFinishFlag();
        if (new ConnectionDetector(this).isConnectingToInternet()) {
            intertitialAds.loadIntertitialAd();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (IntertitialAds.fbIntertitialFlag && IntertitialAds.interstitialAd.isAdLoaded()) {
                    IntertitialAds.interstitialAd.show();
                } else if (Common.startAppFlag && IntertitialAds.startAppAd.isReady()) {
                    intertitialAds.StartAppShowAds();
                } else {
                    startActivity(new Intent(SplashAdActivity.this, MainActivity.class));
                    finish();
                }
            }
        }, 3000);
    }
}
