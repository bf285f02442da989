// Stand-in for Play services on the device (Robolectric shadow): a GoogleMap that keeps its markers, camera, type and listeners.
package stubs.shadows;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * A test reads what the code drew: GoogleMap map = ShadowGoogleMap.getLatestMap();
 * ((ShadowGoogleMap) Shadow.extract(map)).getMarkers(), map.getCameraPosition().
 */
@Implements(value = GoogleMap.class, isInAndroidSdk = false)
public class ShadowGoogleMap {
    private static GoogleMap latestMap;
    // The test's application when latestMap was made; Robolectric keeps statics between tests.
    private static Application latestMapApplication;

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private UiSettings uiSettings;
    private GoogleMap.OnCameraChangeListener cameraChangeListener;
    private GoogleMap.OnCameraMoveStartedListener cameraMoveStartedListener;

    static GoogleMap newMap() {
        latestMap = new GoogleMap(null);
        latestMapApplication = RuntimeEnvironment.getApplication();
        return latestMap;
    }

    /** The map most recently handed out by SupportMapFragment.getMapAsync in this test, or null. */
    public static GoogleMap getLatestMap() {
        return latestMapApplication == RuntimeEnvironment.getApplication() ? latestMap : null;
    }

    @Implementation
    protected void __constructor__(IGoogleMapDelegate delegate) {
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(null);
        ShadowMarker shadow = Shadow.extract(marker);
        shadow.attach(markers, options);
        markers.add(marker);
        return marker;
    }

    @Implementation
    protected void clear() {
        markers.clear();
    }

    /** The markers on the map now, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        move(update);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        move(update);
    }

    // Like the real map: move-started at once, camera-change when the camera has settled.
    private void move(CameraUpdate update) {
        final CameraPosition moved = ShadowCameraUpdateFactory.apply(update, camera);
        camera = moved;
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(moved);
            }
        });
    }

    @Implementation
    protected int getMapType() {
        return mapType;
    }

    @Implementation
    protected void setMapType(int type) {
        mapType = type;
    }

    @Implementation
    protected boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    @Implementation
    protected void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    @Implementation
    protected UiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = ReflectionHelpers.callConstructor(UiSettings.class,
                    ClassParameter.from(IUiSettingsDelegate.class, null));
        }
        return uiSettings;
    }

    @Implementation
    protected Projection getProjection() {
        Projection projection = ReflectionHelpers.callConstructor(Projection.class,
                ClassParameter.from(IProjectionDelegate.class, null));
        ((ShadowProjection) Shadow.extract(projection)).centre = camera.target;
        return projection;
    }

    @Implementation
    protected void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public GoogleMap.OnCameraChangeListener getOnCameraChangeListener() {
        return cameraChangeListener;
    }

    @Implementation
    protected void setOnCameraMoveStartedListener(GoogleMap.OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public GoogleMap.OnCameraMoveStartedListener getOnCameraMoveStartedListener() {
        return cameraMoveStartedListener;
    }
}
