// Stand-in for Play services on the device (Robolectric shadow): the map's UI settings, kept as set.
package stubs.shadows;

import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = UiSettings.class, isInAndroidSdk = false)
public class ShadowUiSettings {
    private boolean mapToolbarEnabled = true;
    private boolean myLocationButtonEnabled = true;

    @Implementation
    protected void __constructor__(IUiSettingsDelegate delegate) {
    }

    @Implementation
    protected void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    @Implementation
    protected boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    @Implementation
    protected void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    @Implementation
    protected boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
