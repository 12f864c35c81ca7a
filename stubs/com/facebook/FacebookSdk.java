/* Stand-in for the Facebook SDK (com.facebook.FacebookSdk), a sign-in and analytics service that is
 * not rebuilt here: it only lets the project's calls run. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context applicationContext) {
    }
}
