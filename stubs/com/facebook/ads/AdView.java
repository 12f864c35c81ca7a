/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad
 * server is reachable, so every loadAd() reports onError and nothing is ever loaded. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_SERVER);
        }
    }
}
