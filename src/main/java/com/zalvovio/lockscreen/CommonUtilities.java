/*
 * Ad-network identifiers kept as static strings: BannerAds reads the banner placement,
 * IntertitialAds the interstitial one, NativeAdDialog the native one, and RegisterFingerActivity
 * registers the test device hash.
 */
package com.zalvovio.lockscreen;

public final class CommonUtilities {

    public static String StartAppKey = "YOUR_STARTAPP_APP_ID";
    public static String BG_BANNER_ON_HOME = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String BG_Intertitial_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String BG_Native_Banner = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String BG_Native_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String TestDeviceFB = "YOUR_FB_TEST_DEVICE_HASH";

}
