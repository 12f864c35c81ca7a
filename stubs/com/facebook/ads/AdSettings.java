/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad
 * server is reachable, so every loadAd() reports onError and nothing is ever loaded. */
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
