// Stand-in for Play services on the device (Robolectric shadow): LocationServices.SettingsApi finds the location settings satisfied.
package stubs.shadows;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Shadows the implementation class behind LocationServices.SettingsApi (play-services-location 17.0.0). */
@Implements(className = "com.google.android.gms.internal.location.zzbk", isInAndroidSdk = false)
public class ShadowSettingsApi {

    @Implementation
    protected PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                          LocationSettingsRequest request) {
        return PendingResults.immediatePendingResult(new LocationSettingsResult(Status.RESULT_SUCCESS));
    }
}
