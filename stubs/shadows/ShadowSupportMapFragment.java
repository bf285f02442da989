// Stand-in for Play services on the device (Robolectric shadow): SupportMapFragment hands out a recording GoogleMap.
package stubs.shadows;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
public class ShadowSupportMapFragment {
    private GoogleMap map;

    /** The map is ready on the main looper, after the call returns, as on a device. */
    @Implementation
    protected void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = ShadowGoogleMap.newMap();
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** An empty view in place of the rendered map. */
    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The fragment's helper (SupportMapFragment$zzb in play-services-maps 17.0.0) loads no map renderer. */
    @Implements(className = "com.google.android.gms.maps.SupportMapFragment$zzb", isInAndroidSdk = false)
    public static class ShadowMapLoader {

        @Implementation
        protected void createDelegate(OnDelegateCreatedListener<?> listener) {
        }
    }
}
