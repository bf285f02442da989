/*
 * Listens for media-button broadcasts and reports the driver's position, with a resolved address,
 * to the server. onReceive injects the HTTP client and loads the shared preferences into a static
 * field. On a key-down it starts a worker thread with the stored coordinates. The thread fills the
 * shared address field and then builds and posts the JSON request. The reply comes back through
 * onResponse, which saves it and hands page id 1 to a handler that reads it on the handler's
 * looper.
 */
package com.driver.norrilio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Handles media-button key events. On key down it looks up an address for the stored coordinates
 * on a background thread, then sends a key-up with it.
 */
@SuppressWarnings("ResourceType")
public class MediaButtonIntentReceiver extends BroadcastReceiver implements RestApiCallListener {
    private String address;
    String response;
    private Context context;
    private static SharedPreferences preferences;

    @Inject
    OkHttpClient okHttpClient;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null || !context.equals("null") || !context.equals("")) {
            this.context = context;
        }
        ((AppController) context.getApplicationContext()).getComponent().inject(this);
        preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);

        intent.getAction();
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        // An intent without a key event leaves before abortBroadcast, so such a broadcast is not
        // aborted.
        if (event == null) {
            return;
        }

        int action = event.getAction();

        // Only key-down starts a lookup; other actions skip it and go straight to abortBroadcast.
        if (KeyEvent.ACTION_DOWN == action) {
            Log.e("BroadCast Receiver", "Receiver");
            new getAddress(GetCoordinates.getLongitude(preferences), GetCoordinates.getLatitude(preferences)).start();
        }
        abortBroadcast();
    }


    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the receiver, and handleMessage runs there rather than on the request thread. For
     * message 1 it parses the saved response and reads its data field, swallows any parse error,
     * then falls through to default.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("ConstantConditions")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        new JSONObject(response).getString("data").equals("Success");
                    } catch (Exception e) {

                    }
                default:
                    break;
            }
        }
    };

    public class getAddress extends Thread {
        private Double longitude, latitude;

        /**
         * The coordinates are captured when the thread is made, in longitude-then-latitude order
         * to match the call in onReceive.
         */
        public getAddress(Double longitude, Double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        @Override
        public void run() {

            // The blocking lookup runs on this thread, so onReceive returns at once; the result
            // goes into the receiver's address field, which key_up_Functionality reads next on the
            // same thread.
            address = Utils.sendLocationToServerForSecondLocation(longitude, latitude, context.getString(R.string.google_maps_key));
            Log.e("Address retrieved in Broad cast receiver", "" + address);
            // The press is a key-up: the base gets the position with its address.
            key_up_Functionality();

        }
    }

    //  ********************* Key Up Functionality ****************
    public void key_up_Functionality() {
        // Position values are read from preferences again at send time rather than taken from the
        // thread's captured values.
        try {

            JSONObject obj = new JSONObject();
            obj.put("driverid", PersonaInformation.getInstance().get(0).getTaxi_driver_info_id());
            obj.put("domainid", Utils.getDriver_Domain(preferences));
            obj.put("current_latitude", GetCoordinates.getLatitude(preferences));
            obj.put("current_longitude", GetCoordinates.getLongitude(preferences));
            obj.put("realaddress", address);
            obj.put("driver_number", PersonaInformation.getInstance().get(0)
                    .getDriver_number());
            obj.put("dbid", Utils.getDomainId(preferences));
            // A random UUID is appended before encryptionMethod is applied, so each request
            // carries a different sessionid.
            obj.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_KEY" + UUID.randomUUID().toString()));

            // Page id 1 tags the reply so that onResponse forwards it to the handler, with this
            // receiver as the listener.
            RestApiCallPost rest_post = new RestApiCallPost(AppConstants.KEY_UP, MediaButtonIntentReceiver.this, obj, 1, okHttpClient);
            rest_post.start();


        } catch (Exception e) {
            // Any exception while building or starting the request is logged, and nothing is sent.
            Log.e("Media Button Receiver", "Key up request not sent", e);
        }
    }

    @Override
    public void onResponse(String response, int PageId) {
        // Stored before the message is posted, so the handler sees this reply when it runs.
        this.response = response;
        Utils.printLocCatValue("Media Button Receiver", "Key Up Button Response", response);
        if (PageId == 1) {
            handler.sendEmptyMessage(PageId);
        }
    }

    @Override
    public void onError(String msg) {

    }
}
