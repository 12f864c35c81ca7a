/*
 * Mutable static values shared across screens; IntertitialAds sets startAppFlag once a StartApp
 * interstitial has been received.
 */
package com.zalvovio.lockscreen;

public class Common {
    public static String contact_name, contact_no, video_path = "";

    public static String Folder_Name = "PhotoCallerID";
    public static boolean openfromcontact = false, startAppFlag = false;

}
