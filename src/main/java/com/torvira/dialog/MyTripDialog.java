/*
 * Shows a reserved trip in a dialog-style activity and lets the user cancel it. onCreate injects
 * the HTTP client, reads the trip from the launching intent and fills in the pickup, dropoff,
 * passenger count and pickup time fields. The cancel button checks connectivity and then posts a
 * job-status update built from the trip and the stored preferences. When the reply arrives,
 * onResponse passes it to the handler, which finishes the activity. Back is disabled, so the only
 * ways out are the close button or a cancel that gets a reply.
 */
package com.torvira.dialog;

import android.app.Activity;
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
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class MyTripDialog extends Activity implements View.OnClickListener, RestApiCallListener {

	/**
	 * The trip on show; it is read from the intent in onCreate and used again by CancelTrip for
	 * its ids.
	 */
	reserved_data object ;
	private Button btnCloseReserved,btnCancelReserved;
	private TextView reserved_pickup,pick_up_between,reserved_dropoff,reserved_noofpassenger;
	private SharedPreferences preferences;
	private String TAG = getClass().getSimpleName();
	String response;
	@Inject
	OkHttpClient okHttpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		((AppController) getApplicationContext()).getComponent().inject(this);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.my_trip_dialog);

		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		object = (reserved_data)getIntent().getSerializableExtra("");

		reserved_pickup = (TextView)findViewById(R.id.reserved_pickup);
		reserved_dropoff = (TextView)findViewById(R.id.reserved_dropoff);
		reserved_noofpassenger = (TextView)findViewById(R.id.reserved_noofpassenger);
		pick_up_between = (TextView)findViewById(R.id.pick_up_between);

		btnCloseReserved = (Button)findViewById(R.id.btnCloseReserved);
		btnCancelReserved = (Button)findViewById(R.id.btnCancelReserved);
		btnCancelReserved.setVisibility(View.VISIBLE);

		btnCloseReserved.setOnClickListener(this);
		btnCancelReserved.setOnClickListener(this);

		reserved_pickup.setText(object.getPickupaddress());
		reserved_dropoff.setText(object.getDropoffaddress());
		reserved_noofpassenger.setText(object.getNoofpassenger());
		pick_up_between.setText(object.getPickuptime());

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
	 * Created while the activity is being built, this handler is bound to the main looper, so
	 * finish runs there whichever thread calls onResponse.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				finish();
			}
		};
	};
	public void CancelTrip() {
		// Without a network an alert is shown and no request is made.
		if(!Utils.isNetWorking(getApplicationContext())){
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		try {
			// The local name shadows the trip field, hence MyTripDialog.this.object for the trip's
			// ids.
			JSONObject object = new JSONObject();
			object.put("pid", MyTripDialog.this.object.getPid());
			object.put("status", "7");
			object.put("reason", "");
			object.put("domainid", MyTripDialog.this.object.getDomainid());
			object.put("dbid", Utils.getDomainId(preferences));
			object.put("driverid", Utils.getDriver_id_Accept(preferences));
			object.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT"
					+ UUID.randomUUID().toString()));
			// The driver coordinates default to empty strings when none are stored.
			object.put("driverlat",preferences.getString("DRIVER_CURRENT_LAT", ""));
			object.put("driverlong",preferences.getString("DRIVER_CURRENT_LONG", ""));
			new RestApiCallPost(AppConstants.JOB_STATUS, MyTripDialog.this, object, 1, okHttpClient).start();
		} catch (Exception e) {}
	}

	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		if(pageId==1){
			Utils.printLocCatValue(TAG, "Cancel Job", response);
			// Passes the page id as the message code; only 1 reaches this point, and the handler
			// treats it as finish.
			handler.sendEmptyMessage(pageId);
		}
	}
	@Override
	public void onError(String error) {}
	
	@Override
	public void onBackPressed() {
		return;
	}
}
