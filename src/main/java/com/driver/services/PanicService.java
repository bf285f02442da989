/*
 * Logs a driver panic with a location. onCreate registers for GPS updates and starts one worker
 * thread, which reads the last known GPS or network fix and posts it with the driver and domain
 * ids to the panic log endpoint. The POST answers through onResponse, which stores the raw body
 * and signals handler1. handler1 closes the open panic screen once the server reports the panic as
 * seen. The coordinates sit in static fields written by both the GPS listener and the worker.
 */
package com.driver.services;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppController;
import com.driver.norrilio.PanicScreen;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.norrilio.Utils.Utils;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * <h1>PanicService</h1>
 * Service that sends a panic log with the driver's current location
 */

public class PanicService extends Service implements RestApiCallListener, RxUtils {

    private Handler handler;
    private SharedPreferences preferences;
    public static double currentLatitude, currentLongitude;
    /**
     * Changed from its initial empty value to "empty" by the first GPS fix, and left alone
     * afterwards.
     */
    public static String updateWebService = "";
    private String interval_call;
    public String bestProvider;
    private ProgressDialog dialog;
    Messenger messenger;
    RunPanicHelpEverySec thread1;
    /**
     * Set by PanicService_MembersInjector in onCreate, before the worker thread builds its POST.
     */
    @Inject
    OkHttpClient okHttpClient;
    private boolean gpsEnable = false;

    @Override
    public void onCreate() {
        handler = new Handler();
        super.onCreate();

        ((AppController) getApplicationContext()).getComponent().inject(this);
        // Must run before the thread starts, because the worker reads locationManager and this
        // call is what assigns it.
        getCurrentLocationFor_Service(getApplicationContext());

        // Also needed before the thread starts, since the request reads the driver and domain ids
        // from these preferences.
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        // The worker calls driver_current_Location once and ends, which keeps the location lookup
        // and request setup off the main thread.
        thread1 = new RunPanicHelpEverySec();
        thread1.start();
    }


    @Override
    public void onDestroy() {
        // Clears posts queued on handler and stops GPS delivery, so the listener no longer writes
        // the static coordinates.
        handler.removeCallbacksAndMessages(null);
        if (locationManager != null)
            locationManager.removeUpdates(locationListener);
        stopSelf();
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
            messenger = (Messenger) intent.getParcelableExtra("messenger");

        // The system will not recreate this service after its process is killed unless new start
        // intents are pending.
        return Service.START_NOT_STICKY;
    }

    LocationManager locationManager;
    LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            if (updateWebService.equals(""))
                updateWebService = "empty";
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };
    String provider;


    public class RunPanicHelpEverySec extends Thread {

        @Override
        public void run() {
            driver_current_Location();
        }
    }

    /**
     * Runs on the worker thread. If no GPS or network fix is known, the static coordinates keep their
     * previous values, which are 0.0 before any fix, and the log is still posted.
     */
    public void driver_current_Location() {

        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (location != null) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            Log.i("LAT&&LNG", "LAT::::" + currentLatitude + "LNG::::" + currentLongitude);

        } else {
            try {
                // A null result makes getLatitude throw, and the empty catch is what leaves the
                // previous coordinates in place.
                Location coordinates = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                currentLatitude = coordinates.getLatitude();
                currentLongitude = coordinates.getLongitude();
            } catch (Exception e) {
            }

            Log.i("LAT&&LNG", "LAT::::" + currentLatitude + "LNG::::" + currentLongitude);
        }


        try {
            JSONObject object = new JSONObject();
            object.put("lat", String.valueOf(currentLatitude));
            object.put("lang", String.valueOf(currentLongitude));
            object.put("driverid", getTaxiDriverInfoId(preferences));
            object.put("domainid", Utils.getDriver_Domain(preferences));
            object.put("dbid", Utils.getDomainId(preferences));
            // Derived from a fresh random UUID, so each request sends a different session id.
            object.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));

            // Page id 1 tags this request, and onResponse forwards only that id to handler1.
            RestApiCallPost post = new RestApiCallPost(com.driver.norrilio.AppConstants.BASE_URL + "api/addPanicbtn_logs.php", this, object, 1, okHttpClient);
            post.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction, so it runs on the looper of the thread that built the service,
     * not on the thread that delivers the response.
     */
    Handler handler1 = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:  // Panic log response: close the panic screen once the panic was seen

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Both checks ignore case. A missing "status" or "isseen" key throws
                        // JSONException, which is printed and leaves the screen open.
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            if (jsonObject.getString("isseen").equalsIgnoreCase("1")) {
                                Log.e("LogPanic--> ", "YESS");
                                PanicScreen.current.finish();

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }

    };
    /**
     * Written in onResponse just before the message is sent, so handler1 parses the latest body.
     */
    String response;

    @Override
    public void onResponse(String response, int pageId) {
        Utils.printLocCatValue("Tag", "Response to get the driver's updated location after 13 sec", response.toString());
        Log.i("SIGNATURE_CAPTURE", response);
        this.response = response;
        if (pageId == 1)
            handler1.sendEmptyMessage(pageId);
    }

    @Override
    public void onError(String volleyError) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Requests GPS updates with zero minimum time and distance, so every fix the provider produces
     * reaches locationListener. A failure such as a missing location permission is printed and
     * leaves no listener registered.
     */
    public void getCurrentLocationFor_Service(Context context) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement( Criteria.POWER_LOW);

        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
