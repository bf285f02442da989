package com.torvira.norrilio;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.Fav_Driver_Time;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Pushed request to a driver whom a passenger chose as favourite (Bundle under the extra "":
 * jobid, domainid, passanger_id, driverid, current_latitude, current_longitude, taxitype,
 * pickupaddress). Accept lets the driver say when he will be there (Fav_Driver_Time, which sends
 * it and closes this screen); Reject answers the same FAV_JOB call with status "reject" and closes it.
 */
public class DriverAcceptFav extends Activity implements RestApiCallListener {

    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.passenger_notice);
        Bundle extra = getIntent().getBundleExtra("");
        final Bundle job = extra == null ? new Bundle() : extra;
        ((TextView) findViewById(R.id.notice_title)).setText("A passenger asks for you as favourite driver");
        ((TextView) findViewById(R.id.notice_message)).setText(job.getString("pickupaddress", ""));

        Button reject = findViewById(R.id.notice_other);
        reject.setText("Reject");
        reject.setVisibility(View.VISIBLE);
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject refusal = new JSONObject();
                    refusal.put("devicetype", "android");
                    refusal.put("jobid", job.getString("jobid", ""));
                    refusal.put("driverid", job.getString("driverid", ""));
                    refusal.put("passanger_id", job.getString("passanger_id", ""));
                    refusal.put("domainid", job.getString("domainid", ""));
                    refusal.put("status", "reject");
                    refusal.put("dbid", Utils.getDomainId(getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE)));
                    refusal.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT" + UUID.randomUUID().toString()));
                    new RestApiCallPost(AppConstants.FAV_JOB, DriverAcceptFav.this, refusal, 1, okHttpClient).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        Button accept = findViewById(R.id.notice_ok);
        accept.setText("Accept");
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Fav_Driver_Time(DriverAcceptFav.this, job.getString("jobid", ""), job.getString("domainid", ""),
                        job.getString("passanger_id", ""), job.getString("driverid", ""),
                        job.getString("current_latitude", ""), job.getString("current_longitude", ""),
                        job.getString("taxitype", "")).show();
            }
        });
    }

    @Override
    public void onResponse(String response, int pageId) {
        Log.e("Favourite job refused", response);
    }

    @Override
    public void onError(String error) {
    }
}
