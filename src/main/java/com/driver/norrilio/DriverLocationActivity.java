/*
 * Shows the driver's own position and nearby taxi drivers on a map, and handles logout. Two
 * location sources run side by side: the fused provider callback moves a single own-position
 * marker and the camera, while a reactive location stream feeds showNearByDrivers, which posts the
 * position to the nearby-drivers API and redraws the returned drivers as markers. Every Rx
 * subscription is collected in compositeDisposable, which onPause, onBackPressed and onDestroy
 * dispose and onResume replaces. The latest reactive fix is stored as the tag of the recenter
 * button and is read by its click handler and by onMapReady. Logout posts with request code 5, and
 * onResponse hands the reply to handler1 for parsing.
 */
package com.driver.norrilio;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.chat.ChatClientManager;
import com.driver.chat.PresetChatMessages;
import com.driver.dto.nearby_drivers.NearByTaxiDriversRequest;
import com.driver.dto.nearby_drivers.response.NearByTaxiDriverResponse;
import com.driver.manager.ApiService;
import com.driver.model.personaldata;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.GetJobListService;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.franmontiel.localechanger.LocaleChanger;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

public class DriverLocationActivity extends FragmentActivity implements RxUtils, RestApiCallListener, View.OnClickListener, Runnable, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback,LocationListener {

    private String TAG = getClass().getSimpleName();
    /**
     * Null until onMapReady runs; each method that draws on the map checks it first, either itself
     * or through its caller.
     */
    private GoogleMap map;
    ReactiveLocationProvider reactiveLocationProvider;
    SupportMapFragment supportMapFragment;
    FusedLocationProviderClient fusedLocationProviderClient;
    Location currLocation;
    LocationListener locListener;
    LocationManager locManager;
    /**
     * Recenter button. Its tag holds the most recent Location delivered by the reactive stream or
     * by the 7-second last-known-location lookup, and stays null until the first such fix.
     */
    ImageView currentLocation;
    /**
     * Static and assigned in onCreate only when Play services are available, so the observers
     * guard against null before saving coordinates.
     */
    static SharedPreferences preferences;
    private ChatClientManager clientManager;
    private ProgressDialog dialog;
    /**
     * run() reposts this activity on this handler every 7000 ms; the removeCallbacks(this) calls
     * cancel that loop.
     */
    private Handler handler = new Handler();
    private LocationRequest locationRequest;
    private Observable<Location> locationObservable;
    private Observer<Location> locationObserver;
    /**
     * Counts own-position markers placed by showMarker; once it is above zero, the previous marker
     * is removed before a new one is added.
     */
    int mMarkerCount = 0;
    @Inject
    ApiService apiService;
    @Inject
    OkHttpClient okHttpClient;
    Marker currentLocationMarker;
    /**
     * Raw body of the last onResponse, read afterwards by handler1 when it processes message 5.
     */
    String response;
    /**
     * Adding to a disposed CompositeDisposable disposes the new subscription at once, so onResume
     * must install a fresh instance before subscribing again.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Lets mLocationCallback animate to zoom 15.5 only once, on the first fix that arrives while
     * the map is ready.
     */
    Boolean firstTimeFlag = true;
    /**
     * Created in onResume and used to run runnable 7 seconds after the user's latest drag of the
     * map.
     */
    Handler toMoveCameraAfter7Seconds;
    Runnable runnable;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    private Location mobileLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        ((AppController) getApplication()).getComponent().inject(this);
        // High-accuracy request for the reactive stream only; the fused callback builds its own
        // request with a 3000 ms interval.
        locationRequest = new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        reactiveLocationProvider = new ReactiveLocationProvider(getApplicationContext());
        // A status of 0 (ConnectionResult.SUCCESS) means Play services are usable; any other value
        // skips the map setup and shows the update prompt.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status == 0) {
            setContentView(R.layout.near_by_driver);
            try {
                MapsInitializer.initialize(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (map == null) {
                supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
                supportMapFragment.getMapAsync(this);
            }
            dialog = new ProgressDialog(this);
            find_Id();
            preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
            // With neither location permission granted, onCreate stops before creating the
            // observable. onResume checks again and creates the observable if permission has been
            // granted by then.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The observable is built here but not subscribed; onResume subscribes it on each
            // resume.
            locationObservable = reactiveLocationProvider.getUpdatedLocation(locationRequest).compose(applySchedulers());
            getObservable();
            handler.removeCallbacks(this);
            handler1.removeCallbacks(this);
        } else {
            // Without Play services, Update opens the store listing and the cancel button finishes
            // the activity; the dialog cannot be dismissed otherwise.
            AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
            builder.setTitle("Alert!");
            builder.setMessage(
                    "This Application Want To UpDate You Google Play Services App")
                    .setCancelable(false)
                    .setPositiveButton("Update", (dialog, id) -> {
                        callMarketPlace();
                    })
                    .setNegativeButton("Cancle",(dialog, id) -> { finish(); dialog.cancel();});
            builder.show();
        }
    }

