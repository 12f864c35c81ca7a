/*
 * Checks on demand whether the device has an active, connected network. It keeps the given Context
 * so that each call queries ConnectivityManager afresh, with no result cached.
 */
package com.zalvovio.lockscreen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context context;

    public ConnectionDetector(Context _context) {
        context = _context;
    }

    /**
     * True when the ConnectivityManager reports an active network that is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
