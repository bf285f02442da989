/*
 * Full-screen prompt that shows a new job's pick-up address, drop-off address and pick-up time,
 * and lets the driver accept or close it. onCreate injects the HTTP client and looks up the views.
 * onResume reads the job from the intent's bundle into the public fields and fills the text. The
 * two buttons then post those fields to the server: accept through accept_again, close through
 * CancelTrip. Each request carries a page id, 1 for accept and 2 for cancel, which onResponse
 * switches on when the server answers.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.ConvertBundleToMap;
import com.driver.utils.NorriLioPreferences;
import com.franmontiel.localechanger.LocaleChanger;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class New_job extends Activity implements View.OnClickListener, RestApiCallListener {

    // Prefix mixed into the session id before it is encrypted
    private static final String SESSION_SALT = "SESSION_SALT_PLACEHOLDER";

    /**
     * Holds the body of the latest server answer and is overwritten by onResponse for either
     * request.
     */
    public String response;
    /**
     * These are filled in onResume from the job bundle and sent back unchanged in the accept
     * request; pid and domainid also go into the cancel request.
     */
    public String driverid, domainid, pid, current_latitude, current_longitude, taxitype, driver_number;
    @Inject
    OkHttpClient okHttpClient;
    private SharedPreferences preferences;
    private Bundle extra;
    private TextView msg_passenger, pick_up_time_txt, drop_off_address_txt, pick_up_address_txt;
    private TextView drop_off_address, pick_up_address, pick_up_time;
    private Button accept_btn, msg_close;

    @Override
    protected void attachBaseContext(Context newBase) {

        // The base context is first set up by LocaleChanger and then wrapped by
        // ViewPumpContextWrapper, so both take effect for every view this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Right after the base onCreate, the app component injects okHttpClient. It has to be in
        // place before any button is pressed, because both request methods hand it to
        // RestApiCallPost.
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.new_job);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        // The bundle is only stored here. It is unpacked in onResume, so returning to the screen
        // reads it again.
        extra = getIntent().getBundleExtra("");
        msg_passenger = (TextView) findViewById(R.id.msg_passenger);
        pick_up_address_txt = (TextView) findViewById(R.id.pick_up_address_txt);
        pick_up_address = (TextView) findViewById(R.id.pick_up_address);
        drop_off_address_txt = (TextView) findViewById(R.id.drop_off_address_txt);
        drop_off_address = (TextView) findViewById(R.id.drop_off_address);
        pick_up_time_txt = (TextView) findViewById(R.id.pick_up_time_txt);
        pick_up_time = (TextView) findViewById(R.id.pick_up_time);
        msg_close = (Button) findViewById(R.id.msg_close);
        msg_close.setOnClickListener(this);
        accept_btn = (Button) findViewById(R.id.accept_btn);
        accept_btn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        try {
            // JSONObject.getString throws when a key is absent, so one missing key skips every
            // assignment and view update below it in this block. The catch then leaves the fields
            // and views as they were.
            JSONObject getBundle = ConvertBundleToMap.convertBundleToMap(extra);
            String pickup_address = getBundle.getString("pickupaddress");
            String drop_off = getBundle.getString("DropAddress");
            String pickup_time = getBundle.getString("pickuptime");
            pid = getBundle.getString("id");
            current_latitude = getBundle.getString("current_latitude");
            current_longitude = getBundle.getString("current_longitude");
            driverid = getBundle.getString("driverid");
            domainid = getBundle.getString("domainid");
            taxitype = getBundle.getString("taxitype");
            driver_number = getBundle.getString("driver_number");
            Log.i("DRIVER_NUMBER",driver_number);
            pick_up_address.setText(pickup_address);
            drop_off_address.setText(drop_off);
            pick_up_time.setText(pickup_time);
            msg_passenger.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            pick_up_address_txt.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            pick_up_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            drop_off_address_txt.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            drop_off_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            pick_up_time_txt.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            pick_up_time.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The screen closes right after the accept request is started, without waiting for the
            // answer.
            case R.id.accept_btn:
                accept_again();
                finish();
                break;

            case R.id.msg_close:
                // The screen only finishes when Utils.isNetWorking reports true. Otherwise
                // CancelTrip has already shown the no-internet alert, and the job stays on screen.
                CancelTrip();
                if (Utils.isNetWorking(getApplicationContext())) {
                    finish();
                }
                break;

        }
    }

    /**
     * <h1>CancelTrip</h1>
     * <p>This method cancels the recently accepted job.</p>
     *
     */
    public void CancelTrip() {

        if (Utils.isNetWorking(getApplicationContext())) {

            try {
                // Unlike the accept request, driverid here comes from preferences through
                // Utils.getDriver_id_Accept. The driver position is the last one saved under
                // DRIVER_CURRENT_LAT and DRIVER_CURRENT_LONG, or empty strings when none is saved.
                JSONObject job_status = new JSONObject();
                job_status.put("pid", pid);
                job_status.put("status", "7");
                job_status.put("domainid", domainid);
                job_status.put("dbid", Utils.getDomainId(preferences));
                job_status.put("driverid", Utils.getDriver_id_Accept(preferences));
                job_status.put("sessionid", Utils.encryptionMethod(SESSION_SALT + UUID.randomUUID().toString()));
                job_status.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
                job_status.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));
                // Page id 2 marks this as the cancel request, so its answer lands in the case 2
                // branch of onResponse.
                RestApiCallPost JobStatus = new RestApiCallPost(AppConstants.JOB_STATUS, this, job_status, 2, okHttpClient);
                JobStatus.start();
            } catch (Exception e) {

            }
        } else {

            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        }
    }

    /**
     * <h1>accept_again</h1>
     * <p>This method sends the accept request for the job again.</p>
     *
     */
    public void accept_again() {

        // The body reuses the fields read in onResume. realaddress is always sent empty, and dbid
        // comes from preferences.
        try {

            JSONObject accept_again_driver = new JSONObject();
            accept_again_driver.put("pid", pid);
            accept_again_driver.put("current_latitude", current_latitude);
            accept_again_driver.put("current_longitude", current_longitude);
            accept_again_driver.put("driverid", driverid);
            accept_again_driver.put("domainid", domainid);
            accept_again_driver.put("realaddress", "");
            accept_again_driver.put("taxitype", taxitype);
            accept_again_driver.put("driver_number", driver_number);
            accept_again_driver.put("dbid", Utils.getDomainId(preferences));
            accept_again_driver.put("sessionid", Utils.encryptionMethod(SESSION_SALT + UUID.randomUUID().toString()));
            // Page id 1 ties this request to the case 1 branch of onResponse. Any exception while
            // building or starting the request ends in the empty catch, and nothing is shown to
            // the driver.
            RestApiCallPost accept_again = new RestApiCallPost(AppConstants.ACCEPT_DRIVER_2, this, accept_again_driver, 1, okHttpClient);
            accept_again.start();
        } catch (Exception e) {

        }
    }

    /**
     * <h1>onResponse</h1>
     * <p>This is used to get the response of the server</p>
     * @param res the response body
     * @param pageid the id of the request the response belongs to
     */
    @Override
    public void onResponse(String res, int pageid) {

        // This method only logs the answer. Page ids other than 1 and 2 fall through the switch
        // with nothing done beyond storing the response.
        this.response = res;
        Log.i("RESPONSE",response);
        switch (pageid) {

            case 1:
                Utils.printLocCatValue("Response of Accept 2 status Assign", "Response of Accept 2 status Assign", res);
                break;
            case 2:
                Utils.printLocCatValue("Response of Accept 2 status 7", "Response of Accept 2 status 7", res);
                break;
        }
    }

    /**
     * Failures from either request reach this empty method, so nothing is shown or retried.
     */
    @Override
    public void onError(String str) {

    }
}
