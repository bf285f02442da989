// Stand-in for Play services on the device (Robolectric shadow): camera updates that the stand-in GoogleMap applies.
package stubs.shadows;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = CameraUpdateFactory.class, isInAndroidSdk = false)
public class ShadowCameraUpdateFactory {

    /** A camera change: the new position from the current one. */
    interface Move {
        CameraPosition from(CameraPosition current);
    }

    @Implementation
    protected static CameraUpdate newCameraPosition(final CameraPosition position) {
        return update(current -> position);
    }

    @Implementation
    protected static CameraUpdate newLatLng(final LatLng target) {
        return update(current -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    @Implementation
    protected static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return update(current -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    static CameraPosition apply(CameraUpdate update, CameraPosition current) {
        return ((Move) ObjectWrapper.unwrap(update.zzb())).from(current);
    }

    private static CameraUpdate update(Move move) {
        return ReflectionHelpers.callConstructor(CameraUpdate.class,
                ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(move)));
    }
}
