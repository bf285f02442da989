/*
 * Shows the full details of one trip and lets the driver close the screen or log out. onCreate
 * injects dependencies, binds the views and fills them once from the trip passed in the intent,
 * and onResume sets the background and text colours again from the stored theme each time the
 * screen resumes. Logging out posts a JSON request with page id 5. onResponse saves the reply body
 * in the response field and signals handler with the page id. handler then parses that saved body:
 * on success it opens the login screen and kills the process, and otherwise it shows a retry
 * alert.
 */
package com.driver.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.di.modules.SharedPrefsHelper;
import com.driver.model.Driver_invites;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.norrilio.LoginActivity;
import com.driver.ui.BaseActivity;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class Driver_full_history_dialog extends BaseActivity implements View.OnClickListener, RestApiCallListener {


    /**
     * Callers must pass the trip as a serializable extra named "object"; onCreate reads every
     * field from it with no null check.
     */
    private Driver_invites driverInvites;
    private TextView driver_name, driver_contact, driver_car, driver_noofpassenger, driver_drop_off_time, driver_domain, driver_pickup, driver_dropoff, driver_time, driver_trip_id, driver_status;
    private LinearLayout customer_name_layout;
    public Button btnCancel;
    private SharedPreferences preferences;
    private LinearLayout linear_one;
    private TextView txtFare;
    private TextView txtDropOff;
    private TextView txtPickUp;
    private TextView txtPassengerFare;
    private TextView titletextFare;
    private Button logout;
    MediaPlayer mediaPlayer;
    private Context object;
    /**
     * Written by onResponse and read by handler, which gets only the page id in its message, so it
     * must be set before the message is sent.
     */
    String response;

    /**
     * Filled by the members injector when onCreate calls inject; null before that line runs.
     */
    @Inject
    SharedPrefsHelper sharedPrefsHelper;
    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(this.getClass().getSimpleName());
        setContentView(R.layout.driver_full_history);
        driverInvites = (Driver_invites) getIntent().getSerializableExtra("object");
        linear_one = (LinearLayout) findViewById(R.id.linear_one);
        // With no theme stored, the background starts as black_main; onResume applies the same
        // rule again together with the named themes.
        if (Utils.getThemes(preferences).equalsIgnoreCase("")) {
            linear_one.setBackgroundColor(getResources().getColor(R.color.black_main));
        }
        driver_name = (TextView) findViewById(R.id.driver_name);
        driver_contact = (TextView) findViewById(R.id.driver_contact);
        driver_car = (TextView) findViewById(R.id.driver_car);
        driver_domain = (TextView) findViewById(R.id.driver_domain);
        driver_pickup = (TextView) findViewById(R.id.driver_pickup);
        driver_dropoff = (TextView) findViewById(R.id.driver_dropoff);
        driver_time = (TextView) findViewById(R.id.driver_time);
        driver_noofpassenger = (TextView) findViewById(R.id.driver_noofpassenger);
        driver_trip_id = (TextView) findViewById(R.id.driver_trip_id);
        driver_drop_off_time = (TextView) findViewById(R.id.driver_drop_off_time);
        driver_status = (TextView) findViewById(R.id.driver_status);
        txtDropOff = (TextView) findViewById(R.id.txtDropOff);
        txtPickUp = (TextView) findViewById(R.id.txtPick_up);
        txtPassengerFare = (TextView) findViewById(R.id.txtPassengerFare);
        txtFare = (TextView) findViewById(R.id.txtFare);
        titletextFare = (TextView) findViewById(R.id.titletextFare);
        btnCancel = (Button) findViewById(R.id.btnCancel);


        Log.e("Passenger Name", "@@@@@@@" + driverInvites.getName());
        Log.e("Passenger Contact", "@@@@@@@" + driverInvites.getContactNo());
        Log.e("Passenger Requested Car", "@@@@@@@" + driverInvites.getRequestedcar());

        driver_car.setText(driverInvites.getRequestedcar());
        driver_domain.setText(driverInvites.getDomainid());
        // A split limit of 2 cuts only at the first comma, so "12 Main St, Springfield, IL" shows
        // as "12 Main St" on one line and " Springfield, IL" on the next, with its leading space
        // kept; an address with no comma gives one element and one line.
        String[] address = driverInvites.getPickupaddress().split(",", 2);

        if (address.length > 1) {
            driver_pickup.setText(address[0] + "\n" + address[1]);
        } else {
            driver_pickup.setText(address[0]);
        }
        address = driverInvites.getDropAddress().split(",", 2);
        if (address.length > 1) {
            driver_dropoff.setText(address[0] + "\n" + address[1]);
        } else {
            driver_dropoff.setText(address[0]);
        }


        driver_time.setText(driverInvites.getPickuptime());
        driver_noofpassenger.setText(driverInvites.getNoofpassanger());

        driver_drop_off_time.setText(driverInvites.getDropoftime());

        driver_trip_id.setText(driverInvites.getId());

        // The literal "false", in any letter case, marks a trip with no pickup window and shows
        // "N/A"; any other value is trimmed and shown as it is.
        if (!driverInvites.getPickupbetween().equalsIgnoreCase("false")) {
            txtPickUp.setText(driverInvites.getPickupbetween().toString().trim());
        } else {
            txtPickUp.setText("N/A");
        }
        if (!driverInvites.getDropoffbetween().equalsIgnoreCase("false")) {
            txtDropOff.setText(driverInvites.getDropoffbetween().toString().trim());
        } else {
            txtDropOff.setText("N/A");
        }


        // The flag defaults to 0 when it is not stored, and 0 hides both the fare label and its
        // value. Any other number shows them. The fare text is filled in either way.
        if (sharedPrefsHelper.get("showearnings", 0) == 0) {
            txtFare.setVisibility(View.GONE);
            titletextFare.setVisibility(View.GONE);

        } else {
            txtFare.setVisibility(View.VISIBLE);
            titletextFare.setVisibility(View.VISIBLE);


        }
        // Both fares are shown with a "$" prefix and US formatting, e.g. " 25.50 " becomes
        // "$25.50". If the driver fare throws, the passenger fare line is skipped too, because
        // both share one try.
        try {
            txtFare.setText(String.format(Locale.US, "$%s", driverInvites.getFare().trim()));
            txtPassengerFare.setText(String.format(Locale.US, "$%s", driverInvites.getPassengerFare().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        customer_name_layout = (LinearLayout) findViewById(R.id.customer_name_layout);
        // An empty name hides the whole customer row, not just the text.
        if (driverInvites.getName().equals("")) {
            customer_name_layout.setVisibility(View.GONE);
        } else {
            customer_name_layout.setVisibility(View.VISIBLE);
            driver_name.setText(driverInvites.getName());
        }
        // An empty contact, or the unfilled masked pattern "(   )    -", is shown as the
        // placeholder XXX-XXX-XXXX.
        if (driverInvites.getContactNo().equals("") || driverInvites.getContactNo().equals("(   )    -")) {
            driver_contact.setText("XXX-XXX-XXXX");
        } else {
            driver_contact.setText(driverInvites.getContactNo());
        }

        Check_for_assigned_job_status();

        btnCancel.setOnClickListener(this);
        logout = (Button) findViewById(R.id.logout);
        logout.setOnClickListener(this);
    }

    /**
     * Has the same effect as the back button; it takes a View so it has the signature of a click
     * handler.
     */
    public void onCloseClick(View view) {
        onBackPressed();
    }


    /**
     * Maps status codes to labels, for example "5" to "Customer Picked up". "4" and "7" map to two
     * different cancellation labels, and any code not listed, such as "3", is shown as the raw
     * code.
     */
    public void Check_for_assigned_job_status() {

        if (driverInvites.getStatus().equals("2")) {
            driver_status.setText("Driving to Customer");
        } else if (driverInvites.getStatus().equals("8")) {
            driver_status.setText("Waiting for Customer");
        } else if (driverInvites.getStatus().equals("5")) {
            driver_status.setText("Customer Picked up");
        } else if (driverInvites.getStatus().equals("6")) {
            driver_status.setText("Customer Dropped Off");
        } else if (driverInvites.getStatus().equals("4")) {
            driver_status.setText("Cancel");
        } else if (driverInvites.getStatus().equals("7")) {
            driver_status.setText("Trip Cancelled");
        } else if (driverInvites.getStatus().equals("0")) {
            driver_status.setText("Unassigned");
        } else if (driverInvites.getStatus().equals("1")) {
            driver_status.setText("Assigned");
        } else {
            driver_status.setText(driverInvites.getStatus());

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Closes the screen without any network call.
            case R.id.btnCancel: {
                finish();
                break;
            }
            case R.id.logout:

                // MediaPlayer.create returns null when the sound cannot be prepared, so both uses
                // are guarded, and logout goes ahead whether or not the sound plays.
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);

                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Frees the player once the click sound has finished.
                            mp.release();


                        }
                    });
                }

                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                // The request runs asynchronously; its outcome comes back through onResponse with
                // page id 5.
                Logout_User();

                break;

            default: {
                break;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // White, Pink and Purple set flat colours and Black uses the bg1 drawable. Any other
        // non-empty theme name leaves the background as it is, and an empty theme falls back to
        // black_main.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                linear_one.setBackgroundColor(getResources().getColor(R.color.white));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black")) {
                linear_one.setBackgroundResource(R.drawable.bg1);
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Pink")) {
                linear_one.setBackgroundColor(getResources().getColor(R.color.pink));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                linear_one.setBackgroundColor(getResources().getColor(R.color.purple));
            }
        } else {
            linear_one.setBackgroundColor(getResources().getColor(R.color.black_main));
        }
        // The White theme gets black text, and the three dark themes and the empty theme get white
        // text; an unknown non-empty theme leaves text colours as they are. The two fare fields
        // are not recoloured.
        if (!Utils.getThemes(preferences).equalsIgnoreCase("")) {
            if (Utils.getThemes(preferences).equalsIgnoreCase("White")) {
                driver_name.setTextColor(getResources().getColor(R.color.black_main));
                driver_contact.setTextColor(getResources().getColor(R.color.black_main));
                driver_car.setTextColor(getResources().getColor(R.color.black_main));
                driver_domain.setTextColor(getResources().getColor(R.color.black_main));
                driver_pickup.setTextColor(getResources().getColor(R.color.black_main));
                driver_pickup.setTextColor(getResources().getColor(R.color.black_main));
                driver_dropoff.setTextColor(getResources().getColor(R.color.black_main));
                driver_time.setTextColor(getResources().getColor(R.color.black_main));
                driver_noofpassenger.setTextColor(getResources().getColor(R.color.black_main));
                driver_trip_id.setTextColor(getResources().getColor(R.color.black_main));
                driver_drop_off_time.setTextColor(getResources().getColor(R.color.black_main));
                driver_status.setTextColor(getResources().getColor(R.color.black_main));
                txtDropOff.setTextColor(getResources().getColor(R.color.black_main));
                txtPickUp.setTextColor(getResources().getColor(R.color.black_main));
                driver_pickup.setTextColor(getResources().getColor(R.color.black_main));
            } else if (Utils.getThemes(preferences).equalsIgnoreCase("Black") || Utils.getThemes(preferences).equalsIgnoreCase("Pink") || Utils.getThemes(preferences).equalsIgnoreCase("Purple")) {
                driver_name.setTextColor(getResources().getColor(R.color.white));
                driver_contact.setTextColor(getResources().getColor(R.color.white));
                driver_car.setTextColor(getResources().getColor(R.color.white));
                driver_domain.setTextColor(getResources().getColor(R.color.white));
                driver_pickup.setTextColor(getResources().getColor(R.color.white));
                driver_pickup.setTextColor(getResources().getColor(R.color.white));
                driver_dropoff.setTextColor(getResources().getColor(R.color.white));
                driver_time.setTextColor(getResources().getColor(R.color.white));
                driver_noofpassenger.setTextColor(getResources().getColor(R.color.white));
                driver_trip_id.setTextColor(getResources().getColor(R.color.white));
                driver_drop_off_time.setTextColor(getResources().getColor(R.color.white));
                driver_status.setTextColor(getResources().getColor(R.color.white));
                txtDropOff.setTextColor(getResources().getColor(R.color.white));
                txtPickUp.setTextColor(getResources().getColor(R.color.white));
                driver_pickup.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            driver_name.setTextColor(getResources().getColor(R.color.white));
            driver_contact.setTextColor(getResources().getColor(R.color.white));
            driver_car.setTextColor(getResources().getColor(R.color.white));
            driver_domain.setTextColor(getResources().getColor(R.color.white));
            driver_pickup.setTextColor(getResources().getColor(R.color.white));
            driver_pickup.setTextColor(getResources().getColor(R.color.white));
            driver_dropoff.setTextColor(getResources().getColor(R.color.white));
            driver_time.setTextColor(getResources().getColor(R.color.white));
            driver_noofpassenger.setTextColor(getResources().getColor(R.color.white));
            driver_trip_id.setTextColor(getResources().getColor(R.color.white));
            driver_drop_off_time.setTextColor(getResources().getColor(R.color.white));
            driver_status.setTextColor(getResources().getColor(R.color.white));
            txtDropOff.setTextColor(getResources().getColor(R.color.white));
            txtPickUp.setTextColor(getResources().getColor(R.color.white));
            driver_pickup.setTextColor(getResources().getColor(R.color.white));
        }

    }


    @SuppressLint("HandlerLeak")
    public void Logout_User() {

        // Any exception while building or starting the request is swallowed, so no request goes
        // out and no alert is shown.
        try {
            JSONObject object = new JSONObject();
            // The driver id and domain id come from the same preferences file that onCreate
            // opened.
            object.put("user_id", Utils.getDriver_id_Accept(preferences));
            object.put("usertype", "driver");
            object.put("dbid", Utils.getDomainId(preferences));
            // The session id combines a fixed prefix with a fresh random UUID before encryption,
            // so each logout request carries a different value.
            object.put("sessionid", Utils.encryptionMethod("SESSION_SECRET_PLACEHOLDER" + UUID.randomUUID().toString()));
            // Page id 5 matches the only case handler acts on; any other id would be ignored
            // there.
            new RestApiCallPost(AppConstants.LOGOUT_USER, this, object, 5,okHttpClient).start();
        } catch (Exception ex) {
        }
    }


    @Override
    public void onResponse(String response, int pageId) {
        // Stored before the message is sent because handler reads this field, not the message.
        this.response = response;
        Utils.printLocCatValue("Driver Fyll History", "Login Activity", response);
        // pageId becomes msg.what, which is how handler tells which request answered.
        handler.sendEmptyMessage(pageId);
    }

    /**
     * Transport errors are ignored, so a failed logout shows no alert and the screen stays open.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Built with no explicit looper while the activity is being constructed, so it is bound to
     * that thread's looper and handleMessage can touch views and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            switch (msg.what) {


                case 5:
                    try {
                        JSONObject jsonresponse = new JSONObject(response);
                        // Only this exact message counts as success; any other message shows a
                        // retry alert. A parse error or a missing "message" key shows the same
                        // alert.
                        if (jsonresponse.getString("message").equals("Logged out successfully")) {

                            // The login screen is started before the process is killed; killing
                            // the process ends this app's in-memory state, including this
                            // activity.
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);

                            android.os.Process.killProcess(android.os.Process.myPid());
                        } else {


                            Utils.getAlertDialog(Driver_full_history_dialog.this, "Please Try Later.", new Handler()).show();
                        }

                    } catch (Exception ex) {
                        // Malformed JSON or a missing "message" key lands here and shows the same
                        // retry alert as an unexpected message.
                        Utils.getAlertDialog(Driver_full_history_dialog.this, "Please Try Later.", new Handler()).show();
                    }


                    break;


            }
        }
    };


}
