/*
 * Waits for a passenger interval read from shared preferences, then posts one request to the
 * passenger interval endpoint with the passenger id, stored coordinates and domain ids. onCreate
 * posts the service itself as a Runnable on its handler. run goes through broadCast to
 * interval_Call, and the reply comes back through onResponse. When the reply names a driver, the
 * driver fields are handed to Passenger_AcceptedDriver and the service stops itself and removes
 * any pending callback.
 */
package com.torvira.serviceIntervalCall;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.Passenger_AcceptedDriver;

import java.util.StringTokenizer;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own Runnable, so the same instance can be posted to and removed from handler;
 * RestApiCallPost reports back through onResponse and onError.
 */
public class IntervalCallService extends Service implements Runnable, RestApiCallListener {
    /**
     * Bound at construction to the looper of the thread creating the service, so run executes on
     * that thread.
     */
    private Handler handler = new Handler();
    private SharedPreferences preferences;
    private ProgressDialog dialog;

    private String interval_call;
    private String[] array;


    /**
     * Set by the inject call in onCreate, and it must be set before interval_Call passes it to
     * RestApiCallPost.
     */
    @Inject
    OkHttpClient okHttpClient;





    @Override
    public void run() {
        broadCast();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Tag***************", "Service Servicee");
        ((AppController) getApplicationContext()).getComponent().inject(this);
        GetCoordinates.getCurrentLocationFor_Service(getApplicationContext());
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

        Log.e("Tag***************", "Service Servicee");

        // With no stored interval nothing is posted, and the service sits idle until it is
        // destroyed.
        if (Utils.getPassenger_Interval_Call(preferences) != null) {

            interval_call = Utils.getPassenger_Interval_Call(preferences);

            // Read as Timer_Dialog reads it, so the poll comes when the countdown ends: "2:30"
            // gives 2*60000 + 30*1000 = 150000 ms.
            if (interval_call.contains(":")) {
                Log.e("Tag", "intervalTime&&&&&&&&&" + interval_call);

                // interval given as minutes:seconds
                StringTokenizer stringTokenizer = new StringTokenizer(interval_call, ":");
                String getFirstToken = stringTokenizer.nextToken();        // Get first token
                // A value with no second part makes nextToken throw NoSuchElementException, and a
                // non-numeric part makes parseInt throw; neither is caught here, so onCreate ends
                // with the exception.
                String getSecondToken = stringTokenizer.nextToken();

                long interval_I_call =  (Integer.parseInt(getFirstToken) * 60 * 1000) + (Integer.parseInt(getSecondToken) * 1000);

                // Only one poll is posted; run does not post itself again.
                handler.postDelayed(this, interval_I_call);

            } else {

                // Otherwise minutes rounded to a whole number: "3" gives 180000 ms, "1.6" 120000 ms.
                int intervalTime = (int) Math.round(Double.parseDouble(interval_call));
                Log.e("Tag", "intervalTime&&&&&&&&&" + intervalTime);
                // Text that is not a number makes parseDouble throw NumberFormatException before
                // anything is posted.
                handler.postDelayed(this, intervalTime * 60 * 1000);

            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Drops the pending poll so run cannot fire after the service is gone.
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    private void broadCast() {

        interval_Call();

    }

    /**
     * Builds the request body and starts RestApiCallPost with pageId 1. An exception while
     * building is caught and dropped, so no request is sent and no retry follows.
     */
    private void interval_Call() {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("pid", Utils.getPassenger_P_Id(preferences));
            jsonObject.put("pcurrent_latitude", GetCoordinates.getLatitude(preferences));
            jsonObject.put("pcurrent_longitude", GetCoordinates.getLongitude(preferences));
            jsonObject.put("domainid", Utils.getPassenger_Domain(preferences));
            jsonObject.put("devicetype", "android");
            jsonObject.put("dbid", Utils.getDomainId(preferences));
            // A fresh random UUID per call, joined to a fixed prefix and passed through
            // Utils.encryptionMethod, gives each request its own session id.
            jsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));

            RestApiCallPost restApiCallPost = new RestApiCallPost(AppConstants.PASSENGER_INTERVAL_CALL, this, jsonObject, 1, okHttpClient);
            restApiCallPost.start();

        } catch (Exception exep) {

        }
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onResponse(String response, int pageId) {
        Utils.printLocCatValue("Tag", "Response of Passenger Interval Call", response.toString());
        try {

            JSONObject jsonObject = new JSONObject(response);

            // A reply without Data, or with driver_name set to the text "null", leaves the service
            // running with nothing scheduled.
            if (jsonObject.has("Data")) {

                JSONObject jsonObject_Data = jsonObject.getJSONObject("Data");

                // Android's getString turns a JSON null into the text "null", so this also skips
                // replies where driver_name is null.
                if (!jsonObject_Data.getString("driver_name").equals("null")) {

                    send_Notification(jsonObject_Data);
                    stopSelf();
                    // stopSelf leads to onDestroy, which removes callbacks too; this removal also
                    // covers the time before that happens.
                    handler.removeCallbacks(this);

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the driver fields into one Bundle and opens Passenger_AcceptedDriver with it as a
     * single extra. If a field is missing, getString throws and the fields after it are left out,
     * but the activity still opens.
     */
    public void send_Notification(JSONObject jData) {
        Bundle extras = new Bundle();

        try {
            extras.putString("taxi_driver_info_id", jData.getString("taxi_driver_info_id"));
            extras.putString("driver_name", jData.getString("driver_name"));
            extras.putString("domainid", jData.getString("domainid"));
            extras.putString("current_longitude", jData.getString("current_longitude"));
            extras.putString("current_latitude", jData.getString("current_latitude"));
            extras.putString("current_latitude", jData.getString("current_latitude"));
            extras.putString("profile_image", jData.getString("profile_image"));
            extras.putString("duration", jData.getString("duration"));
            extras.putString("distance", jData.getString("distance"));

            extras.putString("total_rating", jData.getString("total_rating"));
            extras.putString("rating_count", jData.getString("rating_count"));
            extras.putString("driver_number", jData.getString("driver_number"));
        } catch (Exception l) {

        }
        Intent newIntent = new Intent(getApplicationContext(), Passenger_AcceptedDriver.class);
        newIntent.putExtra("", extras);
        // Needed to start an activity from a non-activity context such as the Application.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(newIntent);
    }

}
