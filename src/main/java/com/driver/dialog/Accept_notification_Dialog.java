package com.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * A pushed job offer (the push's JSON text, keys as New_job reads them) shown over the login or
 * taxi screen: Accept sends ACCEPT_DRIVER_2, Reject sends status 7, as New_job does.
 */
public class Accept_notification_Dialog extends Dialog implements View.OnClickListener, RestApiCallListener {

    private static final String SESSION_SALT = "SESSION_SALT_PLACEHOLDER";

    @Inject
    OkHttpClient okHttpClient;

    private final String payload;
    private SharedPreferences preferences;
    private JSONObject job;

    public Accept_notification_Dialog(Context context, String payload) {
        super(context);
        this.payload = payload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getContext().getApplicationContext()).getComponent().inject(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.accept_notification_dialog);
        setCancelable(false);
        preferences = getContext().getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

        try {
            job = new JSONObject(payload);
        } catch (Exception e) {
            job = new JSONObject();
        }
        ((TextView) findViewById(R.id.offer_pickup)).setText(job.optString("pickupaddress"));
        ((TextView) findViewById(R.id.offer_dropoff)).setText(job.optString("DropAddress"));
        ((TextView) findViewById(R.id.offer_time)).setText(job.optString("pickuptime"));
        Button accept = findViewById(R.id.offer_accept);
        Button reject = findViewById(R.id.offer_reject);
        accept.setOnClickListener(this);
        reject.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.offer_accept:
                accept();
                dismiss();
                break;
            case R.id.offer_reject:
                reject();
                dismiss();
                break;
        }
    }

    private void accept() {
        try {
            JSONObject body = new JSONObject();
            body.put("pid", job.optString("id"));
            body.put("current_latitude", job.optString("current_latitude"));
            body.put("current_longitude", job.optString("current_longitude"));
            body.put("driverid", job.optString("driverid", Utils.getDriver_id_Accept(preferences)));
            body.put("domainid", job.optString("domainid"));
            body.put("realaddress", "");
            body.put("taxitype", job.optString("taxitype"));
            body.put("driver_number", job.optString("driver_number", Utils.getDriver_Number(preferences)));
            body.put("dbid", Utils.getDomainId(preferences));
            body.put("sessionid", Utils.encryptionMethod(SESSION_SALT + UUID.randomUUID().toString()));
            new RestApiCallPost(AppConstants.ACCEPT_DRIVER_2, this, body, 1, okHttpClient).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reject() {
        try {
            JSONObject body = new JSONObject();
            body.put("pid", job.optString("id"));
            body.put("status", "7");
            body.put("domainid", job.optString("domainid"));
            body.put("dbid", Utils.getDomainId(preferences));
            body.put("driverid", Utils.getDriver_id_Accept(preferences));
            body.put("sessionid", Utils.encryptionMethod(SESSION_SALT + UUID.randomUUID().toString()));
            body.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
            body.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", ""));
            new RestApiCallPost(AppConstants.JOB_STATUS, this, body, 2, okHttpClient).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response, int pageId) {
        Log.i("Accept_notification", pageId + " " + response);
    }

    @Override
    public void onError(String error) {
        Log.e("Accept_notification", error);
    }
}
