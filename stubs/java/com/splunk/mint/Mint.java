// Stand-in for Splunk MINT (com.splunk.mint) crash reporting: breadcrumbs are written to the log.
package com.splunk.mint;

import android.util.Log;

public final class Mint {

    private static final String TAG = "Mint";

    private Mint() {
    }

    public static void leaveBreadcrumb(String crumb) {
        Log.i(TAG, "breadcrumb: " + crumb);
    }
}
