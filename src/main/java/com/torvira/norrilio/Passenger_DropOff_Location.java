/*
 * Lets a passenger pick a drop-off point and saves it as latitude, longitude and address in shared
 * preferences before moving on to TabActivity. The point can come from panning the map, where the
 * centre of the map view is turned into an address on a worker thread. It can also come from a
 * typed address dialog or an autocomplete suggestion geocoded with Geocoder, from a saved
 * favourite returned through onActivityResult, or from fixed airport buttons. The static
 * mapmovement flag links these paths: code that moves the camera to an already known point clears
 * it, so the next camera change does not overwrite the stored address. Logout is a REST call whose
 * reply reaches onResponse and is handled on the main thread by handler under message 5.
 */
package com.torvira.norrilio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.driver.RestApiCall.AsyncTaskListener;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.model.JBGoogleMaps;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.Adapter.PlacesAutoCompleteAdapter1;
import com.torvira.TabActivities.TabActivity;
import com.torvira.dialog.Passenger_DropUp_Address;
import com.torvira.dialog.Remember_Address_Dialog;
import com.torvira.modal.Favourite_Address_Getter_Setter;
import com.splunk.mint.Mint;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Screen for Passenger Drop Off Location
 * </p>
 */

public class Passenger_DropOff_Location extends FragmentActivity implements View.OnClickListener, RestApiCallListener, AsyncTaskListener, OnMapReadyCallback {

