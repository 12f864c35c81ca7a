/* Stand-in for Google Mobile Ads' interstitial, an ad service that is not rebuilt here. Nothing in
 * the project assigns one; it holds no ad. */
package com.google.android.gms.ads;

public class InterstitialAd {

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
