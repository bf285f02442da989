package com.driver.norrilio;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Saves the map's camera and map type in SharedPreferences, and gives them back.
 */
public class MapStateManager {

    private static final String PREFS_NAME = "mapCameraState";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String ZOOM = "zoom";
    private static final String BEARING = "bearing";
    private static final String TILT = "tilt";
    private static final String MAPTYPE = "maptype";

    private final SharedPreferences mapStatePrefs;

    public MapStateManager(Context context) {
        mapStatePrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Does nothing when the map is not ready yet (null).
     */
    public void saveMapState(GoogleMap map) {
        if (map == null) {
            return;
        }
        CameraPosition position = map.getCameraPosition();
        mapStatePrefs.edit()
                .putFloat(LATITUDE, (float) position.target.latitude)
                .putFloat(LONGITUDE, (float) position.target.longitude)
                .putFloat(ZOOM, position.zoom)
                .putFloat(BEARING, position.bearing)
                .putFloat(TILT, position.tilt)
                .putInt(MAPTYPE, map.getMapType())
                .apply();
    }

    /**
     * @return the saved camera, or null when none was saved
     */
    public CameraPosition getSavedCameraPosition() {
        if (!mapStatePrefs.contains(LATITUDE)) {
            return null;
        }
        LatLng target = new LatLng(mapStatePrefs.getFloat(LATITUDE, 0), mapStatePrefs.getFloat(LONGITUDE, 0));
        return new CameraPosition(target, mapStatePrefs.getFloat(ZOOM, 0),
                mapStatePrefs.getFloat(TILT, 0), mapStatePrefs.getFloat(BEARING, 0));
    }

    public int getSavedMapType() {
        return mapStatePrefs.getInt(MAPTYPE, GoogleMap.MAP_TYPE_NORMAL);
    }
}
