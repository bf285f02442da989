// Stand-in for the device's geocoding service (Play services), answered by the maps geocoding web API at GOOGLE_BASE_URL.
package stubs.shadows;

import android.location.Address;
import android.location.Geocoder;

import com.driver.norrilio.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

@Implements(Geocoder.class)
public class ShadowGeocoderService {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
        List<Address> found = new ArrayList<>();
        try (InputStream in = new URL(AppConstants.GOOGLE_BASE_URL + "maps/api/geocode/json?address="
                + URLEncoder.encode(name, "UTF-8")).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            JSONArray results = new JSONObject(s.useDelimiter("\\A").next()).getJSONArray("results");
            for (int i = 0; i < results.length() && i < maxResults; i++) {
                JSONObject r = results.getJSONObject(i), at = r.getJSONObject("geometry").getJSONObject("location");
                Address a = new Address(Locale.US);
                a.setAddressLine(0, r.getString("formatted_address"));
                a.setLatitude(at.getDouble("lat"));
                a.setLongitude(at.getDouble("lng"));
                found.add(a);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        return found;
    }
}
