// Stand-in for Play services on the device (Robolectric shadow): a map Marker that keeps its position, title, icon and visibility.
package stubs.shadows;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.List;

@Implements(value = Marker.class, isInAndroidSdk = false)
public class ShadowMarker {
    @RealObject
    private Marker realMarker;
    private List<Marker> onMap;
    private LatLng position;
    private String title;
    private boolean visible;
    private BitmapDescriptor icon;

    // zzt is the marker's delegate type in play-services-maps 17.0.0.
    @Implementation
    protected void __constructor__(zzt delegate) {
    }

    void attach(List<Marker> markers, MarkerOptions options) {
        onMap = markers;
        position = options.getPosition();
        title = options.getTitle();
        visible = options.isVisible();
        icon = options.getIcon();
    }

    @Implementation
    protected void remove() {
        onMap.remove(realMarker);
    }

    @Implementation
    protected LatLng getPosition() {
        return position;
    }

    @Implementation
    protected void setPosition(LatLng latLng) {
        position = latLng;
    }

    @Implementation
    protected String getTitle() {
        return title;
    }

    @Implementation
    protected void setTitle(String text) {
        title = text;
    }

    @Implementation
    protected boolean isVisible() {
        return visible;
    }

    @Implementation
    protected void setVisible(boolean shown) {
        visible = shown;
    }

    /** What the icon was made from: a drawable id (Integer), a Bitmap, a hue (Float), or null for the default. */
    public Object getIconSource() {
        return icon == null ? null : ObjectWrapper.unwrap(icon.zzb());
    }

    @Implementation
    public boolean equals(Object other) {
        return realMarker == other;
    }

    @Implementation
    public int hashCode() {
        return System.identityHashCode(realMarker);
    }
}
