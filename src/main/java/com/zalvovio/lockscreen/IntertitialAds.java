/*
 * Loads a Facebook interstitial and, once it is dismissed, opens a chosen activity with extras set
 * beforehand. A Facebook load error starts a StartApp interstitial load instead, and that ad's
 * hidden or not-displayed callbacks lead to the same navigation. Callers must use setParams,
 * setMultipleparams, setDestination and setFinishFlag before the ad callbacks fire, because
 * callHome reads those fields only at that moment. The ads, the ready flag and the context are
 * static, so each new instance replaces what earlier instances use.
 */
package com.zalvovio.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class IntertitialAds {

    public static InterstitialAd interstitial;
    public static com.facebook.ads.InterstitialAd interstitialAd;
    public static StartAppAd startAppAd;
    /**
     * Set true when the Facebook interstitial finishes loading; being static, it reflects the
     * latest load by any instance.
     */
    public static boolean fbIntertitialFlag = false, amIntertitialFlag = false;
    Class destination;
    String key, params, keyOne, paramsOne, keyTwo, paramsTwo, keyThree, keyFour, paramsThree;
    String[] arrayParams = {};
    boolean flag, finishFlag = false;

    /**
     * Static and overwritten by every constructor call, so a pending callback of an older instance
     * navigates from the newest context.
     */
    static Context context;
    /*----------------------Setup Constractor-------------------*/

    public IntertitialAds(Context _context) {
        context = _context;
        startAppAd = new StartAppAd(context);
    }

    //For Set Keys and values
    public void setParams(String _key, String _params) {

        // A String extra set here takes priority in callHome over every other setter.
        key = _key;
        params = _params;

    }
    //For Boolean Values set
    public void setParams(String _key, boolean _flag) {

        // Shares key with the String overload. The boolean is sent only when no earlier group in
        // callHome is complete and flag is true, so a false value adds no extra.
        key = _key;
        flag = _flag;

    }

    //For multiple set
    public void setMultipleparams(String _key, String _params, String _keyOne, String _paramsOne) {

        keyOne = _key;
        paramsOne = _params;
        keyTwo = _keyOne;
        paramsTwo = _paramsOne;

    }

    //For multiple set array values
    public void setMultipleparams(String _key, String[] _params, String _keyOne, String _paramsOne) {

        keyThree = _key;
        arrayParams = _params;
        keyFour = _keyOne;
        paramsThree = _paramsOne;

    }

    //Destination Activity set
    public void setDestination(Class _destination) {
        destination = _destination;
    }

    public void setFinishFlag() {
        finishFlag = true;
    }

    /*-----------------------Intertitial Ad-----------------------------------------*/
    public void loadIntertitialAd() {
        // Each call replaces the static Facebook ad object, so only the latest request is
        // referenced.
        interstitialAd = new com.facebook.ads.InterstitialAd(context, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + error.getErrorMessage());

                // Loading alone shows nothing; StartAppShowAds displays the ad.
                StartAppLoadAds();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbIntertitialFlag = true;
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        interstitialAd.loadAd();
    }

    /**
     * Does nothing when no destination was set. Extras come from the first complete group in this
     * order: key and params, the two String pairs, the array pair, then key with a true flag.
     * Example: after setParams("mode", "a") and setMultipleparams("x", "1", "y", "2"), only mode=a
     * is put, because the first group is already complete.
     */
    private void callHome() {
        if (destination != null) {
            Intent intent = new Intent(context, destination);
            if (key != null && params != null) {
                intent.putExtra(key, params);

            } else if (keyOne != null && paramsOne != null && keyTwo != null && paramsTwo != null) {

                intent.putExtra(keyOne, paramsOne);
                intent.putExtra(keyTwo, paramsTwo);

            } else if (keyThree != null && arrayParams != null && keyFour != null && paramsThree != null) {

                // arrayParams starts as an empty array, not null, so this branch depends only on
                // the other three fields.
                intent.putExtra(keyThree, arrayParams);
                intent.putExtra(keyFour, paramsThree);

            } else if (key != null && flag) {

                intent.putExtra(key, flag);

            }

            context.startActivity(intent);
            // setFinishFlag requires the context to be an Activity; otherwise this cast throws
            // ClassCastException.
            if (finishFlag) {

                ((Activity) context).finish();
            }
        }

    }

    //-------------------------------StartApp Ad Load------------------------------------
    public void StartAppLoadAds() {
        // Success is recorded in the shared Common.startAppFlag. A failed load is only logged and
        // leaves the flag unchanged.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Common.startAppFlag = true;
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onFailedToReceiveAd");
            }
        });
    }

    //-------------------------------StartApp Ad Show------------------------------------
    public void StartAppShowAds() {
        // The listener lets navigation wait until the ad closes rather than happen as soon as it
        // is shown.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adHidden");
                // The StartApp path also navigates once its ad is hidden, or at once if it is not
                // displayed.
                callHome();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adClicked");
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adNotDisplayed");
                callHome();
            }
        });
    }

}
