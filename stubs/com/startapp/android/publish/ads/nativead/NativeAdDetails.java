/* Stand-in for the StartApp SDK, an ad service that is not rebuilt here: it serves blank ads at
 * once, so that the project's fallback paths run. */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/** A blank native ad: no image, empty texts and no advertised package. */
public class NativeAdDetails {

    public void sendImpression(Context context) {
    }

    public Bitmap getImageBitmap() {
        return null;
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getPackacgeName() {
        return "";
    }
}
