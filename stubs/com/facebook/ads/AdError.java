/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad
 * server is reachable, so every loadAd() reports onError and nothing is ever loaded. */
package com.facebook.ads;

public class AdError {

    static final AdError NO_SERVER = new AdError("No ad server is reachable: no ad was loaded");

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
