package com.norrilio.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.torvira.norrilio.R;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Only ever set to true in this receiver; a later disconnect broadcast leaves it true.
     */
    public static boolean isInternetHas = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        Log.d("app", "Network connectivity change");
        if(intent.getExtras()!=null) {
            NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);

            if(ni!=null && ni.getState()==NetworkInfo.State.CONNECTED) {
                Log.i("app", "Network "+ni.getTypeName()+" connected");
                isInternetHas=true;
            }
        }
        // Checked independently of the network info above, so a broadcast flagged as having no
        // connectivity shows the dialog even when it carries no network info.
        if(intent.getExtras()!=null && intent.getExtras().getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY,Boolean.FALSE)) {
            Log.d("app", "There's no network connectivity");
             Utils.getAlertDialog(context, context.getString(R.string.no_internet_connection), new Handler()).show();
        }
    }
}
