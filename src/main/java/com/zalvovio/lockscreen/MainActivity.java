/*
 * MainActivity is the home screen for setting up a lock screen: it opens the fingerprint, passcode
 * and wallpaper screens, and it turns the LockScreenService on or off. onCreate runs a one-time
 * auto-start prompt, asks for the overlay permission, starts the ad SDKs, binds the views, sizes
 * the spinning decorations from the screen width, and sets the power icon from whether the service
 * is running. Each onResume while online reloads the interstitial loader and two native-ad
 * loaders. The click handler and the two dialogs read what those loaders leave in shared static
 * fields. Ads are always optional: every ad path has a plain startActivity or an empty-container
 * fallback.
 */
package com.zalvovio.lockscreen;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.zalvovio.lockscreen.service.LockScreenService;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the four icons bound in setListener, and it routes
 * them through the single switch in onClick.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the "passcode" preferences opened in onCreate; onClick reads isPasscodeSet from it to
     * decide whether the lock can be toggled.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Static so the StartApp callback, which belongs to a static method, can store its first ad
     * here; exitDialog reads it when the Facebook ad is not ready.
     */
    public static NativeAdDetails startBigNativeAd = null;
    /**
     * Set true by the StartApp onReceiveAd callback, even when that response held no ads;
     * exitDialog treats it as permission to try the StartApp layout.
     */
    public static boolean startLoadFlag = false;
    /**
     * Reset to false at the start of each exitDialogInitialize and set true only in that load's
     * onAdLoaded, so the exit dialog shows only a fully loaded Facebook ad.
     */
    public static boolean fbLoadFlag = false;
    public static boolean amLoadFlag = false;
    /**
     * The Facebook native ad for the exit dialog; it is replaced on every online resume, and
     * exitDialog requires it to be non-null in both of its ad branches.
     */
    public NativeAd dialogLargeNativeAd;
    ImageView imgReg, imgPassword, imgWallpaper, imgLock, imgPower, imgFree;
    ImageView gifView, gifView1, gifView2, gifView3, gifView4, gifView5, gifView6, gifView7;
    private LinearLayout adView;
    /**
     * Kept only to build the start intent in adDialog; stopping the service uses a fresh intent
     * with the same class.
     */
    Intent lockService;
    Display display;
    int width;
    /**
     * Created only on an online onResume, so it stays null until the first online resume; every
     * interstitial branch in onClick checks it before using the static ad objects.
     */
    IntertitialAds intertitialAds;

    /**
     * The class-level SDK requirement lets the body call Settings.canDrawOverlays and getDrawable
     * directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These two fields are declared further down, but they must be assigned here before
        // onResume and onClick use connectionDetector.
        connectionDetector = new ConnectionDetector(this);
        appPrefs = new AppPrefs(this);
        // The auto-start prompt runs only while the stored first-time value equals the compared
        // string; storing "True" right after makes later launches skip it, as long as AppPrefs
        // returns that stored value.
        if (appPrefs.getIsFirstTimePermission().equals("")) {
            checkAutoStart();
            appPrefs.setIsFirstTimePermission("True");
        }

        // When overlay drawing is not allowed, this opens the system overlay-permission page
        // scoped to this package via a package: URI, with request code 1234.
        if (!Settings.canDrawOverlays(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(myIntent, 1234);
                }
            }
        }

        // The Facebook SDK is initialised before any Facebook ad object is created in
        // SmallNativeAdds, BannerAds or onResume.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // Registers the device id from CommonUtilities as a Facebook test device, so the ads shown
        // on it are test ads.
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // init must come first: setAnimation, setParams and setListener all use the views it looks
        // up, and they would throw on null fields without it.
        init();
        setAnimation();
        setParams();
        setListener();

        Constants.initialize(this);

        // prefs is ready before any click can arrive, because clicks are only delivered after
        // onCreate returns.
        prefs = getSharedPreferences("passcode", MODE_PRIVATE);
        editor = prefs.edit();

        // The power icon shows the service's real state at creation; afterwards adDialog updates
        // it directly when the user enables or disables the lock.
        if (isMyServiceRunning(LockScreenService.class)) {
            imgPower.setImageDrawable(getDrawable(R.drawable.on));
        } else {
            imgPower.setImageDrawable(getDrawable(R.drawable.white));
        }
        // A failure loading the small native ad is logged and ignored, so the banner below still
        // loads and onCreate finishes.
        try {
            SmallNativeAdds.NativeBannerAdd(this, nativeAddContainer,imgFree);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BannerAds.BannerAdds(this, bannerAdContainer);
    }

    /**
     * Stays null until the first online onResume; adDialog picks its ad source only when this is
     * non-null.
     */
    NativeAdDialog nativeAdDialog;

    /**
     * Builds a fresh NativeAdDialog and starts its load; adDialog later reads the result from
     * NativeAdDialog's static fields.
     */
    private void dialogAdInitialize() {
        nativeAdDialog = new NativeAdDialog(this);
        nativeAdDialog.adInitialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Offline resumes leave the earlier loaders in place, or null before the first online
        // resume, so onClick and the dialogs fall back to their no-ad paths.
        if (connectionDetector.isConnectingToInternet()) {
            intertitialAds = new IntertitialAds(this);
            intertitialAds.loadIntertitialAd();

            exitDialogInitialize();
            dialogAdInitialize();
        }
    }

    AppPrefs appPrefs;
    ConnectionDetector connectionDetector;

    /**
     * Opens a brand-specific auto-start settings screen, chosen by a case-insensitive match of
     * Build.BRAND against three names; any other brand gets no screen.
     */
    private void checkAutoStart() {
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            startActivity(intent);
        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            startActivity(intent);
        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            startActivity(intent);
        }
    }

    /**
     * imgPower gets no listener: it is only an indicator, changed in onCreate and adDialog.
     */
    private void setListener() {
        imgReg.setOnClickListener(this);
        imgPassword.setOnClickListener(this);
        imgWallpaper.setOnClickListener(this);
        imgLock.setOnClickListener(this);
    }

    /**
     * Each of the two loaded Animation objects is shared by four views, so alternating decorations
     * turn in opposite directions.
     */
    private void setAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotation);
        gifView.startAnimation(animation);
        gifView2.startAnimation(animation);
        gifView4.startAnimation(animation);
        gifView6.startAnimation(animation);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.antirotation);
        gifView1.startAnimation(animation1);
        gifView3.startAnimation(animation1);
        gifView5.startAnimation(animation1);
        gifView7.startAnimation(animation1);
    }

    /**
     * The view ids are offset by one from the field names: gif1 goes into gifView, and gif8 goes
     * into gifView7.
     */
    private void init() {
        gifView = findViewById(R.id.gif1);
        gifView1 = findViewById(R.id.gif2);
        gifView2 = findViewById(R.id.gif3);
        gifView3 = findViewById(R.id.gif4);
        gifView4 = findViewById(R.id.gif5);
        gifView5 = findViewById(R.id.gif6);
        gifView6 = findViewById(R.id.gif7);
        gifView7 = findViewById(R.id.gif8);


        imgReg = findViewById(R.id.imgReg);
        imgPassword = findViewById(R.id.imgPassword);
        imgWallpaper = findViewById(R.id.imgWallpaper);
        imgLock = findViewById(R.id.imgLock);
        imgPower = findViewById(R.id.imgPower);
        // This is the activity's own ad container; exitDialog later points the same field at the
        // container inside the exit dialog.
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);

        imgFree = findViewById(R.id.imgFree);
    }


    /**
     * Every size and margin is a percentage of the screen width, computed with integer division.
     * For a width of 1080, the small views are 1080*20/100 = 216 px and the large ones 1080*28/100
     * = 302 px. gifView's margins come to 64 px left and 75 px top.
     */
    private void setParams() {
        display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
        params.setMargins(width * 6 / 100, width * 7 / 100, 0, 0);
        gifView.setLayoutParams(params);

        // Each larger view sits 4% of width left and up from its smaller partner, with 22% versus
        // 28% size, so the pairs overlap as concentric rings. At 1080 wide that is 21 and 32 px
        // for gifView1.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width * 28 / 100, width * 28 / 100);
        params1.setMargins(width * 2 / 100, width * 3 / 100, 0, 0);
        gifView1.setLayoutParams(params1);


        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
        params3.setMargins(width * 58 / 100, width * 35 / 100, 0, 0);
        gifView2.setLayoutParams(params3);

        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(width * 28 / 100, width * 28 / 100);
        params4.setMargins(width * 54 / 100, width * 31 / 100, 0, 0);
        gifView3.setLayoutParams(params4);


        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
        params5.setMargins(width * 6 / 100, width * 62 / 100, 0, 0);
        gifView4.setLayoutParams(params5);

        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(width * 28 / 100, width * 28 / 100);
        params6.setMargins(width * 2 / 100, width * 58 / 100, 0, 0);
        gifView5.setLayoutParams(params6);

        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
        params7.setMargins(width * 58 / 100, width * 90 / 100, 0, 0);
        gifView6.setLayoutParams(params7);

        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(width * 28 / 100, width * 28 / 100);
        params8.setMargins(width * 54 / 100, width * 86 / 100, 0, 0);
        gifView7.setLayoutParams(params8);

        //Downside
        RelativeLayout.LayoutParams params33 = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
        // The power icon is 10% of the width square. At 1080 wide it is 108 px, placed 680 px from
        // the left and 1026 px from the top.
        params33.setMargins(width * 63 / 100, width * 95 / 100, 0, 0);
        imgPower.setLayoutParams(params33);

    }

    @Override
    public void onClick(View v) {
        // Each navigation case tries the interstitials in a fixed order: Facebook, then AdMob,
        // then StartApp. If the Facebook flag is set but that ad has not loaded, the case opens
        // the target directly and never tries the other two.
        switch (v.getId()) {
            case R.id.imgReg:
                if (intertitialAds != null && IntertitialAds.fbIntertitialFlag) {
                    if (IntertitialAds.interstitialAd.isAdLoaded()) {
                        // The destination is recorded before the ad is shown, and this branch does
                        // not start the activity itself, so opening the target is left to the
                        // IntertitialAds object.
                        intertitialAds.setDestination(RegisterFingerActivity.class);
                        IntertitialAds.interstitialAd.show();
                    } else {
                        startActivity(new Intent(this, RegisterFingerActivity.class));
                    }
                } else if (intertitialAds != null && IntertitialAds.amIntertitialFlag) {
                    if (IntertitialAds.interstitial.isLoaded()) {
                        intertitialAds.setDestination(RegisterFingerActivity.class);
                        IntertitialAds.interstitial.show();
                    } else {
                        startActivity(new Intent(this, RegisterFingerActivity.class));
                    }
                } else if (intertitialAds != null && IntertitialAds.startAppAd.isReady()) {
                    intertitialAds.setDestination(RegisterFingerActivity.class);
                    intertitialAds.StartAppShowAds();
                } else {
                    startActivity(new Intent(this, RegisterFingerActivity.class));
                }
                break;
            case R.id.imgPassword:
                if (intertitialAds != null && IntertitialAds.fbIntertitialFlag) {
                    if (IntertitialAds.interstitialAd.isAdLoaded()) {
                        intertitialAds.setDestination(SetPasswordActivity.class);
                        // The passcode screen always gets CHANGE_PASSCODE_KEY set to true, whether
                        // it goes through setParams before an ad or putExtra on a direct start.
                        intertitialAds.setParams(Constants.CHANGE_PASSCODE_KEY, true);
                        IntertitialAds.interstitialAd.show();
                    } else {
                        Intent intent = new Intent(this, SetPasswordActivity.class);
                        intent.putExtra(Constants.CHANGE_PASSCODE_KEY, true);
                        startActivity(intent);
                    }
                } else if (intertitialAds != null && IntertitialAds.amIntertitialFlag) {
                    if (IntertitialAds.interstitial.isLoaded()) {
                        intertitialAds.setDestination(SetPasswordActivity.class);
                        intertitialAds.setParams(Constants.CHANGE_PASSCODE_KEY, true);
                        IntertitialAds.interstitial.show();
                    } else {
                        Intent intent = new Intent(this, SetPasswordActivity.class);
                        intent.putExtra(Constants.CHANGE_PASSCODE_KEY, true);
                        startActivity(intent);
                    }
                } else if (intertitialAds != null && IntertitialAds.startAppAd.isReady()) {
                    intertitialAds.setDestination(SetPasswordActivity.class);
                    intertitialAds.setParams(Constants.CHANGE_PASSCODE_KEY, true);
                    intertitialAds.StartAppShowAds();
                } else {
                    Intent intent = new Intent(this, SetPasswordActivity.class);
                    intent.putExtra(Constants.CHANGE_PASSCODE_KEY, true);
                    startActivity(intent);
                }
                break;
            case R.id.imgWallpaper:
                if (intertitialAds != null && IntertitialAds.fbIntertitialFlag) {
                    if (IntertitialAds.interstitialAd.isAdLoaded()) {
                        intertitialAds.setDestination(SetWallpaperActivity.class);
                        IntertitialAds.interstitialAd.show();
                    } else {
                        startActivity(new Intent(this, SetWallpaperActivity.class));
                    }
                } else if (intertitialAds != null && IntertitialAds.amIntertitialFlag) {
                    if (IntertitialAds.interstitial.isLoaded()) {
                        intertitialAds.setDestination(SetWallpaperActivity.class);
                        IntertitialAds.interstitial.show();
                    } else {
                        startActivity(new Intent(this, SetWallpaperActivity.class));
                    }
                } else if (intertitialAds != null && IntertitialAds.startAppAd.isReady()) {
                    intertitialAds.setDestination(SetWallpaperActivity.class);
                    intertitialAds.StartAppShowAds();
                } else {
                    startActivity(new Intent(this, SetWallpaperActivity.class));
                }
                break;
            case R.id.imgLock:
                // The lock can only be toggled after a passcode is registered. The dialog's label,
                // "Disable" or "Enable", follows whether the service is running right now.
                if (prefs.getBoolean("isPasscodeSet", false)) {
                    if (isMyServiceRunning(LockScreenService.class)) {
                        if (connectionDetector.isConnectingToInternet()) {
                            try {
                                adDialog("Disable");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            adDialog("Disable");
                        }
                    } else {
                        if (connectionDetector.isConnectingToInternet()) {
                            try {
                                adDialog("Enable");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            adDialog("Enable");
                        }
                    }
                } else {
                    Toast.makeText(this, "Please Register Your Fingerpeint", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    /**
     * Compares the fully qualified class name against each running service that the
     * ActivityManager reports, and returns false when none matches.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call discards the previous ad and clears fbLoadFlag before loading, so exitDialog
     * cannot show a stale or half-loaded ad. Any exception here is swallowed and the flag stays
     * false.
     */
    private void exitDialogInitialize() {
        try {
            dialogLargeNativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);
            fbLoadFlag = false;
            dialogLargeNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // When the Facebook load fails, a StartApp native ad is requested instead, so
                    // the exit dialog still has a second source.
                    Log.e("FbError", adError.getErrorMessage());
                    CustomSmallNativeStartAppAdd(MainActivity.this);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("Native Ad", "Loaded");
                    fbLoadFlag = true;
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            dialogLargeNativeAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Static, so it can only fill the static fields. It asks StartApp for two ads with images
     * downloaded automatically, but keeps only the first.
     */
    private static void CustomSmallNativeStartAppAdd(final Context context) {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(2)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(2),
                new AdEventListener() {
                    @Override
                    public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                        // The flag is set even when the response holds no ads. In that case
                        // startBigNativeAd keeps its previous value, which may be null.
                        startLoadFlag = true;
                        ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
                        if (nativeAdsList.size() > 0) {
                            startBigNativeAd = nativeAdsList.get(0);
                        }
                    }

                    // A failed request leaves startLoadFlag and startBigNativeAd as they were.
                    @Override
                    public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; leaving happens only through the Yes button
        // of the exit dialog.
        exitDialog();
    }

    FrameLayout nativeAddContainer;
    RelativeLayout bannerAdContainer;

    /**
     * Each call inflates a new dialog view, so the ad views it adds never pile up across repeated
     * back presses.
     */
    private void exitDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        View alertDialogView = factory.inflate(R.layout.custom_exit_dialog, null);
        Button btnYes = alertDialogView.findViewById(R.id.btnYes);
        Button btnNo = alertDialogView.findViewById(R.id.btnNo);

        // This reassigns the activity's field to the container inside the dialog; from here on,
        // the field no longer refers to the main screen's container.
        nativeAddContainer = alertDialogView.findViewById(R.id.nativeAddContainer);
        ImageView imgFree = alertDialogView.findViewById(R.id.imgFree);

        try {
            // The Facebook ad takes priority. The StartApp branch also requires
            // dialogLargeNativeAd to be non-null, so it is skipped until an online resume has
            // created the Facebook loader.
            if (dialogLargeNativeAd != null && fbLoadFlag) {
                // The placeholder image is hidden only in branches that add an ad, so it stays
                // visible when no ad is ready.
                imgFree.setVisibility(View.GONE);
                if (dialogLargeNativeAd != null) {
                    // The ad is detached from the view it was registered to in an earlier dialog,
                    // before it is registered to this new one.
                    dialogLargeNativeAd.unregisterView();
                }
                LayoutInflater inflater = LayoutInflater.from(this);
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.large_fb_native_ads, nativeAddContainer, false);
                nativeAddContainer.addView(adView);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsored_label = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(this, dialogLargeNativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);
                nativeAdTitle.setText(dialogLargeNativeAd.getAdvertiserName());
                nativeAdBody.setText(dialogLargeNativeAd.getAdBodyText());
                nativeAdSocialContext.setText(dialogLargeNativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when an ad has no call to action.
                nativeAdCallToAction.setVisibility(dialogLargeNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(dialogLargeNativeAd.getAdCallToAction());
                sponsored_label.setText(dialogLargeNativeAd.getSponsoredTranslation());

                // Only the title and the call-to-action button are made clickable; the body and
                // social-context texts are shown but ignore taps.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                dialogLargeNativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            } else if (dialogLargeNativeAd != null && startLoadFlag) {
                // Any exception while filling this view, including a null startBigNativeAd, is
                // caught here so that the exit dialog still appears.
                try {
                    imgFree.setVisibility(View.GONE);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    LinearLayout startAppAdView = (LinearLayout) inflater.inflate(R.layout.large_start_app_native_ads, nativeAddContainer, false);
                    nativeAddContainer.addView(startAppAdView);
                    // Any exception while filling this view, including a null startBigNativeAd, is
                    // caught by this inner try so the exit dialog is still shown.
                    startBigNativeAd.sendImpression(this);
                    ImageView startAppNativeAdIcon = startAppAdView.findViewById(R.id.imgStartFreeApp);
                    TextView startAddNativeAdTitle = startAppAdView.findViewById(R.id.txtStartFreeApp);
                    TextView startAddNativeAdSocialContext = startAppAdView.findViewById(R.id.txtStartDesc);
                    Button nativeAdCallToAction = startAppAdView.findViewById(R.id.btnNativeCallAction);
                    startAppNativeAdIcon.setEnabled(true);
                    startAddNativeAdTitle.setEnabled(true);
                    startAppNativeAdIcon.setImageBitmap(startBigNativeAd.getImageBitmap());
                    startAddNativeAdTitle.setText(startBigNativeAd.getTitle());
                    startAddNativeAdSocialContext.setText(startBigNativeAd.getDescription());
                    // Capturing the ad in a final local means the button opens the store page for
                    // the ad on screen, even if a later load replaces the static field.
                    final NativeAdDetails nativeAdDetails = startBigNativeAd;
                    nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nativeAdDetails.getPackacgeName()));
                            MainActivity.this.startActivity(i3);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The dialog is built only after the ad work, and that work sits inside try blocks, so ad
        // failures can never stop the buttons being wired.
        final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
        exitDialog.setView(alertDialogView);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes only this activity; the dialog's window goes with it.
                finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    /**
     * type is "Enable" or "Disable", as passed from onClick. It sets the message text and the
     * button label, and it picks the action at Yes, where any value other than "Enable" stops the
     * service.
     */
    private void adDialog(final String type) {
        final AlertDialog adDialog = new AlertDialog.Builder(MainActivity.this).create();
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_lock_dialog, null, false);
        adDialog.setView(view);

        final FrameLayout dialogAdContainer = view.findViewById(R.id.nativeAddContainer);
        final Button btnYes = view.findViewById(R.id.btnYes);
        final Button btnNo = view.findViewById(R.id.btnNo);
        final ImageView imgFree = view.findViewById(R.id.imgFree);
        final TextView txtMsg = view.findViewById(R.id.txtMsg);
        txtMsg.setText("Do you Really want to "+type+" Lock Screen..?");
        btnYes.setText(type);

        try {

            // Ad content is read from NativeAdDialog's static fields, not from this activity's own
            // statics.
            if (nativeAdDialog != null && NativeAdDialog.fbLoadFlag) {
                if (NativeAdDialog.dialogLargeNativeAd != null) {
                    // Detaches the shared ad from the view it was registered to in an earlier
                    // dialog before registering it to this dialog's view.
                    NativeAdDialog.dialogLargeNativeAd.unregisterView();
                }
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.large_fb_native_ads, dialogAdContainer, false);
                dialogAdContainer.addView(adView);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsored_label = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, NativeAdDialog.dialogLargeNativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);
                nativeAdTitle.setText(NativeAdDialog.dialogLargeNativeAd.getAdvertiserName());
                nativeAdBody.setText(NativeAdDialog.dialogLargeNativeAd.getAdBodyText());
                nativeAdSocialContext.setText(NativeAdDialog.dialogLargeNativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(NativeAdDialog.dialogLargeNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(NativeAdDialog.dialogLargeNativeAd.getAdCallToAction());
                sponsored_label.setText(NativeAdDialog.dialogLargeNativeAd.getSponsoredTranslation());

                // As in the exit dialog, only the title and the call-to-action accept clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                NativeAdDialog.dialogLargeNativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                // The placeholder is hidden only after the Facebook views are filled, so an
                // exception above leaves it visible.
                imgFree.setVisibility(View.GONE);
            } else if (nativeAdDialog != null) {
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                LinearLayout startAppAdView = (LinearLayout) inflater.inflate(R.layout.large_start_app_native_ads, dialogAdContainer, false);
                dialogAdContainer.addView(startAppAdView);
                imgFree.setVisibility(View.GONE);
                // This branch checks no load flag, so a missing StartApp ad makes this line throw.
                // The catch below then lets the dialog still open with its Yes and No buttons.
                NativeAdDialog.startBigNativeAd.sendImpression(MainActivity.this);
                ImageView startAppNativeAdIcon = startAppAdView.findViewById(R.id.imgStartFreeApp);
                TextView startAddNativeAdTitle = startAppAdView.findViewById(R.id.txtStartFreeApp);
                TextView startAddNativeAdSocialContext = startAppAdView.findViewById(R.id.txtStartDesc);
                Button nativeAdCallToAction = startAppAdView.findViewById(R.id.btnNativeCallAction);
                startAppNativeAdIcon.setEnabled(true);
                startAddNativeAdTitle.setEnabled(true);
                startAppNativeAdIcon.setImageBitmap(NativeAdDialog.startBigNativeAd.getImageBitmap());
                startAddNativeAdTitle.setText(NativeAdDialog.startBigNativeAd.getTitle());
                startAddNativeAdSocialContext.setText(NativeAdDialog.startBigNativeAd.getDescription());
                // A final copy, so the store link stays tied to the ad shown in this dialog.
                final NativeAdDetails nativeAdDetails = NativeAdDialog.startBigNativeAd;
                nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + nativeAdDetails.getPackacgeName()));
                        MainActivity.this.startActivity(i3);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The buttons are wired outside the ad try block, so enabling or disabling works whether
        // or not an ad was shown.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type.equals("Enable")) {
                    // Starting the service also sets the power icon to "on" straight away, without
                    // checking isMyServiceRunning again.
                    lockService = new Intent(MainActivity.this, LockScreenService.class);
                    startService(lockService);
                    imgPower.setImageDrawable(getDrawable(R.drawable.on));
                    adDialog.dismiss();
                }
                else {
                    // A fresh explicit intent for the same service class is enough to stop it, so
                    // the stored lockService is not needed here.
                    Intent intent1 = new Intent(MainActivity.this, LockScreenService.class);
                    stopService(intent1);
                    imgPower.setImageDrawable(getDrawable(R.drawable.white));
                    adDialog.dismiss();
                }
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No only closes the dialog and leaves the service and the icon as they were.
                adDialog.dismiss();
            }
        });

        // The dialog is shown last, after its view, ad and buttons are set up.
        adDialog.show();
    }

}
