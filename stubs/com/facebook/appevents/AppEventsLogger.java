/* Stand-in for the Facebook SDK's app events logger, an analytics service that is not rebuilt here:
 * it only lets the project's calls run. */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
