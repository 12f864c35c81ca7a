/*
 * Stores two first-run markers as strings in a private preferences file named by USER_PREFS. Each
 * setter writes its key through the one editor created in the constructor and commits at once, so
 * the value is on disk before the call returns. Getters return an empty string for a key never
 * written.
 */
package com.zalvovio.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;

    public static final String USER_PREFS = "USER PREFS";

    public String isFirstTimeLoading = "isFirstTimeLoading";
    public String isFirstTimePermission = "isFirstTimePermission";

    public AppPrefs(Context context) {
        appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        prefEditor = appSharedPref.edit();
    }

    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }

    public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
        prefEditor.putString(isFirstTimeLoading, _isFirstTimeLoading).commit();
    }

    public String getIsFirstTimePermission() {
        return appSharedPref.getString(isFirstTimePermission, "");
    }

    public void setIsFirstTimePermission(String _isFirstTimePermission) {
        prefEditor.putString(isFirstTimePermission, _isFirstTimePermission).commit();
    }
}
