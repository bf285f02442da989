/*
 * On each start, reads stored trip rows from the local database and posts the trip number and
 * status to the job status endpoint. It also schedules a BROADCAST_ACTION broadcast after two
 * seconds and then every thirty. The reply arrives in onResponse, which passes it to handler1.
 * When the server reports Success with a jobStatus matching the stored status, that trip row is
 * deleted, a broadcast goes out and the service stops. The trip fields and response are instance
 * state shared by these steps.
 */
package com.torvira.serviceIntervalCall;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.joblist.database.DatabaseMethod;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class TripStatusService extends Service implements RestApiCallListener{

    private static final String TAG = "BroadcastService";
    public static final String BROADCAST_ACTION = "com.torvira.serviceIntervalCall.displayevent";
    private final Handler handler = new Handler();
    private Intent intent;
    /**
     * Static, so it is shared by every instance and reassigned in each onCreate.
     */
    private static SharedPreferences preferences;
    private DatabaseMethod mDatabaseMethod;

    /**
     * Set by getJobStatusFromDB and read both when building the request and when matching the
     * reply. With no rows they stay null, and JSONObject.put then leaves those keys out.
     */
    private String strTripNumber,strTripStatus;

    @Inject
    OkHttpClient okHttpClient;
    /**
     * Written by onResponse and read later by handler1; a second reply that arrives before the
     * message runs replaces it.
     */
    private String response;

    @Override
    public void onCreate() {
        super.onCreate();
        ((AppController) getApplicationContext()).getComponent().inject(this);
        // One Intent, carrying only the action, is reused for every broadcast.
        intent = new Intent(BROADCAST_ACTION);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Must run before jsonParsingJobStatus, which reads the trip fields this call sets.
        StudentDetailMethod();
        jsonParsingJobStatus();
        // Removing before posting keeps repeated starts from stacking several broadcast loops.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, 2000);
        // If the process is killed, the system does not recreate the service on its own.
        return START_NOT_STICKY;
    }

    // broadcasts every 30 seconds after the first run
    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            DisplayLoggingInfo();
            handler.postDelayed(this, 30000);

        }
    };

    private void DisplayLoggingInfo() {
        Log.d(TAG, "entered DisplayLoggingInfo");

        sendBroadcast(intent);
    }

    /**
     * Opens the database and, when statusCheck returns rows, loads them; the cursor and database
     * are closed again afterwards.
     */
    public void StudentDetailMethod() {
        mDatabaseMethod = new DatabaseMethod(this);
        mDatabaseMethod.open();
        Cursor c =  mDatabaseMethod.statusCheck();
        if(c != null && c.getCount()>0){
            getJobStatusFromDB(c);
        }
        c.close();

        try {
            mDatabaseMethod.close();
        } catch (Exception exception) {
            exception.printStackTrace();

        }
    }

    private void getJobStatusFromDB(Cursor c) {
        if(c!=null){
            c.moveToFirst();
            // Walks every row but keeps only the last, so with several stored trips only the final
            // row's number and status are sent.
            do {

                strTripNumber = c.getString(c.getColumnIndex("trip_number"));
                strTripStatus = c.getString(c.getColumnIndex("trip_status"));
            } while (c.moveToNext());
        }
        c.close();
        mDatabaseMethod.close();
    }


   /**
    * An exception while building the body is printed and no request is sent; the broadcast loop
    * still starts.
    */
   public void jsonParsingJobStatus() {
        try {

            JSONObject jObject = new JSONObject();
            jObject.put("pid", strTripNumber);
            jObject.put("status", strTripStatus);
            jObject.put("reason", "");
            jObject.put("domainid", Utils.getDriver_Domain(preferences));
            jObject.put("dbid", Utils.getDomainId(preferences));
            jObject.put("driverid", Utils.getDriver_id_Accept(preferences));
            jObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
            // Falls back to an empty string when no driver position was stored.
            jObject.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
            jObject.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));

            RestApiCallPost restApiCallPost = new RestApiCallPost(AppConstants.JOB_STATUS, this, jObject, 1, okHttpClient);
            restApiCallPost.start();

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response, int pageId) {
        this.response = response;
        // 1 is the pageId given to RestApiCallPost in jsonParsingJobStatus.
        if (pageId == 1) {
            // status
            Utils.printLocCatValue(TAG, "Update Status @@@@@@@@@@@@@@@@@@@@@@", response);
            // Handled through handler1, so the database work and stopSelf run on the thread that
            // handler belongs to.
            handler1.sendEmptyMessage(pageId);

        }
    }

    @Override
    public void onError(String error) {

    }

    /**
     * Made with the no-argument constructor, so it uses the looper of the thread constructing the
     * service.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    try {
                        Log.d("response::::::",response);
                        String strJobStatus;
                        JSONObject jsonObject_status = new JSONObject(response);
                        if (jsonObject_status.has("message")) {
                            String message = jsonObject_status.getString("message");
                            // The row goes only once the server reports the status sent. getString
                            // throws when jobStatus is missing, which keeps the service running.
                            strJobStatus =  jsonObject_status.getString("jobStatus");
                            if (message.equals("Success")) {
                                // Case-insensitive, so a server "Completed" matches a stored
                                // "completed".
                                if(strJobStatus.equalsIgnoreCase(strTripStatus)) {
                                    mDatabaseMethod.open();
                                    mDatabaseMethod.deleteTripTable(strTripNumber);
                                    sendBroadcast(intent);
                                    // stopSelf leads to onDestroy, which ends the broadcast loop.
                                    stopSelf();
                                    mDatabaseMethod.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    @Override
    public void onDestroy() {
        Utils.printLocCat(TAG, "Service destroyed");
        // Passing null clears every pending post and message on handler; handler1 is a separate
        // handler and is not cleared here.
        handler.removeCallbacksAndMessages(null);
        stopSelf();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
