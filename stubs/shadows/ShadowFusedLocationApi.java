// Stand-in for Play services on the device (Robolectric shadow): LocationServices.FusedLocationApi over Android's LocationManager (GPS provider).
package stubs.shadows;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * Shadows the implementation class behind LocationServices.FusedLocationApi (named so in
 * play-services-location 17.0.0). Locations are those set on LocationManager, e.g. with
 * shadowOf(locationManager).simulateLocation(location) for the GPS provider.
 */
@Implements(className = "com.google.android.gms.internal.location.zzq", isInAndroidSdk = false)
public class ShadowFusedLocationApi {
    // Fused listener or callback -> the LocationManager listener that feeds it.
    private static final Map<Object, android.location.LocationListener> updates = new HashMap<>();
    // The test's application those listeners belong to; Robolectric keeps statics between tests.
    private static Application updatesApplication;

    @Implementation
    protected Location getLastLocation(GoogleApiClient client) {
        return lastLocation();
    }

    @Implementation
    protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                           LocationListener listener) {
        startUpdates(listener, Looper.getMainLooper(), listener::onLocationChanged);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        stopUpdates(listener);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    static Location lastLocation() {
        return locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    /** Hands the current fix, then every new one set on LocationManager, to forward on looper. */
    static void startUpdates(final Object key, Looper looper, final android.location.LocationListener forward) {
        stopUpdates(key);
        updates().put(key, forward);
        final Location last = lastLocation();
        if (last != null) {
            new Handler(looper).post(() -> {
                if (updates().get(key) == forward) {
                    forward.onLocationChanged(last);
                }
            });
        }
        locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, forward, looper);
    }

    static void stopUpdates(Object key) {
        android.location.LocationListener forward = updates().remove(key);
        if (forward != null) {
            locationManager().removeUpdates(forward);
        }
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static Map<Object, android.location.LocationListener> updates() {
        if (updatesApplication != RuntimeEnvironment.getApplication()) {
            updates.clear();
            updatesApplication = RuntimeEnvironment.getApplication();
        }
        return updates;
    }
}
