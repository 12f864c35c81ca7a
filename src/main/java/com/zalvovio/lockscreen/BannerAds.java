/*
 * Loads one Facebook banner of height 50 and adds it to the given container only after it has
 * loaded. If Facebook reports an error, a StartApp banner is added instead, so each call adds at
 * most one of the two views.
 */
package com.zalvovio.lockscreen;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.startapp.android.publish.ads.banner.Banner;

public class BannerAds {

    public static void BannerAdds(final Context context, final RelativeLayout BannerContainer) {
        // Any exception thrown while creating or loading the Facebook view is caught and dropped,
        // and the container is left without a banner.
        try {
            final com.facebook.ads.AdView bannerAdView = new com.facebook.ads.AdView(context,
                    CommonUtilities.BG_BANNER_ON_HOME,
                    AdSize.BANNER_HEIGHT_50);

            bannerAdView.setAdListener(new com.facebook.ads.AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    Banner startAppBanner = new Banner(context);
                    BannerContainer.addView(startAppBanner);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    BannerContainer.addView(bannerAdView);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            bannerAdView.loadAd();
        }catch (Exception e){}
    }
}