    /**
     * Builds the observer once and reuses it for every onResume subscription; each onSubscribe
     * adds its Disposable to whichever compositeDisposable is current at that moment.
     */
    private Observer<Location> getObservable() {
        if (locationObserver == null) {
            this.locationObserver = new Observer<Location>() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(Location location) {
                    if (currentLocation != null) {
                        currentLocation.setTag(location);
                    }
                    showNearByDrivers(location);
                    if (preferences != null)
                        saveCurrentLatLong(preferences, location);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            };
        }
        return locationObserver;
    }

    /**
     * Binds the logout button to this activity's onClick, the chat icon to the preset messages
     * screen, and the recenter button to a jump to the tagged location.
     */
    public void find_Id() {
        Button logoutUser = (Button) findViewById(R.id.logout);
        ImageView chatWithBase = (ImageView) findViewById(R.id.chatWithBase);
        currentLocation = (ImageView) findViewById(R.id.currentLocation);
        logoutUser.setOnClickListener(this);
        chatWithBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DriverLocationActivity.this, PresetChatMessages.class));
            }
        });
        currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first fix the tag is null, so a tap does nothing; otherwise the
                // camera jumps to zoom 18 with no animation.
                if (currentLocation.getTag() != null && map != null) {
                    Location location = (Location) currentLocation.getTag();
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
                            18));
                    if (preferences != null)
                        saveCurrentLatLong(preferences, location);
                }
            }
        });
    }

    /**
     * Tries the store app's market scheme first; if no app can handle it,
     * ActivityNotFoundException triggers the web URL for the same package instead.
     */
    public void callMarketPlace() {
        try {
            startActivityForResult(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")), 1);
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivityForResult(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")), 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without Play services onCreate set no map layout; the update prompt stays in front.
        if (supportMapFragment == null) {
            return;
        }
        // Fused updates are started on every resume and stopped in onStop, so they only run while
        // the activity is visible.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        startCurrentLocationUpdates();
        // The previous container was disposed in onPause, so a new one is needed before any
        // subscription below.
        compositeDisposable = new CompositeDisposable();
        // Still null when onCreate returned early for lack of permission; it is created here once
        // permission exists, otherwise the method stops.
        if (locationObservable == null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationObservable = reactiveLocationProvider.getUpdatedLocation(locationRequest).compose(applySchedulers());
        }
        locationObservable.subscribe(getObservable());
        toMoveCameraAfter7Seconds = new Handler();
        // The map may not have been delivered yet, for example after the early return in onCreate,
        // so it is requested again.
        if (map == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        }
    }

    /**
     * Keeps exactly one own-position marker: on the first call mMarkerCount is 0, so nothing is
     * removed and the count becomes 1; on later calls the old marker is removed first. The camera
     * animates to zoom 18 while keeping the current tilt and bearing.
     */
    private void showMarker(Location destination) {
        LatLng destinationMarker = new LatLng(destination.getLatitude(), destination.getLongitude());
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.taxi_green);
        if (mMarkerCount > 0 && currentLocationMarker != null) {
            currentLocationMarker.remove();
        }
        currentLocationMarker = map.addMarker(new MarkerOptions().position(destinationMarker).title(getString(R.string.Your_Current_Location)).icon(icon));
        mMarkerCount++;
        CameraPosition cameraPosition = new CameraPosition(destinationMarker, 18, map.getCameraPosition().tilt, map.getCameraPosition().bearing);
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Requests high-accuracy fixes every 3000 ms; callbacks arrive on the calling thread's looper,
     * the main looper when called from onResume.
     */
    private void startCurrentLocationUpdates() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(3000L);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.myLooper());
    }

    /**
     * Receives fused fixes, remembers the latest in currLocation and redraws the own-position
     * marker when the map is ready.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if (locationResult.getLastLocation() == null)
                return;
            currLocation = locationResult.getLastLocation();
            // The flag is cleared only when the map exists, so if the first fixes arrive before
            // onMapReady, the initial animation happens on a later fix.
            if (firstTimeFlag && map != null) {
                animateCamera(currLocation);
                firstTimeFlag = false;
            }
            Log.e("currLOC-->", currLocation.getLatitude() + "," + currLocation.getLongitude());
            if (map != null)
                showMarker(currLocation);
        }

        // Moves to zoom 15.5 and keeps the map's current tilt and bearing.
        private void animateCamera(@NonNull Location location) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            CameraPosition cameraPosition = new CameraPosition(latLng, 15.5f, map.getCameraPosition().tilt, map.getCameraPosition().bearing);
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    };

    /**
     * Without a network connection it shows a toast and sends nothing. Otherwise it posts domain
     * id, driver domain, longitude, latitude, driver info id and a session id built by encrypting
     * a fixed prefix plus a random UUID, so each request carries a different session value.
     */
    public void showNearByDrivers(Location location) {
        if (!(Utils.isNetWorking(getApplicationContext()))) {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            NearByTaxiDriversRequest nearByTaxiDriversRequest = new NearByTaxiDriversRequest(Utils.getDomainId(preferences),Utils.getDriver_Domain(preferences), location.getLongitude(), location.getLatitude(),getTaxiDriverInfoId(preferences),Utils.encryptionMethod("SESSION_TOKEN_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            // The request object is sent as a Gson JSON string to a fixed path under BASE_URL,
            // with thread scheduling supplied by applySchedulersForSingle.
            Single<NearByTaxiDriverResponse> responseApi = apiService.getNearByTaxiDriversRequest(AppConstants.BASE_URL + "api/16oct2015_get_taxidrivers.php", new Gson().toJson(nearByTaxiDriversRequest)).compose(applySchedulersForSingle());
            responseApi.subscribe(new SingleObserver<NearByTaxiDriverResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onSuccess(NearByTaxiDriverResponse responseBody) {
                    supportMapFragment.getView().setVisibility(View.VISIBLE);
                    if(map != null) {
                        map.clear();
                    }
                    if(responseBody.getData() != null && responseBody.getData().size() > 0) {
                            showDriverOnMap(responseBody.getData(),location);
                    }else if (map != null) {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
                                18));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {

    }

    /**
     * Handles the logout reply on the thread that created this handler, the one that constructed
     * the activity, so stopping services and starting activities happen there.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 5) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    // Only the exact text "Logged out successfully" counts as success: both
                    // background services are stopped, the auto-request settings are reset to an
                    // empty time and toggle "0", and the app returns to LoginActivity. Any other
                    // message, or a body that is not valid JSON, shows a retry alert.
                    if (message.equals("Logged out successfully")) {
                        stopService(new Intent(getApplicationContext(), DriverCurrentLocationService.class));
                        stopService(new Intent(getApplicationContext(), GetJobListService.class));
                        Utils.setSettingsAutoRequestTime(preferences, "");
                        Utils.setAutoRequestToggle(preferences, "0");
                        finish();
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Utils.getAlertDialog(getParent(), "Please Try Later." , new Handler()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.getAlertDialog(getParent(), "Please Try Later." , new Handler()).show();
                }
            }
        }
    };

    @Override
    public void onResponse(String pResponse, int pRequestCode) {
        response = pResponse;
        if (pRequestCode == 5) {
            Utils.printLocCatValue("Logout", "LogOut Activity", pResponse);
            handler1.sendEmptyMessage(pRequestCode);
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        return;
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Decodes the drawable into a bitmap, builds the marker icon from it and then recycles the
     * bitmap; any exception while adding the marker is reported as a toast.
     */
    public void showMyLocationOvelay(Double currentlat, Double currentlong, String Title, int drawable) {
        if (map != null) {
            try {
                LatLng currentcoordinate = new LatLng(currentlat, currentlong);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), drawable);
                map.addMarker(new MarkerOptions().position(currentcoordinate).title(Title).icon(BitmapDescriptorFactory.fromBitmap(icon)));
                icon.recycle();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Install Google Play Services", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Coordinates come as strings and are parsed with Double.valueOf, so a non-numeric value
     * throws NumberFormatException, which this method does not catch.
     */
    public void Show_Driver_version_2(personaldata driverdata) {
        Log.e(TAG, "Driver Name" + driverdata.getDriver_name());
        if (map != null) {
            LatLng currentcoordinate = new LatLng(Double.valueOf(driverdata.getCurrent_latitude()), Double.valueOf(driverdata.getCurrent_longitude()));

            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.taxi_green);
            map.addMarker(new MarkerOptions().position(currentcoordinate).title(driverdata.getDriver_number()).icon(BitmapDescriptorFactory.fromBitmap(icon)));
            icon.recycle();
        }
    }


    /**
     * Clears the map, centers on the given location at zoom 18, and adds one marker per entry
     * titled with its driver number, all sharing one icon descriptor. For an empty list, only the
     * clear and the camera move happen.
     */
    public void showDriverOnMap(List<com.driver.dto.nearby_drivers.response.Data> data,Location location) {
        BitmapDescriptor icon;
        if (map != null) {
            map.clear();
            icon = BitmapDescriptorFactory.fromResource(R.drawable.taxi_green);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18));
            for (com.driver.dto.nearby_drivers.response.Data captiveDetail : data) {
                // String coordinates are parsed per entry, and a malformed value stops the loop
                // with NumberFormatException.
                LatLng sydney = new LatLng(Double.valueOf(captiveDetail.getCurrent_latitude()), Double.valueOf(captiveDetail.getCurrent_longitude()));
                MarkerOptions markerOptions = new MarkerOptions().position(sydney).title(captiveDetail.getDriver_number()).icon(icon);
                map.addMarker(markerOptions);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout) {
            MediaPlayer mPlayer;
            mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
            if (mPlayer != null) {
                mPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
            }
            if (mPlayer != null) {
                mPlayer.start();
            }
            handler.removeCallbacks(this);
            Logout_User();
        }
    }

    /**
     * Request code 5 ties this call to onResponse and handler1; without a network connection an
     * alert is shown and nothing is sent.
     */
    public void Logout_User() {
        if (!(Utils.isNetWorking(getApplicationContext()))) {
            Utils.getAlertDialog(getParent(),getString(R.string.no_internet_connection),new Handler()).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", Utils.getDriver_id_Accept(preferences));
            jsonObject.put("usertype", "driver");
            jsonObject.put("dbid", Utils.getDomainId(preferences));
            jsonObject.put("sessionid", Utils.encryptionMethod("SESSION_TOKEN_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            new RestApiCallPost(AppConstants.LOGOUT_USER, this, jsonObject, 5,okHttpClient).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        handler.postDelayed(this, 7000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(this);
        decompose();
    }

    /**
     * The isDisposed check makes repeated calls from onBackPressed, onPause and onDestroy do
     * nothing after the first.
     */
    private void decompose() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    protected void onPause() {
        new MapStateManager(this).saveMapState(map);
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        if (map != null) {
            map.clear();
        }
        if (toMoveCameraAfter7Seconds != null && runnable != null) {
            toMoveCameraAfter7Seconds.removeCallbacks(runnable);
        }
        decompose();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (map != null) {
            map.clear();
        }
        decompose();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        MapStateManager mgr = new MapStateManager(this);
        CameraPosition position = mgr.getSavedCameraPosition();
        if (position != null) {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            map.moveCamera(update);
            map.setMapType(mgr.getSavedMapType());
        }
        if (currentLocation.getTag() != null) {
            Location location = (Location) currentLocation.getTag();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
                    18));
        }
        map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                // Only user gestures restart the timer, so camera moves made by this code do not.
                // Example: a drag at 0 s schedules a refresh at 7 s, and another drag at 5 s
                // cancels it and schedules the refresh at 12 s.
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    if (runnable != null)
                        toMoveCameraAfter7Seconds.removeCallbacks(runnable);
                    runnable = () -> {
                        if (ContextCompat.checkSelfPermission(DriverLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(DriverLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        // Uses the last known location instead of a fresh fix and repeats the
                        // reactive observer's steps: tag, nearby-driver query (which recenters the
                        // camera) and saving the coordinates.
                        reactiveLocationProvider.getLastKnownLocation().subscribe(new Observer<Location>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                compositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(Location location) {
                                if (currentLocation != null) {
                                    currentLocation.setTag(location);
                                }
                                showNearByDrivers(location);
                                if (preferences != null)
                                    saveCurrentLatLong(preferences, location);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    };
                    toMoveCameraAfter7Seconds.postDelayed(runnable, 7000L);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        getObservable();
        Log.e("locCHanged->","LOCATION IS CHANGED");

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
