package com.torvira.norrilio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.Utils;
import com.torvira.Adapter.PlacesAutoCompleteAdapter1;
import com.torvira.dialog.Passenger_SearchBar;
import com.torvira.dialog.Remember_Address_Dialog;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * The passenger's home screen after login: sets the pickup point. The map centre (moved by hand,
 * by a search suggestion or a typed address) is stored as the pickup position and its address as
 * the pickup address; Continue opens the drop-off screen.
 */
public class passengerCurrentLocationActivity extends FragmentActivity implements View.OnClickListener,
        OnMapReadyCallback, RestApiCallListener {

    private static final int PAGE_LOGOUT = 5;

    @Inject
    OkHttpClient okHttpClient;

    private SharedPreferences preferences;
    private GoogleMap map;
    private GPSTracker gpsTracker;
    private AutoCompleteTextView editSearchAddress;
    private TextView txtPickupAddress;
    private Passenger_SearchBar searchBar;
    /** Set when the screen moved the map to a chosen address, so that move is not looked up again. */
    private boolean skipNextCameraChange;
    private String response;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != PAGE_LOGOUT) {
                return;
            }
            try {
                if (new JSONObject(response).getString("message").equals("Logged out successfully")) {
                    finish();
                    startActivity(new Intent(getApplicationContext(), PassengerMainActivity.class));
                } else {
                    Utils.getAlertDialog(passengerCurrentLocationActivity.this, "Please Try Later.", new Handler()).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.getAlertDialog(passengerCurrentLocationActivity.this, "Please Try Later.", new Handler()).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.pickup_location);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        gpsTracker = new GPSTracker(this);

        editSearchAddress = findViewById(R.id.edit_pickup_search);
        txtPickupAddress = findViewById(R.id.txt_pickup_address);
        txtPickupAddress.setText(Utils.getPassenger_Pick_Address(preferences));
        findViewById(R.id.btn_type_address).setOnClickListener(this);
        findViewById(R.id.btn_pickup_current_location).setOnClickListener(this);
        findViewById(R.id.btn_pickup_continue).setOnClickListener(this);
        findViewById(R.id.pickup_logout).setOnClickListener(this);

        editSearchAddress.setAdapter(new PlacesAutoCompleteAdapter1(this, R.layout.list_item));
        editSearchAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String picked = (String) parent.getItemAtPosition(position);
                moveToAddress(picked);
            }
        });

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.pickup_map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Utils.getPassengerRemember_Address(preferences).equals("")) {
            new Remember_Address_Dialog(this, "1. Type your pick up address", "Press Continue").show();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (skipNextCameraChange) {
                    skipNextCameraChange = false;
                    return;
                }
                LatLng centre = cameraPosition.target;
                storePickupPosition(centre.latitude, centre.longitude);
                lookUpAddress(centre.latitude, centre.longitude);
            }
        });
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(GetCoordinates.getLatitude(preferences), GetCoordinates.getLongitude(preferences)), 18f));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_type_address:
                searchBar = new Passenger_SearchBar(this);
                searchBar.show();
                break;
            case R.id.btn_Cancel:
                searchBar.dismiss();
                break;
            case R.id.btn_submit:
                searchBar.dismiss();
                String typed = (Passenger_SearchBar.getEditLocation().getText().toString().trim() + " "
                        + Passenger_SearchBar.getEditState().getText().toString().trim() + " "
                        + Passenger_SearchBar.getEditCity().getText().toString().trim()).trim();
                if (!typed.isEmpty()) {
                    editSearchAddress.setText(typed);
                    moveToAddress(typed);
                }
                break;
            case R.id.btn_pickup_current_location:
                if (map != null && gpsTracker.canGetLocation()) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()), 18f));
                }
                break;
            case R.id.btn_pickup_continue:
                if (Utils.getPassenger_Pick_Address(preferences).equals("")) {
                    Toast.makeText(this, "Please choose the pick up address", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(this, Passenger_DropOff_Location.class));
                }
                break;
            case R.id.pickup_logout:
                logout();
                break;
        }
    }

    /**
     * Geocodes an address, stores it as the pickup and moves the map there. The lookup is a
     * blocking web call, so it runs on its own thread.
     */
    private void moveToAddress(final String address) {
        new Thread() {
            @Override
            public void run() {
                List<Address> found = null;
                try {
                    found = new Geocoder(passengerCurrentLocationActivity.this, Locale.getDefault()).getFromLocationName(address, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<Address> result = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null || result.isEmpty()) {
                            Toast.makeText(passengerCurrentLocationActivity.this, "Address not found", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        double latitude = result.get(0).getLatitude();
                        double longitude = result.get(0).getLongitude();
                        storePickupPosition(latitude, longitude);
                        storePickupAddress(address);
                        if (map != null) {
                            skipNextCameraChange = true;
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18f));
                        }
                    }
                });
            }
        }.start();
    }

    /** Reverse geocoding is a blocking web call, so it runs on its own thread. */
    private void lookUpAddress(final double latitude, final double longitude) {
        final String mapsKey = getString(R.string.google_maps_key);
        new Thread() {
            @Override
            public void run() {
                final String address = Utils.sendLocationToServerForSecondLocation(longitude, latitude, mapsKey);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (address != null && !address.equals("")) {
                            storePickupAddress(address);
                            editSearchAddress.setText(address);
                            editSearchAddress.dismissDropDown();
                        }
                    }
                });
            }
        }.start();
    }

    /** Same keys as Utils.getPassenger_Pick_latitude / getPassenger_Pick_longitude. */
    private void storePickupPosition(double latitude, double longitude) {
        preferences.edit()
                .putString(NorriLioPreferences.PASSENGER_PICK_UP_LATITUDE, String.valueOf(latitude))
                .putString(NorriLioPreferences.PASSENGER_PICK_UP_LONGITUDE, String.valueOf(longitude))
                .commit();
    }

    private void storePickupAddress(String address) {
        Utils.setPassenger_Pick_Address(preferences, address);
        txtPickupAddress.setText(address);
    }

    private void logout() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("user_id", Utils.getPassenger_Info_ID(preferences));
            body.put("usertype", "passenger");
            body.put("dbid", Utils.getDomainId(preferences));
            body.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT" + UUID.randomUUID().toString()));
            new RestApiCallPost(AppConstants.LOGOUT_USER, this, body, PAGE_LOGOUT, okHttpClient).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response, int pageId) {
        this.response = response;
        handler.sendEmptyMessage(pageId);
    }

    @Override
    public void onError(String error) {
    }
}
