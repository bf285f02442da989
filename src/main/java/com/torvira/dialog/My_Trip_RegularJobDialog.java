/*
 * Shows one reserved trip's pickup address, drop-off address, passenger count and pickup time,
 * read from a reserved_data passed in the launching Intent, and lets the driver close the screen
 * or cancel the trip. onCreate injects the OkHttp client, fills the views and shows the cancel
 * button only for statuses other than 6 and 7. A cancel click posts a job update with status "7"
 * through RestApiCallPost, using request id 1. onResponse hands that id to the Handler, which
 * finishes the activity. Back presses are ignored, so the screen ends only through Close or a
 * reply to the cancel request.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.model.reserved_data;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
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

public class My_Trip_RegularJobDialog  extends Activity implements View.OnClickListener, RestApiCallListener {
private TextView reserved_pickup, reserved_dropoff, reserved_noofpassenger, pick_up_between;
private Button btnCloseReserved, btnCancelReserved;
reserved_data reservedData;

String response;
private String TAG = getClass().getSimpleName();
private SharedPreferences preferences;

@Inject OkHttpClient okHttpClient;

@Override
protected void attachBaseContext(Context newBase) {
	// Wraps the base context with the locale settings first and then with ViewPump, so the saved
	// language and the inflation hooks apply to every view this screen inflates.
	super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
((AppController) getApplicationContext()).getComponent().inject(this);
Mint.leaveBreadcrumb(this.getClass().getSimpleName());
setContentView(R.layout.my_trip_dialog);
preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,MODE_PRIVATE);
// Every view and the cancel request below read from this object, so a missing extra makes the
// first getter call throw.
reservedData = (reserved_data) getIntent().getSerializableExtra("");

reserved_pickup = findViewById(R.id.reserved_pickup);
reserved_dropoff = findViewById(R.id.reserved_dropoff);
reserved_noofpassenger = findViewById(R.id.reserved_noofpassenger);
pick_up_between = findViewById(R.id.pick_up_between);

btnCloseReserved = findViewById(R.id.btnCloseReserved);
btnCancelReserved = findViewById(R.id.btnCancelReserved);

// Trips with status 6 or 7 can no longer be cancelled
if (Integer.parseInt(reservedData.getStatus())!=7 && Integer.parseInt(reservedData.getStatus())!=6) {
	btnCancelReserved.setVisibility(View.VISIBLE);
	btnCancelReserved.setOnClickListener(this);
}else {
	btnCancelReserved.setVisibility(View.GONE);
}
btnCloseReserved.setOnClickListener(this);
reserved_pickup.setText(reservedData.getPickupaddress());
reserved_dropoff.setText(reservedData.getDropoffaddress());
reserved_noofpassenger.setText(reservedData.getNoofpassenger());
pick_up_between.setText(reservedData.getPickuptime());
}

@Override
public void onClick(View v) {
	switch (v.getId()) {

	case R.id.btnCancelReserved:
		CancelTrip();
		break;

	case R.id.btnCloseReserved:
	finish();
		break;

	default:
		break;
	}
}

/**
 * Built with the no-argument constructor, so it delivers to the Looper of the thread that
 * constructs the activity, whatever thread calls onResponse.
 */
Handler handler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
		// Any reply to request 1 closes the screen; the response body is not checked here.
		if (msg.what == 1) {
			finish();
		}
	}
};

/**
 * Sends the request only when Utils reports a network connection; otherwise it shows an alert and
 * the trip is left as it was.
 */
public void CancelTrip() {
	if (Utils.isNetWorking(getApplicationContext())) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pid", reservedData.getPid());
			// The new status "7" is one of the two values for which onCreate hides the cancel
			// button.
			jsonObject.put("status","7");
			jsonObject.put("reason","");
			jsonObject.put("domainid",reservedData.getDomainid());
			jsonObject.put("dbid", Utils.getDomainId(preferences));
			jsonObject.put("driverid", Utils.getDriver_id_Accept(preferences));
			// A new random UUID on each call makes every request's session id different.
			jsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"+ UUID.randomUUID().toString()));

			// The coordinates are the last ones saved in preferences, and are sent as empty
			// strings when none have been stored.
			jsonObject.put("driverlat", preferences.getString("DRIVER_CURRENT_LAT", ""));
			jsonObject.put("driverlong", preferences.getString("DRIVER_CURRENT_LONG", "") +"");

			// Request id 1 is the value onResponse checks before signalling the Handler.
			RestApiCallPost apost = new RestApiCallPost(
					AppConstants.JOB_STATUS,
					this, jsonObject, 1, okHttpClient);
			apost.start();
		}catch (Exception e){}

	}else {
		Utils.getAlertDialog(this, getString(R.string.no_internet_connection),new Handler()).show();
	}
}

@Override
public void onBackPressed() {
}

@Override
public void onResponse(String response, int pageId) {
	// Keeps the latest reply; only request id 1 leads to the close.
	this.response = response;
	if (pageId == 1) {
		Utils.printLocCatValue(TAG,"Cancel Job",response);
		handler.sendEmptyMessage(pageId);
	}
}

@Override
public void onError(String error) {

}
}
