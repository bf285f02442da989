package com.driver.gps;

/**
 * State of the GPS location provider, posted on the app's RxBus by GpsLocationReceiver.
 */
public class GpsLocationProvider {

    private final boolean gpsLocationProviderEnabled;

    public GpsLocationProvider(boolean gpsLocationProviderEnabled) {
        this.gpsLocationProviderEnabled = gpsLocationProviderEnabled;
    }

    public boolean isGpsLocationProviderEnabled() {
        return gpsLocationProviderEnabled;
    }
}
