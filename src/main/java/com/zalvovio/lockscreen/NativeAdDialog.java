/*
 * Requests a Facebook native ad into the static dialogLargeNativeAd and signals that it is ready
 * through the static fbLoadFlag. On a Facebook error it asks StartApp for native ads instead and
 * stores the first one in startBigNativeAd. Because these fields are static, the latest request
 * from any instance decides what they hold. The StartApp path shows the shared layout only when
 * one has been assigned.
 */
package com.zalvovio.lockscreen;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class NativeAdDialog {

    private Context context;
    public static NativeAdDetails startBigNativeAd = null;
    static LinearLayout layout;
    public static boolean fbLoadFlag, amLoadFlag;
    public static NativeAd dialogLargeNativeAd;

    public NativeAdDialog(Context _context) {
        context = _context;
    }

    // Facebook native ad; falls back to StartApp on error
    public void adInitialize() {
        // An exception while creating or loading the Facebook ad is swallowed. In that case
        // fbLoadFlag stays false and no StartApp request is made.
        try {
            dialogLargeNativeAd = new NativeAd(context, CommonUtilities.BG_Native_KEY);
            fbLoadFlag = false;
            dialogLargeNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FbError", adError.getErrorMessage());
                    // The fallback is static and receives this instance's context. It does not
                    // touch the Facebook flag, so fbLoadFlag stays false.
                    CustomSmallNativeStartAppAdd(context);


                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("Native Ad", "Loaded");
                    // Static, so the ready flag outlives this instance and is visible to other
                    // classes. It is cleared above whenever a new ad replaces the loaded one.
                    fbLoadFlag = true;

                }

                @Override
                public void onAdClicked(Ad ad) {


                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
            dialogLargeNativeAd.loadAd();
        } catch (Exception e) {
        }

    }

    /**
     * Requests two StartApp native ads but keeps only the first. An empty result leaves the
     * previous startBigNativeAd in place.
     */
    private static void CustomSmallNativeStartAppAdd(Context context) {

        // Declared final so the listener below can read the loaded ads from this same object.
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);


        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(2)                // Load 2 Ads
                .setAutoBitmapDownload(true)    // Retrieve Images object
                .setPrimaryImageSize(2), new AdEventListener()

        {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
                // The size check keeps get(0) from throwing on an empty list.
                if (ads.size() > 0) {
                    startBigNativeAd = ads.get(0);
                }

                // The layout is made visible on any successful receive, even when no ad was kept
                // this time.
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);

                }
            }

            // A failed StartApp request changes nothing, so startBigNativeAd keeps any earlier ad.
            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });

    }


}
