/*
 * Puts one native ad into a caller's FrameLayout. A Facebook native ad is requested first, and
 * only its onError callback starts a StartApp request for a single ad. Whichever ad arrives is
 * inflated into its own layout, appended to the container, and then the optional placeholder is
 * hidden. Each call creates its own ad object, which only its listener holds, so calls share no
 * state. If both requests fail, the container is left unchanged and the placeholder stays visible.
 */
package com.zalvovio.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class BigNativeAdds {

    /**
     * Loads a Facebook native banner ad and, if that load reports an error, a StartApp native ad
     * instead. The ad that loads is shown in the container.
     */
    public static void NativeBannerAdd(final Context context, final FrameLayout nativeAddContainer) {
        // A null placeholder is allowed, because hide does nothing on null.
        NativeBannerAdd(context, nativeAddContainer, null);
    }

    /**
     * As above; the placeholder, when there is one, is hidden once an ad is shown.
     */
    static void NativeBannerAdd(final Context context, final FrameLayout nativeAddContainer, final View placeholder) {
        // Exceptions thrown while creating the ad or starting its load are swallowed, so the
        // caller gets neither an ad nor an error. The listener callbacks run later and are not
        // covered by this try.
        try {
            final NativeAd nativeBannerAd = new NativeAd(context, CommonUtilities.BG_Native_Banner);
            nativeBannerAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // This is the only way to reach StartApp; a Facebook ad that loads never
                    // triggers it.
                    StartAppNativeAdd(context, nativeAddContainer, placeholder);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // nativeBannerAd is final so that this callback renders the same object whose
                    // load it reports.
                    showFbNativeAd(context, nativeAddContainer, nativeBannerAd);
                    // The placeholder is hidden only after the ad view has been added, so the slot
                    // is never left empty in between.
                    hide(placeholder);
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
            // The load is asynchronous; this method returns at once and the results arrive through
            // the listener above.
            nativeBannerAd.loadAd();
        } catch (Exception e) {
        }
    }

    private static void StartAppNativeAdd(final Context context, final FrameLayout nativeAddContainer, final View placeholder) {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        // Exactly one ad is requested, with its bitmap downloaded automatically, so that
        // showStartAppNativeAd can read getImageBitmap directly.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(2),
                new AdEventListener() {
                    @Override
                    public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                        ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
                        // An empty list leaves the container empty and the placeholder shown, the
                        // same result as a failed load.
                        if (nativeAdsList.size() > 0) {
                            showStartAppNativeAd(context, nativeAddContainer, nativeAdsList.get(0));
                            hide(placeholder);
                        }
                    }

                    // A StartApp failure ends the chain here, with nothing shown and no further
                    // fallback.
                    @Override
                    public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                    }
                });
    }

    private static void showFbNativeAd(Context context, FrameLayout nativeAddContainer, NativeAd nativeAd) {
        // The layout is inflated with attachToRoot false so that the container's layout params
        // apply, and it is then added explicitly. Each call appends another view, so two calls on
        // one container stack two ads.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.large_fb_native_ads, nativeAddContainer, false);
        nativeAddContainer.addView(adView);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsored_label = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Index 0 places the AdChoices view first in its row.
        adChoicesContainer.addView(new AdChoicesView(context, nativeAd, true), 0);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, keeps the button's space in the layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsored_label.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable. The media and
        // icon views are passed so that the SDK can render the ad's media and icon into them.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    private static void showStartAppNativeAd(final Context context, FrameLayout nativeAddContainer, final NativeAdDetails nativeAdDetails) {
        LinearLayout startAppAdView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.large_start_app_native_ads, nativeAddContainer, false);
        nativeAddContainer.addView(startAppAdView);
        // The impression is reported as soon as the view is in the container, before its fields
        // are filled in.
        nativeAdDetails.sendImpression(context);
        ImageView startAppNativeAdIcon = startAppAdView.findViewById(R.id.imgStartFreeApp);
        TextView startAddNativeAdTitle = startAppAdView.findViewById(R.id.txtStartFreeApp);
        TextView startAddNativeAdSocialContext = startAppAdView.findViewById(R.id.txtStartDesc);
        Button nativeAdCallToAction = startAppAdView.findViewById(R.id.btnNativeCallAction);
        startAppNativeAdIcon.setImageBitmap(nativeAdDetails.getImageBitmap());
        startAddNativeAdTitle.setText(nativeAdDetails.getTitle());
        startAddNativeAdSocialContext.setText(nativeAdDetails.getDescription());
        nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store details page for the advertised package.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nativeAdDetails.getPackacgeName()));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Tolerates null, so callers without a placeholder share the same code path.
     */
    private static void hide(View placeholder) {
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
    }
}
