package com.driver.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.driver.norrilio.AppController;

/**
 * On android.location.PROVIDERS_CHANGED, posts whether GPS is on to the app's RxBus.
 */
public class GpsLocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        ((AppController) context.getApplicationContext()).getBus().send(new GpsLocationProvider(enabled));
    }
}
