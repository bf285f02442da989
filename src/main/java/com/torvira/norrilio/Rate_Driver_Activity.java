/*
 * Lets the passenger rate the driver of a trip or save that driver as a favourite. find_Id binds
 * the views and reads driverId, pid and driver_number from the intent's bundle, and the rating bar
 * listener keeps the chosen stars as text in ratingSelected. Save posts with request code 1 and
 * submit posts with request code 2, each after a click sound. onResponse forwards each reply to
 * handler together with its code. Code 1 shows an alert with the outcome of the save and keeps the
 * screen open, while code 2 finishes the activity whatever the reply says.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.ConvertBundleToMap;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class Rate_Driver_Activity extends Activity implements View.OnClickListener,
        RestApiCallListener, RatingBar.OnRatingBarChangeListener {

    private String TAG = getClass().getSimpleName();

    private Button rate_submit_driver, rate_cancel_driver, save_Driver;
    private RatingBar rateDriver;
    private String driverId, pid, ratingSelected, driver_number;
    private Bundle extra;
    /**
     * The field is static, so all instances share it and each onCreate replaces it with the same
     * preferences file.
     */
    private static SharedPreferences preferences;
    private EditText editComments;

    /**
     * Assigned by Rate_Driver_Activity_MembersInjector during the inject call in onCreate.
     */
    @Inject
    OkHttpClient okHttpClient;


    /**
     * Set from each message's body in handleMessage.
     */
    String response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((AppController)getApplicationContext()).getComponent().inject(this);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.rate_driver);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        // Read before find_Id, which parses this bundle.
        extra = getIntent().getBundleExtra("");
        find_Id();
    }

    public void find_Id() {
        editComments = (EditText) findViewById(R.id.editComment);
        save_Driver = (Button) findViewById(R.id.save_Driver);
        rate_submit_driver = (Button) findViewById(R.id.rate_submit_driver);
        rate_cancel_driver = (Button) findViewById(R.id.rate_cancel_driver);
        rateDriver = (RatingBar) findViewById(R.id.rateDriver);
        save_Driver.setOnClickListener(this);
        rate_submit_driver.setOnClickListener(this);
        rate_cancel_driver.setOnClickListener(this);
        try {
            // The keys are read in order and the first missing one throws. For example, a missing
            // "pid" leaves pid and driver_number null while driverId is set. The catch is silent,
            // so the request bodies then carry null values.
            JSONObject jsonObject = ConvertBundleToMap.convertBundleToMap(extra);
            driverId = jsonObject.getString("driverId");
            pid = jsonObject.getString("pid");
            driver_number = jsonObject.getString("driver_number");
        } catch (Exception e) {
        }

        // Registered after the try so the listener is set even when parsing fails.
        rateDriver.setOnRatingBarChangeListener(Rate_Driver_Activity.this);
    }

    /**
     * Each sound click replaces this with a new player; the completion listener releases the
     * player that finished.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rate_submit_driver:

                // The sound starts before the request is sent, and playback does not block the
                // request.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);

                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }

                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                give_rating_Driver();
                break;
            // Cancel closes the screen without a sound or a request.
            case R.id.rate_cancel_driver:
                finish();
                break;
            case R.id.save_Driver:

                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);

                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }

                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                save_driver();
                break;
            default:
                break;
        }
    }

    /**
     * Posts a save-favourite request for the driver number from the bundle, with request code 1.
     * The reply is handled in the code-1 branch of handler, which leaves the screen open.
     */
    public void save_driver() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Handler handler = new Handler();
            Utils.getAlertDialog(Rate_Driver_Activity.this, getString(R.string.no_internet_connection), handler).show();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // The passenger id here comes from the preferences, not from the bundle.
            jsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
            jsonObject.put("favtype", "driver");
            jsonObject.put("action", "save");
            jsonObject.put("driver_number", driver_number);
            jsonObject.put("domainid", Utils.getPassenger_Domain(preferences));
            jsonObject.put("dbid", Utils.getDomainId(preferences));
            // Each request gets a fresh random UUID, after a fixed prefix, passed through
            // Utils.encryptionMethod.
            String sessionId = "YOUR_SESSION_SALT" + UUID.randomUUID().toString();
            String session = Utils.encryptionMethod(sessionId);
            jsonObject.put("sessionid", session);
            RestApiCallPost apiCallPost = new RestApiCallPost(AppConstants.PASSENGER_SAVE_DRIVERS, this,
                    jsonObject, 1, okHttpClient);
            apiCallPost.start();
        } catch (Exception e) {
        }
    }

    /**
     * Posts the rating and trimmed comment for driverId with request code 2; the code-2 reply
     * closes the screen.
     */
    private void give_rating_Driver() {
        if (!Utils.isNetWorking(getApplicationContext())) {
            Handler handler = new Handler();
            Utils.getAlertDialog(Rate_Driver_Activity.this, getString(R.string.no_internet_connection), handler).show();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
            jsonObject.put("driverid", driverId);
            // ratingSelected is the star value as text, for example 3.5 becomes "3.5". It stays
            // null if the bar never changes, and org.json's put with a null value removes the key,
            // so the body then has no rating.
            jsonObject.put("rating", ratingSelected);
            jsonObject.put("comments", editComments.getText().toString().trim());
            jsonObject.put("dbid", Utils.getDomainId(preferences));
            String sessionId = "YOUR_SESSION_SALT" + UUID.randomUUID().toString();
            String session = Utils.encryptionMethod(sessionId);
            jsonObject.put("sessionid", session);
            RestApiCallPost apiCallPost = new RestApiCallPost(AppConstants.PASSENGER_RATING, this,
                    jsonObject, 2, okHttpClient);
            apiCallPost.start();
        } catch (Exception e) {
        }

    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onResponse(String response, int RequestCode) {
        // Codes other than 1 and 2 are ignored.
        switch (RequestCode) {
            case 1:
                Utils.printLocCatValue(TAG, "Save Favourite Driver", response);
                // The body travels in msg.obj, so each message carries its own reply to the main
                // thread.
                handler.obtainMessage(RequestCode, response).sendToTarget();
                break;
            case 2:
                Utils.printLocCatValue(TAG, "Give Driver Rating", response);
                handler.obtainMessage(RequestCode, response).sendToTarget();
                break;
        }
    }

    /**
     * Created during construction on the main thread, so dialogs and finish run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            response = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a "data" key is looked at; a reply without it shows nothing.
                        if (jsonObject.has("data")) {
                            // Only the exact text "Success" gives the fixed message; any other
                            // value is shown as the alert text after trimming.
                            if (jsonObject.getString("data").equals("Success")) {
                                Utils.printLocCatValue(TAG, "message", jsonObject.getString("data"));
                                Utils.getAlertDialog(Rate_Driver_Activity.this,
                                        "Favourite Driver Saved Successfully.", new Handler()).show();
                            } else {
                                Utils.getAlertDialog(Rate_Driver_Activity.this, jsonObject.getString("data").toString().trim(), new Handler()).show();
                            }
                        }

                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    // The rating reply is not parsed; any reply closes the screen.
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float is stored as text, so 4 stars becomes "4.0". The fromUser flag is ignored, so
        // changes made in code are stored too.
        ratingSelected = String.valueOf(rating);
    }

}