    /**
     * Shared by every method here and by the getAddress worker; set in onCreate, so nothing may
     * read or write the drop-off values before onCreate has run.
     */
    private static SharedPreferences preferences;
    /**
     * Null until onMapReady delivers the map, so the click and geocoding paths that animate the
     * camera assume the map has loaded.
     */
    GoogleMap map;//Google maps variable
    public JBGoogleMaps mGoogleMaps;
    public ArrayList<JBGoogleMaps> mJbGoogleMaps;
    public ArrayList<String> mArrayList;
    SupportMapFragment fm;
    /**
     * Last reply body from onResponse, kept here so handler can parse it on the main thread after
     * the message is posted.
     */
    String response;
    RelativeLayout relative_map;
    AbsoluteLayout balloon_main_layout;
    TextView balloon_item_title, balloon_item_snippet;
    Drawable drawable;
    private ProgressBar progerss_bar;
    String address = "";
    int TopbarWidth, TopBarHeight;
    /**
     * Runs on the thread that created the activity, so the logout reply from the REST worker is
     * turned into UI work here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only message 5 is acted on; it matches the page id given to RestApiCallPost in
            // Logout_User and the check in onResponse.
            if (msg.what == 5) {

                try {

                    // Any reply that is not JSON, lacks a "message" key or has a different text
                    // ends in the same retry alert.
                    JSONObject mJSONObject = new JSONObject(response);
                    if (mJSONObject.getString("message")
                            .equals("Logged out successfully")) {

                        // The activity is finished before the passenger main screen starts, so
                        // Back from that screen does not come back here.
                        finish();
                        Intent mIntent = new Intent(getApplicationContext(), PassengerMainActivity.class);
                        startActivity(mIntent);

                    } else {
                        Utils.getAlertDialog(Passenger_DropOff_Location.this, "Please Try Later.", new Handler()).show();
                    }

                } catch (Exception e) {

                    Utils.getAlertDialog(Passenger_DropOff_Location.this, "Please Try Later.", new Handler()).show();
                }

            }

        }

    };
    /**
     * Stores the coordinates at the centre of the map as the drop off location and looks up its address
     * whenever the camera moves.
     */
    public GoogleMap.OnCameraChangeListener mOnCameraChangeListener = new GoogleMap.OnCameraChangeListener() {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

            // While mMapIsTouched is true, camera changes are ignored entirely and nothing is
            // stored.
            if (!mMapIsTouched) {
                // A false mapmovement means the camera was moved by code to a point whose
                // coordinates and address were already saved; that one change is skipped and the
                // flag is reset below, so later user pans are handled again.
                if (mapmovement) {
                    progerss_bar.setVisibility(View.VISIBLE);
                    Log.e(TAG, "Action Move");
                    final Projection projection = map.getProjection();
                    // Takes the pixel centre of the map container, e.g. a 1080 x 1600 layout gives
                    // (540, 800), and the projection turns that point into the coordinates under
                    // it.
                    final int x = (int) relative_map.getWidth() / 2;
                    final int y = (int) relative_map.getHeight() / 2;
                    final LatLng latLngMydrivercurrentLocation = projection.fromScreenLocation(new Point(x, y));
                    Log.i("CAMERA_POSITION", cameraPosition.toString());

                    Log.e(TAG, "coordinates latitude" + latLngMydrivercurrentLocation.latitude);
                    Log.e(TAG, "coordinates longitude" + latLngMydrivercurrentLocation.longitude);

                    // Coordinates are stored at once; the address follows later from the worker
                    // thread, so for a short time the stored address can still belong to the
                    // previous point.
                    Utils.setPassenger_Drop_Off_latitude(preferences, String.valueOf(latLngMydrivercurrentLocation.latitude));
                    Utils.setPassenger_Drop_Off_longitude(preferences, String.valueOf(latLngMydrivercurrentLocation.longitude));

                    try {
                        // The constructor takes longitude before latitude, and the arguments are
                        // passed in that order.
                        new getAddress(Passenger_DropOff_Location.this, latLngMydrivercurrentLocation.longitude, latLngMydrivercurrentLocation.latitude).start();
                    } catch (Exception e) {

                    }


                } else {
                    // Re-arms reverse geocoding after a skipped programmatic move.
                    mapmovement = true;
                }
            }
        }
    };
    ArrayAdapter<String> adapter;
    private String TAG = getClass().getSimpleName();
    String result = "Area";
    Double googlelatitude, googlelongitute;
    private Button logout, btnjfk, btnguardia, btn_newark, btn_continue;
    private Intent mIntent;
    private ImageButton btnLocalTaxi, btnFav, btnSettings, btnMyTrip, btnCurrentLocation;
    private double currentLatitude, currentLongitude, drivercurrentLat, drivercurrentLng;
    private String strCurrentLat, strCurrentLng;
    public String strLatLngNew;
    private AutoCompleteTextView edit_searchAddress;
    private Passenger_DropUp_Address mPassengerSearchBar;
    @Inject
    OkHttpClient okHttpClient;
    int width;
    int height;
    int mapWidth, mapHeight;
    public GPSTracker mGpsTracker;
    List<Address> addresses;
    Geocoder geocoder;

    /*Compulsary Fields*/
    String strLocation, strState, strCity;
    //Remaining field
    String strAddress, strCountryName, strAdminArea, strSubAdminArea;
    MediaPlayer mediaPlayer;
    /**
     * Set when the search field was filled from a map movement, so the next tap on it clears the text.
     */
    static boolean fromMap = false;
    /**
     * Starts true so the first camera animation from onMapReady looks up an address for the
     * starting point.
     */
    static boolean mapmovement = true;
    /**
     * Public and static so it can be set from outside this class; this class only reads it.
     */
    public static boolean mMapIsTouched = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        Mint.leaveBreadcrumb(getClass().getSimpleName());

        setContentView(R.layout.dop_off_location);

        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,
                Context.MODE_PRIVATE);
        geocoder = new Geocoder(this, Locale.getDefault());

        // Last known position from preferences, used by onMapReady to centre the map when it first
        // loads.
        currentLatitude = GetCoordinates.getLatitude(preferences);
        currentLongitude = GetCoordinates.getLongitude(preferences);

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        Log.e("Width of Screen", "width" + width / 2);
        Log.e("height of Screen", "height" + height / 2);

        // Must run before the GPS check below, because find_Id creates mGpsTracker, the adapter
        // and the search field.
        find_Id(savedInstanceState);

        // If no fix is available the driver coordinates stay at 0.0, and the current-location
        // button then moves the camera to latitude 0, longitude 0.
        if (mGpsTracker.canGetLocation()) {

            drivercurrentLat = mGpsTracker.getLatitude();
            drivercurrentLng = mGpsTracker.getLongitude();
            strCurrentLat = String.valueOf(drivercurrentLat);
            strCurrentLng = String.valueOf(drivercurrentLng);

            strLatLngNew = strCurrentLat + "," + strCurrentLng;
        }

        // Only valid after find_Id has created the adapter; this adapter is never attached to a
        // view here.
        adapter.setNotifyOnChange(true);
        // Suggestions come from PlacesAutoCompleteAdapter1; onHttpResponse can later replace this
        // adapter and the click listener below.
        edit_searchAddress.setAdapter(new PlacesAutoCompleteAdapter1(this, R.layout.list_item));
        edit_searchAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Picking a suggestion only hides the keyboard and shows the text in the balloon;
                // it does not geocode or store anything.
                String str = (String) arg0.getItemAtPosition(arg2);
                InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(edit_searchAddress.getWindowToken(), 0);
                balloon_item_title.setText(str);
            }
        });
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        Log.e(TAG, "onSaveInstanceState");
        // The search text is saved under "edit_text_address", the key find_Id reads back on
        // restore.
        savedInstanceState.putString("edit_text_address",
                ((AutoCompleteTextView) findViewById(R.id.edit_searchAddress)).getText()
                        .toString());
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Looks up the views, starts the map load and wires the listeners; onCreate depends on it
     * having set mGpsTracker, adapter and edit_searchAddress before it returns.
     */
    public void find_Id(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<String>(this,
                R.layout.list_item);
        try {
            // getMapAsync calls onMapReady later, so the map is not ready when this method
            // returns.
            SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
            fm.getMapAsync(this);
        } catch (Exception e) {

            // Any failure to find the fragment or request the map only shows this message; map
            // then stays null.
            Toast.makeText(getApplicationContext(), "Install Google Play Services", Toast.LENGTH_SHORT)
                    .show();

        }
        // On restore the saved text is put back and suggestions start after one character. The map
        // centres on the stored current location once it is ready (onMapReady).
        if (savedInstanceState != null) {

            String edit_text = savedInstanceState.getString("edit_text_address");
            edit_searchAddress = (AutoCompleteTextView) findViewById(R.id.edit_searchAddress);
            // A threshold of 1 starts suggestions after the first typed character.
            edit_searchAddress.setThreshold(1);
            edit_searchAddress.setText(edit_text);
            edit_searchAddress.setOnClickListener(this);
            set_Listener_on_Common_Field();

        } else {
            edit_searchAddress = (AutoCompleteTextView) findViewById(R.id.edit_searchAddress);
            edit_searchAddress.setOnClickListener(this);
            set_Listener_on_Common_Field();
        }

        // Must follow set_Listener_on_Common_Field, which looks up balloon_main_layout.
        get_startup_Address();
        // Created after the views; onCreate and onResume read it, so it must exist before either
        // checks canGetLocation.
        mGpsTracker = new GPSTracker(this);
        btnCurrentLocation = (ImageButton) findViewById(R.id.btnCurrentLocation);
        btnCurrentLocation.setOnClickListener(this);

    }

    /**
     * Finds the map container, balloon, progress bar, top bar and shortcut buttons and routes
     * their clicks to onClick in this activity.
     */
    public void set_Listener_on_Common_Field() {
        logout = (Button) findViewById(R.id.logout);
        logout.setOnClickListener(this);

        relative_map = (RelativeLayout) findViewById(R.id.relative_map);
        mapHeight = relative_map.getHeight();
        mapWidth = relative_map.getWidth();

        btnjfk = (Button) findViewById(R.id.btnjfk);
        btnguardia = (Button) findViewById(R.id.btnguardia);
        btn_newark = (Button) findViewById(R.id.btn_newark);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        //map
        balloon_main_layout = (AbsoluteLayout) findViewById(R.id.balloon_main_layout);
        balloon_item_title = (TextView) findViewById(R.id.balloon_item_title);
        balloon_item_snippet = (TextView) findViewById(R.id.balloon_item_snippet);

        // The progress bar is hidden at start and shown by the camera listener while an address
        // lookup runs; the getAddress worker hides it again.
        progerss_bar = (ProgressBar) findViewById(R.id.progerss_bar);
        progerss_bar.setVisibility(View.INVISIBLE);

        //topbar
        btnLocalTaxi = (ImageButton) findViewById(R.id.btnLocalTaxi);
        btnFav = (ImageButton) findViewById(R.id.btnFav);
        btnSettings = (ImageButton) findViewById(R.id.btnSettings);
        btnMyTrip = (ImageButton) findViewById(R.id.btnMyTrip);
        //topbar clicks
        btnLocalTaxi.setOnClickListener(this);
        btnFav.setOnClickListener(this);
        btnSettings.setOnClickListener(this);
        btnMyTrip.setOnClickListener(this);

        btnjfk.setOnClickListener(this);
        btnguardia.setOnClickListener(this);
        btn_newark.setOnClickListener(this);

        btn_continue.setOnClickListener(this);
        findViewById(R.id.btn_type_address).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Each case is keyed on the view id; ids that are not listed fall through to default and
        // do nothing.
        switch (v.getId()) {

            // Zoom 20 is closer than the 18 used by the other camera moves; the target is the last
            // GPS fix from onCreate or onResume.
            case R.id.btnCurrentLocation:
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(drivercurrentLat, drivercurrentLng), 20f));
                break;

            /*TopbartouchListener Starts*/
            case R.id.btnFav:
                // Each top bar case shows the hover image for the pressed button and the plain
                // image for the other three before it opens the matching screen.
                btnLocalTaxi.setImageResource(R.drawable.locate_taxi);
                btnFav.setImageResource(R.drawable.favorites_hover);
                btnSettings.setImageResource(R.drawable.settings);
                btnMyTrip.setImageResource(R.drawable.mytrip);
                mIntent = new Intent(Passenger_DropOff_Location.this, Favourites_Passenger.class);
                startActivity(mIntent);
                break;
            case R.id.btnLocalTaxi:
                btnLocalTaxi.setImageResource(R.drawable.locate_taxi_hover);
                btnFav.setImageResource(R.drawable.favorites);
                btnSettings.setImageResource(R.drawable.settings);
                btnMyTrip.setImageResource(R.drawable.mytrip);
                mIntent = new Intent(Passenger_DropOff_Location.this, PassengerTripDetailsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.btnMyTrip:
                btnSettings.setImageResource(R.drawable.settings);
                btnLocalTaxi.setImageResource(R.drawable.locate_taxi);
                btnFav.setImageResource(R.drawable.favorites);
                btnMyTrip.setImageResource(R.drawable.mytrip_hover);
                mIntent = new Intent(Passenger_DropOff_Location.this, MyTripMain.class);
                startActivity(mIntent);
                break;
            case R.id.btnSettings:
                btnLocalTaxi.setImageResource(R.drawable.locate_taxi);
                btnFav.setImageResource(R.drawable.favorites);
                btnMyTrip.setImageResource(R.drawable.mytrip);
                btnSettings.setImageResource(R.drawable.settings_hover);
                mIntent = new Intent(Passenger_DropOff_Location.this, Passenger_Settings_Activity.class);
                startActivity(mIntent);
                break;
            /*TopbartouchListener ends*/

            case R.id.btnjfk:
                // Like playSelectSound, but inline: the player releases itself when playback ends,
                // and if create returns null the sound is skipped.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }

                if (mediaPlayer != null)
                    mediaPlayer.start();

                Intent intent = new Intent(getApplicationContext(),
                        TabActivity.class);

                // The airport buttons store fixed coordinates and a fixed address, then open
                // TabActivity at once without moving the map.
                Utils.setPassenger_Drop_Off_latitude(preferences, "40.642755");
                Utils.setPassenger_Drop_Off_longitude(preferences, "-73.783340");
                Utils.setPassenger_Dro_Off_Address(preferences, " John " +
                        " F. Kennedy International Airport, Jamaica, New York, NY, United States");
                startActivity(intent);
                break;

            case R.id.btnguardia:
                playSelectSound();

                Intent intent1 = new Intent(getApplicationContext(),
                        TabActivity.class);

                Utils.setPassenger_Drop_Off_latitude(preferences, "40.774728");
                Utils.setPassenger_Drop_Off_longitude(preferences, "-73.872360");
                Utils.setPassenger_Dro_Off_Address(preferences, "LaGuardia " +
                        " Airport,flushing, NY, United States");
                startActivity(intent1);
                break;

            case R.id.btn_newark:
                playSelectSound();

                Intent intent2 = new Intent(getApplicationContext(),
                        TabActivity.class);

                Utils.setPassenger_Drop_Off_latitude(preferences, "40.690486");
                Utils.setPassenger_Drop_Off_longitude(preferences, "-74.176968");
                Utils.setPassenger_Dro_Off_Address(preferences, "Newark " +
                        " International" +
                        " Airport," +
                        "1 Brewster Rd, Newark, NJ, United States");
                startActivity(intent2);
                break;

            // The dialog is created anew on each tap and kept in mPassengerSearchBar for the
            // cancel and submit cases.
            case R.id.btn_type_address:
                mPassengerSearchBar = new Passenger_DropUp_Address(this);
                mPassengerSearchBar.show();
                break;

            // Cancel and submit are not wired in set_Listener_on_Common_Field and rely on
            // mPassengerSearchBar having been set by the btn_type_address case.
            case R.id.btn_Cancel:
                playSelectSound();
                mPassengerSearchBar.dismiss();
                break;

            case R.id.btn_continue:
                playSelectSound();
                Log.e(TAG, "Button Continue");
                // Continue uses whatever drop-off values are already in preferences from the last
                // map move, search or favourite.
                Intent mTabActivity = new Intent(getApplicationContext(), TabActivity.class);
                startActivity(mTabActivity);
                break;

            case R.id.btn_submit:
                playSelectSound();
                mPassengerSearchBar.dismiss();
                // The dialog is dismissed first, then its field values are read through
                // Passenger_DropUp_Address's static getters.
                Get_Coordinates_from_Location_Enter();
                break;

            case R.id.logout:
                playSelectSound();
                Logout_User();
                break;

            // When the text came from a map move, the first tap clears it so the passenger can
            // type a new address.
            case R.id.edit_searchAddress:
                if (fromMap) {
                    edit_searchAddress.setText("");
                    fromMap = false;

                }

            default:
                break;
        }
    }

    /**
     * Plays the select sound and releases the player once the sound ends.
     */
    private void playSelectSound() {
        Utils.playSound(getApplicationContext(), R.raw.select);
    }

    /**
     * Sends the logout request on a worker; the reply goes to onResponse with page id 5 and is
     * finished by handler.
     */
    public void Logout_User() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        } else {
            try {
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("user_id", Utils.getPassenger_Info_ID(preferences));
                mJsonObject.put("usertype", "passenger");
                mJsonObject.put("dbid", Utils.getDomainId(preferences));
                // A new session id is hashed from a fixed prefix plus a random UUID, so it differs
                // on every call.
                mJsonObject.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT"
                        + UUID.randomUUID().toString()));


                RestApiCallPost mLog_in = new RestApiCallPost(
                        AppConstants.LOGOUT_USER, Passenger_DropOff_Location.this,
                        mJsonObject, 5, okHttpClient);
                mLog_in.start();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Applies the passenger's stored balloon image to the balloon layout.
     */
    public void get_startup_Address() {

        // A stored value of 0 leaves the layout's default image.
        if (Utils.getPassenger_BullsEye(preferences) != 0) {
            ParsingUtils.setSelectedImage(getApplicationContext(), Utils.getPassenger_BullsEye(preferences),
                    balloon_main_layout);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        if (map != null) {
            // The map's own location button is allowed, but the my-location layer is switched off.
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.setMyLocationEnabled(false);
            // The listener must be set before the first animation so that the move to the start
            // point also triggers an address lookup.
            map.setOnCameraChangeListener(mOnCameraChangeListener);
            // Starts at the stored position at zoom 18; if that position is 0, 0 the map opens
            // there.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(currentLatitude, currentLongitude), 18f));
        }

    }


    /**
     * Builds an address from the dialog's location, state and city fields, shows it, and if a
     * location was entered geocodes it and stores the result as the drop-off.
     */
    public void Get_Coordinates_from_Location_Enter() {
        if (!Passenger_DropUp_Address.getEditCity().getText().toString().trim().equals("")) {
            // The three fields are joined with single spaces, e.g. "12 Main St", "NY", "Albany"
            // gives "12 Main St NY Albany", both in the search field and in the balloon title.
            edit_searchAddress.setText(Passenger_DropUp_Address.getEditLocation().getText().toString().trim() + " " +
                    Passenger_DropUp_Address.getEditState().getText().toString().trim() + " " +
                    Passenger_DropUp_Address.getEditCity().getText().toString().trim());
            balloon_item_title.setText("");
            if (!Passenger_DropUp_Address.getEditLocation().getText().toString().trim().equalsIgnoreCase("") || Passenger_DropUp_Address.getEditLocation().getText().toString().trim() != null
                    || !Passenger_DropUp_Address.getEditLocation().getText().toString().trim().equalsIgnoreCase("null")) {
                strLocation = Passenger_DropUp_Address.getEditLocation().getText().toString().trim();
            }

            if (!Passenger_DropUp_Address.getEditState().getText().toString().trim().equalsIgnoreCase("") || Passenger_DropUp_Address.getEditState().getText().toString().trim() != null
                    || !Passenger_DropUp_Address.getEditState().getText().toString().trim().equalsIgnoreCase("null")) {

                strState = Passenger_DropUp_Address.getEditState().getText().toString().trim();
            }

            if (!Passenger_DropUp_Address.getEditCity().getText().toString().trim().equalsIgnoreCase("") || Passenger_DropUp_Address.getEditCity().getText().toString().trim() != null
                    || Passenger_DropUp_Address.getEditCity().getText().toString().trim().equalsIgnoreCase("null")
                    ) {

                strCity = Passenger_DropUp_Address.getEditCity().getText().toString().trim();
            }

            balloon_item_title.setText(strLocation + " " + strState + " " + strCity);
        } else {

            edit_searchAddress.setText(Passenger_DropUp_Address.getEditLocation().getText().toString().trim() + " " +
                    Passenger_DropUp_Address.getEditState().getText().toString().trim() + " " +
                    Passenger_DropUp_Address.getEditCity().getText().toString().trim());
            balloon_item_title.setText("");
            if (!Passenger_DropUp_Address.getEditLocation().getText().toString().trim().equalsIgnoreCase("") || Passenger_DropUp_Address.getEditLocation().getText().toString().trim() != null
                    || !Passenger_DropUp_Address.getEditLocation().getText().toString().trim().equalsIgnoreCase("null")) {
                strLocation = Passenger_DropUp_Address.getEditLocation().getText().toString().trim();
            }

            if (!Passenger_DropUp_Address.getEditState().getText().toString().trim().equalsIgnoreCase("") || Passenger_DropUp_Address.getEditState().getText().toString().trim() != null
                    || !Passenger_DropUp_Address.getEditState().getText().toString().trim().equalsIgnoreCase("null")) {

                strState = Passenger_DropUp_Address.getEditState().getText().toString().trim();
            }

            if (!Passenger_DropUp_Address.getEditCity().getText().toString().trim().equalsIgnoreCase("") || Passenger_DropUp_Address.getEditCity().getText().toString().trim() != null
                    || !Passenger_DropUp_Address.getEditCity().getText().toString().trim().equalsIgnoreCase("null")
                    ) {

                strCity = Passenger_DropUp_Address.getEditCity().getText().toString().trim();
            }

            balloon_item_title.setText(strLocation + " " + strState + " " + strCity);

        }

        // Geocoder blocks the calling thread; here it runs inside the submit click handler.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // The lookup runs only when the location field has text; with an empty location nothing is
        // stored even if state and city are filled.
        if (!Passenger_DropUp_Address.getEditLocation().getText().toString().trim().equalsIgnoreCase("")) {

            List<Address> addresses;
            try {
                // Asks for at most one match for the same space-joined text that was shown.
                addresses = geocoder.getFromLocationName(Passenger_DropUp_Address.getEditLocation().getText().toString().trim() + " " +
                        Passenger_DropUp_Address.getEditState().getText().toString().trim() + " " +
                        Passenger_DropUp_Address.getEditCity().getText().toString().trim(), 1);

                if (addresses != null && addresses.size() > 0) {
                    double latitude = addresses.get(0).getLatitude();
                    double longitude = addresses.get(0).getLongitude();
                    Log.e(TAG, "latitude Address@@@@@@@@@@@@!!!!!!!!" + latitude);
                    Log.e(TAG, "longitude Address@@@@@@@@@@@!!!!!!!!!" + longitude);
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(latitude, longitude), 18f));
                    balloon_item_snippet.setText("");
                    Utils.setPassenger_Drop_Off_latitude(preferences, String.valueOf(latitude));
                    Utils.setPassenger_Drop_Off_longitude(preferences, String.valueOf(longitude));
                    // The stored address is the search field text built above, not the geocoder's
                    // own address line.
                    Utils.setPassenger_Dro_Off_Address(preferences, edit_searchAddress.getText().toString().trim());

                    // Clearing the flag makes the camera listener skip the change caused by this
                    // animation, so the typed address is not replaced by a reverse-geocoded one.
                    mapmovement = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onResponse(String response, int pageId) {
        Utils.printLocCatValue(TAG, "Change Password", response);

        this.response = response;

        // Replies for other page ids are stored but not acted on.
        if (pageId == 5)
            handler.sendEmptyMessage(pageId);
    }

    /**
     * Geocodes a picked suggestion, moves the map there and stores the drop-off point.
     */
    public void Get_Coordinates_from_Location(String strLocation) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        Log.i("STRING_NAME", strLocation);
        // An empty string skips the lookup and stores nothing.
        if (strLocation.length() > 0) {

            try {

                // Up to three matches are requested, but only the first is used.
                List<Address> addresses = geocoder.getFromLocationName(
                        strLocation, 3);

                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    Log.e(TAG, "Addresses" + address);
                    double latitude = addresses.get(0).getLatitude();
                    double longitude = addresses.get(0).getLongitude();

                    Log.e(TAG, "latitude Address@@@@@@@@@@@@!!!!!!!!" + latitude);
                    Log.e(TAG, "longitude Address@@@@@@@@@@@!!!!!!!!!" + longitude);
                    Utils.setPassenger_Drop_Off_latitude(preferences,
                            String.valueOf(latitude));
                    Utils.setPassenger_Drop_Off_longitude(preferences,
                            String.valueOf(longitude));

                    // mapmovement is not cleared here, so the camera change from this animation is
                    // handled like a pan and its reverse-geocoded address replaces the one stored
                    // below once the worker returns.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(latitude, longitude), 18f));
                }


                // The search text is stored as the address even when no match was found, while the
                // coordinates then keep their old values.
                Utils.setPassenger_Dro_Off_Address(preferences,
                        edit_searchAddress.getText().toString()
                                .trim());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode 1, not on the request code.
        if (resultCode == 1) {

            Favourite_Address_Getter_Setter mFromGetSet = (Favourite_Address_Getter_Setter) data.getSerializableExtra("result");

            // With a city, the stored address is "address,state,city,zip" joined by commas;
            // without one, the address field alone is used.
            if (!mFromGetSet.getCity().equals("")) {
                edit_searchAddress.setText(mFromGetSet.getAddress() + "," + mFromGetSet.getState() + "," + mFromGetSet.getCity() + "," + mFromGetSet.getZip());
                balloon_item_title.setText("");
                balloon_item_title.setText(mFromGetSet.getAddress() + "," + mFromGetSet.getState() + "," + mFromGetSet.getCity() + "," + mFromGetSet.getZip());
            } else {
                edit_searchAddress.setText(mFromGetSet.getAddress());
                balloon_item_title.setText("");
                balloon_item_title.setText(mFromGetSet.getAddress());
            }

            // Coordinates are read only when the address is not empty; they are stored as strings
            // and parsed here, so text that is not a number throws NumberFormatException.
            if (mFromGetSet.getAddress().length() > 0) {
                double latitude = Double.valueOf(mFromGetSet.getLatlon());
                double longitude = Double.valueOf(mFromGetSet.getLongi());
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(latitude, longitude), 18f));
                balloon_item_snippet.setText("");
                Utils.setPassenger_Drop_Off_latitude(preferences, String.valueOf(latitude));
                Utils.setPassenger_Drop_Off_longitude(preferences, String.valueOf(longitude));
                Utils.setPassenger_Dro_Off_Address(preferences, edit_searchAddress.getText().toString().trim());
                // Skips the reverse lookup for this programmatic move so the favourite's address
                // stays stored.
                mapmovement = false;

            }

        }

    }

    /**
     * Opens the favourites list in picking mode; its choice comes back through onActivityResult.
     */
    public void onFromFavClick(View v) {
        Intent mTabAct = new Intent(getApplicationContext(), Passenger_favourite_Address.class);
        mTabAct.putExtra("select", true);
        startActivityForResult(mTabAct, 1);

    }

    /**
     * Fetches place predictions for the text over HTTP and returns their descriptions; it blocks,
     * so it must not run on the main thread.
     */
    public ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = null;

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder(AppConstants.GOOGLE_BASE_URL + "maps/api/place/autocomplete/json?sensor=false&key=YOUR_GOOGLE_API_KEY");
            // The input is URL-encoded as UTF-8, so spaces and symbols are safe in the query, e.g.
            // "main st" becomes "main+st".
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));

            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads the body in chunks of up to 1024 characters until the stream ends.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            // On URL or I/O errors the result is null, not an empty list, so callers must check
            // for null.
            return resultList;
        } catch (IOException e) {
            return resultList;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // If the body is not valid JSON or has no "predictions" array, the list is never
            // created and null is returned; a failure partway through the loop returns the entries
            // read so far.
            resultList = new ArrayList<String>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            Log.e("LOG_TAG", "Cannot process JSON results", e);
        }

        return resultList;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An empty remember-address setting shows the instruction dialog each time the screen
        // resumes; "rememberme" only logs, and any other value does nothing.
        if (Utils.getPassengerRemember_Address(preferences).equals("")) {
            Log.e("Empty Utils.getPassengerRemember_Address(preferences)", "" + Utils.getPassengerRemember_Address(preferences));
            new Remember_Address_Dialog(Passenger_DropOff_Location.this, "1. Type your drop Off Address", "Press Continue").show();
        } else if (Utils.getPassengerRemember_Address(preferences).equals("rememberme")) {
            Log.e("enter address Utils.getPassengerRemember_Address(preferences)", "" + Utils.getPassengerRemember_Address(preferences));
        }


        // Refreshes the GPS fix so the current-location button uses the newest position.
        if (mGpsTracker.canGetLocation()) {

            drivercurrentLat = mGpsTracker.getLatitude();
            drivercurrentLng = mGpsTracker.getLongitude();
            strCurrentLat = String.valueOf(drivercurrentLat);
            strCurrentLng = String.valueOf(drivercurrentLng);

            strLatLngNew = strCurrentLat + "," + strCurrentLng;
        }
    }

    @Override
    public void onHttpResponse(String callResponse, int pageId) {

        Log.i("RESPONSE", callResponse);
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObj = new JSONObject(callResponse);
            jsonArray = jsonObj.getJSONArray("predictions");
            // The list is rebuilt from scratch on each reply, so old suggestions are dropped.
            mArrayList = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String strName = jsonArray.getJSONObject(i).getString("description");
                Log.i("LOCATION_NAME", strName);
                mArrayList.add(strName);
            }

            // Replaces the adapter set in onCreate with a plain adapter over these descriptions.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, mArrayList);
            edit_searchAddress.setAdapter(adapter);

            // Replaces the onCreate listener, so from now on a picked suggestion is also geocoded
            // and stored, not just shown.
            edit_searchAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    String str = (String) arg0.getItemAtPosition(arg2);
                    Toast.makeText(Passenger_DropOff_Location.this, str,
                            Toast.LENGTH_SHORT).show();

                    Get_Coordinates_from_Location(str);

                }
            });


        } catch (JSONException ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Reads the first geocoding result, stores it as the drop off location and moves the map there.
     */
    public boolean getLatLong(JSONObject jsonObject) {
        try {
            // A reply with an empty "results" array throws JSONException at getJSONObject(0) and
            // returns false with nothing stored.
            googlelongitute = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
                    .getJSONObject("geometry").getJSONObject("location")
                    .getDouble("lng");
            googlelatitude = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
                    .getJSONObject("geometry").getJSONObject("location")
                    .getDouble("lat");

            Utils.setPassenger_Drop_Off_latitude(preferences, String.valueOf(googlelatitude));
            Utils.setPassenger_Drop_Off_longitude(preferences, String.valueOf(googlelongitute));

            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(googlelatitude.doubleValue(), googlelongitute.doubleValue()), 18f));
            Utils.setPassenger_Dro_Off_Address(preferences, edit_searchAddress.getText().toString().trim());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * REST errors are ignored; no message is shown and no state changes.
     */
    @Override
    public void onError(String error) {

    }


    /**
     * Errors tagged with a page id are ignored as well, including a failed logout.
     */
    @Override
    public void onError(String error, int pageId) {

    }

    /**
     * Worker that looks up an address for one map point off the main thread and then shows and
     * stores it on the main thread.
     */
    public class getAddress extends Thread {

        private Passenger_DropOff_Location owner;
        private Double longitude, latitude;

        /**
         * The order is longitude first, then latitude, as the camera listener passes them.
         */
        public getAddress(Passenger_DropOff_Location owner, Double longitude,
                          Double latitude) {
            this.owner = owner;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        @Override
        public void run() {

            // Runs on this worker thread; the string resource supplies the key for the lookup.
            final String address = Utils.sendLocationToServerForSecondLocation(longitude,
                    latitude, getString(R.string.google_maps_key));
            // The result is applied on the main thread because it changes views and preferences.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Utils.printLocCatValue(TAG, "Address", address);
                    // The result is stored even when empty, which clears the stored address for
                    // that point.
                    Utils.setPassenger_Dro_Off_Address(preferences, address);
                    // Only a non-empty result changes the search field and sets fromMap, so the
                    // next tap on the field clears it.
                    if (!address.equals("")) {

                        edit_searchAddress.setText(address);
                        fromMap = true;

                    }
                    if (!address.equals("")) {

                        owner.balloon_item_title.setText("");
                        if (!address.equalsIgnoreCase("") || address != null
                                || !address.equalsIgnoreCase("null")) {

                            owner.balloon_item_title.setText(address);
                        }
                        owner.balloon_item_snippet.setText("");

                    }

                    // The progress bar is hidden whether or not an address was found.
                    owner.progerss_bar.setVisibility(View.INVISIBLE);

                }
            });
        }
    }


}
