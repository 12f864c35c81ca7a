package com.zalvovio.lockscreen;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SmallNativeAdds {

    /**
     * Loads a native banner ad into the container as BigNativeAdds does, and hides imgFree, the
     * placeholder, once one is shown.
     */
    public static void NativeBannerAdd(Context context, FrameLayout nativeAddContainer, ImageView imgFree) {
        BigNativeAdds.NativeBannerAdd(context, nativeAddContainer, imgFree);
    }
}
