/*
 * Collects cash voucher details for a job from the driver and posts them to the payment endpoint.
 * onCreate gets the OkHttp client injected, reads jobId and amount from the launching intent, then
 * find_Id binds the views, loads the shared preferences and stamps the current time. The save
 * button plays a register sound, checks the inputs and calls hit_vouvher_info, which builds a JSON
 * body and starts a POST with request id 1. The reply comes back through onResponse, is parked in
 * the response field and handed to a main-thread Handler that shows a toast and closes the screen
 * on success.
 */
package com.driver.norrilio.payment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.franmontiel.localechanger.LocaleChanger;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class Cash_Voucher_Activity extends Activity implements View.OnClickListener, RestApiCallListener, RxUtils {

    private String TAG = this.getClass().getName();
    private TextView cash_date;
    private EditText cash_car_no, cash_car_comapny, namepassenger, zip, zone;
    private Button save_vouvher_info;
    /**
     * Static and only assigned in find_Id, so hit_vouvher_info must not run before find_Id has.
     */
    private static SharedPreferences preferences;
    @Inject
    OkHttpClient okHttpClient;
    /**
     * Captured when the activity object is built, so the date shown is that moment rather than
     * when save is pressed.
     */
    Calendar currentDate = Calendar.getInstance();
    /**
     * Month-day-year with a 12-hour clock and an AM/PM marker; the formatted text is what goes out
     * under the date key.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy hh:mm a");
    private String jobId, amount;
    String response;
    MediaPlayer mediaPlayer;


    @Override
    protected void attachBaseContext(Context newBase) {

        // The locale is applied to the base context first and the result is then wrapped for
        // ViewPump, so both take effect on inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass ().getSimpleName ());
        setContentView(R.layout.cash_voucher);
        jobId = getIntent().getStringExtra("jobId");
        amount = getIntent().getStringExtra("amount");

        find_Id();

    }

    public void find_Id() {

        cash_date = (TextView) findViewById(R.id.cash_date);
        cash_car_no = (EditText) findViewById(R.id.cash_car_no);
        cash_car_comapny = (EditText) findViewById(R.id.cash_car_comapny);
        namepassenger = (EditText) findViewById(R.id.namepassenger);
        zip = (EditText) findViewById(R.id.zip);
        zone = (EditText) findViewById(R.id.zone);
        save_vouvher_info = (Button) findViewById(R.id.save_vouvher_info);
        save_vouvher_info.setOnClickListener(this);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,
                MODE_PRIVATE);
        cash_date.setText(dateFormat.format(currentDate.getTime()));


    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.save_vouvher_info) {

            // A new player is created on each tap and frees itself from its completion listener;
            // create can return null, hence the guards.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cashreg);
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
            // The alert appears only when all five fields are blank after trimming; one filled
            // field is enough to send.
            if (cash_car_no.getText().toString().trim().equals("") && cash_car_comapny.getText().toString().trim().equals("") && namepassenger.getText().toString().trim().equals("") && zip.getText().toString().trim().equals("") && zone.getText().toString().trim().equals("")) {
                Utils.getAlertDialog(Cash_Voucher_Activity.this, getString(R.string.Please_Enter_Full_Information), new Handler()).show();
            } else {
                hit_vouvher_info();
            }
        }
    }

    public void hit_vouvher_info() {
        // Without a network connection nothing is built or sent; the driver just sees an alert.
        if (Utils.isNetWorking(getApplicationContext())) {

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("date", cash_date.getText().toString().trim());
                jsonObject.put("car_no", cash_car_no.getText().toString().trim());
                jsonObject.put("driver_id", getTaxiDriverInfoId(preferences));
                jsonObject.put("car_company", cash_car_comapny.getText().toString().trim());
                jsonObject.put("passenger_name", namepassenger.getText().toString().trim());
                // The zip input fills the pay key and the zone input fills the due key.
                jsonObject.put("pay", zip.getText().toString().trim());
                jsonObject.put("due", zone.getText().toString().trim());
                jsonObject.put("jobid", jobId);
                jsonObject.put("amount", amount);
                jsonObject.put("payment_type", "v");
                jsonObject.put("dbid", Utils.getDomainId(preferences));
                // session id: encrypted salt followed by a random UUID
                jsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
                // Request id 1 is what onResponse and the handler match on to parse this reply.
                new RestApiCallPost(AppConstants.CREDIT_DETAILS, this, jsonObject, 1, okHttpClient).start();

            } catch (Exception e) {
            }

        } else {
            Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
        }
    }

    @Override
    public void onResponse(String response, int request_id) {
        // Stored in a field because the Handler message carries only the id, not the body.
        this.response = response;
        switch (request_id) {
            case 1:
                Utils.printLocCatValue(TAG, "Response Instant Pay Activity Cas Payment!!!!!!!!!!!!", response);
                handler.sendEmptyMessage(request_id);
        }
    }

    /**
     * Created with the activity on the main thread, so its messages run there and can touch views
     * and finish the activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 1) {

                try {
                    JSONObject object = new JSONObject(response);
                    // Replies without a message key are ignored; a missing status key throws and
                    // is only logged below.
                    if (object.has("message")) {
                        String message = object.getString("message");
                        String status = object.getString("status");
                        // Status is compared as the text true; any other value shows the server
                        // message and keeps the screen open.
                        if (status.equals("true")) {
                            Utils.show_Toast(getApplicationContext(), getString(R.string.Payment_Successfull));
                            finish();
                        } else {
                            Utils.show_Toast(getApplicationContext(), message);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onError(String error) {

    }


}
