package com.torvira.norrilio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.ConvertBundleToMap;
import com.driver.utils.NorriLioPreferences;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ImageDownloader;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.Right_dere_Dialog;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Shows the driver who accepted the passenger's job, with the driver's and the passenger's
 * positions on the map, and lets the passenger cancel the job, flag or confirm "right here".
 */
public class Passenger_Waiting_for_driver_Notification extends FragmentActivity implements View.OnClickListener,
        RestApiCallListener, OnMapReadyCallback {

    private TextView driver_name, car_make_name, car_nmber_name;
    private Button btnJobCancel, right_here, flag;
    private ImageView image_driver;
    String mak, noplate, domainid, driver_number, name_of_driver, total_rating, profile_image;
    GoogleMap map; // Set once the map fragment is ready
    /**
     * Static, so every instance shares the same preferences object.
     */
    private static SharedPreferences preferences;
    String current_longitude, current_latitude, taxi_driver_info_id;
    String addressOfDriver;
    private String TAG = getClass().getSimpleName();
    MediaPlayer mediaPlayer;
    private double currentLongitude;
    private Bundle extra;
    private RatingBar rating_bar;
    private TextView review;
    @Inject
    OkHttpClient okHttpClient;
    private String response;
    String rating_count, jobid;
    private double currentLongitudePassenger, currentLatitudePassenger;
    private boolean driverMarkerShown, passengerAddressReady;

    /**************************************
     * OnCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.waiting_for_driver);
        // Making a Checking For Getting Current Lat And Lng
        GetCoordinates.getCurrentLocation(getApplicationContext(), this);// For Getting Current Lat and Lng
        // The launching intent must carry the driver data as a bundle extra. Without it, extra is
        // null and the next line throws. onResume reads extra again.
        extra = getIntent().getBundleExtra("");
        Utils.printLocCatValue(TAG, "Passenger Accepted Driver", extra.toString());// Check Extra For Checking
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        // These are the coordinates last stored in preferences. getCurrentLocation above may
        // update them later.
        currentLatitudePassenger = GetCoordinates.getLatitude(preferences);
        currentLongitudePassenger = GetCoordinates.getLongitude(preferences);
        Log.e(TAG, "Current Latitude" + currentLatitudePassenger);
        Log.e(TAG, "Current Longitude" + currentLongitudePassenger);
        // Views are found before the address thread starts, because that thread draws on the map.
        find_Id();
        // To get Address to Passenger Location
        new getAddress(this, currentLongitudePassenger, currentLatitudePassenger).start();

    }

    // FInd Id's
    public void find_Id() {
        ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapFragment)).getMapAsync(this);

        driver_name = (TextView) findViewById(R.id.driver_name);
        car_make_name = (TextView) findViewById(R.id.car_make_name);
        car_nmber_name = (TextView) findViewById(R.id.car_nmber_name);
        image_driver = (ImageView) findViewById(R.id.image_driver);
        right_here = (Button) findViewById(R.id.right_here);
        btnJobCancel = (Button) findViewById(R.id.btnJobCancel);
        btnJobCancel.setOnClickListener(this);
        flag = (Button) findViewById(R.id.flag);
        right_here.setOnClickListener(this);
        flag.setOnClickListener(this);
        rating_bar = (RatingBar) findViewById(R.id.rating_bar);
        review = (TextView) findViewById(R.id.review);
    }

    /**************************************
     * OnResume
     */
	@Override
	protected void onResume() {
		super.onResume();
		currentLatitudePassenger = GetCoordinates.getLatitude(preferences);
		currentLongitudePassenger = GetCoordinates.getLongitude(preferences);
		// Latitude and longitude both 0.0 count as no location: the driver details are not filled
		// in and an alert is shown.
		if (currentLatitudePassenger != 0.00 || currentLongitudePassenger != 0.00) {
			try {
				// Every key read below must be present. The first missing key throws, which skips
				// the rest of the fields and the marker, with nothing shown.
				JSONObject json = ConvertBundleToMap.convertBundleToMap(
						extra); // For Getting Json Object using static method of class ConvertBudleToMap
				taxi_driver_info_id = json.getString("taxi_driver_info_id");
				name_of_driver = json.getString("driver_name");
				domainid = json.getString("domainid");
				current_longitude = json.getString("current_longitude");
				current_latitude = json.getString("current_latitude");
				profile_image = json.getString("profile_image");
				mak = json.getString("mak");
				noplate = json.getString("noplate");
				jobid = json.getString("jobid");
				total_rating = json.getString("total_rating");
				rating_count = json.getString("rating_count");
				driver_name.setText(name_of_driver);
				ImageDownloader.getInstance().download(AppConstants.BASE_URL + "api/profile_image/" + profile_image, image_driver);  // Download Image from Server to Client Side
				car_make_name.setText(mak);
				driver_number = json.getString("driver_number");
				car_nmber_name.setText(driver_number);
				set_Rating();
				// If onMapReady has not run yet, map is null and onMapReady draws the driver marker.
				if (!driverMarkerShown) {
					showMyLocationOvelay(Double.valueOf(current_latitude), Double.valueOf(current_longitude), name_of_driver, R.drawable.taxi_green,
							""); //To get shown  the current location of passenger or driver
					driverMarkerShown = map != null;
				}
			} catch (Exception e) {
			}
		} else {
			Utils.getAlertDialog(this, "Location is not Accessible.Please Wait", new Handler()).show();
		}
	}

    public void set_Rating() {
        // The average is total_rating divided by rating_count. For example, "18" and "4" give 4.5
        // stars. Float division by a count of 0 does not throw; it gives Infinity or NaN. Text
        // that is not a number throws and leaves the bar unchanged.
        review.setText("(" + rating_count + ")");
        if (!total_rating.equals("")) {
            try {
                Float number1 = Float.valueOf(total_rating);
                Float number2 = Float.valueOf(rating_count);
                Float floatValue = number1 / number2;
                rating_bar.setRating(floatValue);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * @param currentlat    : latitude of the marker
     * @param currentlong   : longitude of the marker
     * @param text          : snippet to be tdisplayed on Map view
     * @param taxi_donwload : drawable used as marker icon
     * @param address       : Address of location
     *                      Shwon current location of passenger and driver
     */
    public void showMyLocationOvelay(Double currentlat, Double currentlong, String text, final int taxi_donwload, String address) {
        // Nothing is drawn until onMapReady has set map. Calls made before that are not queued; onMapReady draws the markers.
        if (map != null) {
            try {
                // Zoom 18 centres the camera close in on the marker.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentlat, currentlong), 18.0F));
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), taxi_donwload);
                map.addMarker(new MarkerOptions().
                        position(new LatLng(currentlat, currentlong)).
                        title(address).
                        snippet(text).
                        icon(BitmapDescriptorFactory.fromBitmap(bmp)));
                bmp.recycle();
            } catch (Exception e) {
                // Any failure while adding the marker shows this toast.
                Toast.makeText(getApplicationContext(), "Install Google Play Services", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Looks up the address of the given location and marks the passenger's location on the map.
     */
    public class getAddress extends Thread {

        private Passenger_Waiting_for_driver_Notification object;
        private Double longitude;
        private Double latitude;

        public getAddress(Passenger_Waiting_for_driver_Notification driverActivity, Double longitude,
                          Double latitude) {
            this.object = driverActivity;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        @Override
        public void run() {
            // This is a network lookup, so it runs on this background thread. The result goes into
            // addressOfDriver for the marker title.
            addressOfDriver = Utils.sendLocationToServerForSecondLocation(longitude, latitude,
                    getString(R.string.google_maps_key)); //  For Getting Address from Current Longitude and Latitude
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    passengerAddressReady = true;
                    showMyLocationOvelay(currentLatitudePassenger, currentLongitudePassenger, "Your Current Location", R.drawable.passnger_icon,
                            addressOfDriver); // To show Current Location of Passenger
                }
            });
        }
    }


    /****************************************************************
     * OnClick Listener
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnJobCancel: // Cancel  the Job
                // The status value is sent to the server as a string.
                cancelStatus("7");
                break;
            case R.id.right_here: // Right Here

                MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.select);
                mediaPlayer = player;

                if (player != null) {
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();

                        }
                    });
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                // To show Dailog Right Here
                new Right_dere_Dialog(
                        this, jobid, taxi_driver_info_id).show();
                break;
            case R.id.flag: // Flag

                MediaPlayer player1 = MediaPlayer.create(getApplicationContext(), R.raw.select);
                mediaPlayer = player1;

                if (player1 != null) {
                    player1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();

                        }
                    });
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                startActivity(new Intent(getApplicationContext(), Show_Flag_Activity.class));
                break;
        }

    }

    /**
     * REST API
     */

    /**
     *
     * @param status :  : to check the status of job like job in progress,cancel,done..etc
     *               Getting the response against to AppConstants.JOB_STATUS and calls the Handler message
     */
    // Making a Call for Cancel the JOb
    public void cancelStatus(String status) {
        // When offline, only an alert is shown and no cancel request is sent.
        if (!Utils.isNetWorking(getApplicationContext())) {/** For Checking Network Connection*/
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("pid", Utils.getPassenger_P_Id(preferences));
            object.put("status", status);
            object.put("reason", "");
            object.put("domainid", domainid);
            object.put("dbid", Utils.getDomainId(preferences));
            object.put("driverid", taxi_driver_info_id);
            object.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            // Page id 1 ties this reply to the handler's cancel case.
            new RestApiCallPost(AppConstants.JOB_STATUS, this, object, 1, okHttpClient).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Handler message
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Any reply to the cancel request closes both screens (the admin notice if one was
                // shown), whatever its content.
                if (Notification_Passenger_Admin.mObj != null) {
                    Notification_Passenger_Admin.mObj.finish();
                }
                finish();
            }
        }
    };

    @Override
    public void onResponse(String response, int pageId) {

        // Only page id 1 is handled. The handler then runs on the main thread.
        this.response = response;
        // For Cancel Job
        if (pageId == 1) {
            Log.e("Cancel Job", response);
            handler.sendEmptyMessage(pageId);
        }

    }

    /**
     * Errors are ignored, so the screen stays as it is.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (passengerAddressReady) {
            showMyLocationOvelay(currentLatitudePassenger, currentLongitudePassenger, "Your Current Location", R.drawable.passnger_icon,
                    addressOfDriver);
        }
        if (current_latitude != null) {
            showMyLocationOvelay(Double.valueOf(current_latitude), Double.valueOf(current_longitude), name_of_driver,
                    R.drawable.taxi_green, "");
            driverMarkerShown = true;
        }
    }
}
