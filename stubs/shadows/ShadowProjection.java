// Stand-in for Play services on the device (Robolectric shadow): a map projection with no pixels, every screen point is the camera's target.
package stubs.shadows;

import android.graphics.Point;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Projection.class, isInAndroidSdk = false)
public class ShadowProjection {
    // The camera target when the projection was taken; the code asks only for the map's centre.
    LatLng centre;

    @Implementation
    protected void __constructor__(IProjectionDelegate delegate) {
    }

    @Implementation
    protected LatLng fromScreenLocation(Point point) {
        return centre;
    }
}
