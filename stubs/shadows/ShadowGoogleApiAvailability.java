// Stand-in for Play services on the device (Robolectric shadow): Play services is present and current, unless a test says otherwise.
package stubs.shadows;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
public class ShadowGoogleApiAvailability {
    private static int status = ConnectionResult.SUCCESS;
    // The test's application when status was set; Robolectric keeps statics between tests.
    private static Application statusApplication;

    /** For the current test, Play services reports this ConnectionResult (e.g. SERVICE_VERSION_UPDATE_REQUIRED). */
    public static void setStatus(int connectionResult) {
        status = connectionResult;
        statusApplication = RuntimeEnvironment.getApplication();
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return statusApplication == RuntimeEnvironment.getApplication() ? status : ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return isGooglePlayServicesAvailable(context);
    }
}
