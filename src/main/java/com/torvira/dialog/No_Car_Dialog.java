/*
 * Resubmits a taxi booking that is built from the details stored in preferences. The Save button
 * makes getDataFromPref assemble a JSON booking and post it to TOKENURL with request id 1.
 * onResponse stores the reply and signals the Handler, which parses the reply on the thread that
 * built the activity. A "Success" message closes the screen, any other message shows a no-cars
 * alert, and Cancel closes the screen directly. onCreate also ends the screen at once when
 * Timer_Dialog.isShown is set, and clears that flag.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class No_Car_Dialog extends Activity implements View.OnClickListener,RestApiCallListener {
	private Button save_job_btn,save_job_btn_cancel;
	private Bundle extras;
	private SharedPreferences preferences;
	@Inject OkHttpClient okHttpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, which is why it runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		((AppController) getApplicationContext()).getComponent().inject(this);
		Mint.leaveBreadcrumb(this.getClass().getSimpleName());

		setContentView(R.layout.save_job_dialog);
		// finish only schedules the close, so onCreate still runs to the end and the views and
		// listeners below are set up on this path too. Clearing the flag lets the next launch stay
		// open.
		if(Timer_Dialog.isShown){
			finish();
			Timer_Dialog.isShown=false;
		}
		extras = getIntent().getBundleExtra("");
		save_job_btn = (Button) findViewById(R.id.save_job_btn);		
		save_job_btn_cancel = (Button) findViewById(R.id.save_job_btn_cancel);		
		save_job_btn.setOnClickListener(this);
		save_job_btn_cancel.setOnClickListener(this);
		// Loaded after the listeners are attached; getDataFromPref reads it only on a later click,
		// and by then this line has run.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.save_job_btn:
			// The reply closes the screen, or shows the no-cars alert on it.
			getDataFromPref();
			break;
			case R.id.save_job_btn_cancel:
				finish();
				break;

		default:
			break;
		}

	}



	/**
	 * Every field is read from preferences at click time, so pressing Save a second time sends the
	 * same data again as a new request.
	 */
	public void getDataFromPref() {

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("current_latitude",GetCoordinates.getLatitude(preferences));
			jsonObject.put("current_longitude", GetCoordinates.getLongitude(preferences));
			jsonObject.put("passangerdeviceID", Utils.getDeviceUniqueId(getApplicationContext()));
			jsonObject.put("taxitype", Utils.gettaxiType(preferences));
			jsonObject.put("passangerdeviceToken", Utils.getDeviceToken(preferences));
			jsonObject.put("pickupaddress", Utils.getPassenger_Pick_Address(preferences));
			jsonObject.put("pickuptime", Utils.getpickupTime(preferences));
			jsonObject.put("noofpassanger", Utils.getPassNumber(preferences));
			jsonObject.put("dropoflang", Utils.getPassenger_Drop_Off_longitude(preferences));
			jsonObject.put("dropoflat", Utils.getPassenger_Drop_Off_latitude(preferences));
			// Name and Customer both receive the same string: the first name, a space, then the
			// last name.
			jsonObject.put("Name", Utils.getPassengerName(preferences) + " " + Utils.getPassengerLast_Name(preferences));
			jsonObject.put("ContactNo", Utils.getPassengerContact(preferences));
			jsonObject.put("CurrentAddress", "");
			jsonObject.put("DropAddress", Utils.getPassenger_Dro_Off_Address(preferences));
			jsonObject.put("ArrivalText", "");
			jsonObject.put("ShowDriver", "");
			jsonObject.put("Customer", Utils.getPassengerName(preferences) + " "
					+Utils.getPassengerLast_Name(preferences));

			jsonObject.put("Fare", "");
			jsonObject.put("Voucher", "");
			jsonObject.put("BaseNote", "");
			jsonObject.put("DriverNote", "");
			// AutoAssign and AutoOffer are always sent as "1", whatever settings are stored.
			jsonObject.put("AutoAssign", "1");

			jsonObject.put("domainid", Utils.getDomainSend(preferences));
			jsonObject.put("devicetype", "android");
			jsonObject.put("AutoOffer", "1");
			jsonObject.put("allowPets", Utils.getPet(preferences));
			jsonObject.put("allowChilds", Utils.getChild(preferences));

			jsonObject.put("fav_driver", Utils.getfavDriver(preferences));
			jsonObject.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
			jsonObject.put("nooftaxi", Utils.getTaxiNumber(preferences));
			jsonObject.put("IsReserved", Utils.getIsReserved(preferences));

			jsonObject.put("allowsmoke", Utils.getSmoke(preferences));
			jsonObject.put("alwCts", Utils.getCat(preferences));
			jsonObject.put("crdType", "");
			jsonObject.put("pick_up_latitude", Utils.getPassenger_Pick_latitude(preferences));
			jsonObject.put("pick_up_longitude", Utils.getPassenger_Pick_longitude(preferences));
			jsonObject.put("dbid", Utils.getDomainId(preferences));
			// A fresh UUID gives each request a different session id.
			jsonObject.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"+ UUID.randomUUID().toString()));

			// Request id 1 ties this post to the branch in onResponse and to the Handler's message
			// code.
			RestApiCallPost apost = new RestApiCallPost(
					AppConstants.TOKENURL,
					this, jsonObject, 1, okHttpClient);
			apost.start();
		} catch (Exception e) {
		}
	}



	/**
	 * Written by onResponse and read by the Handler; the Handler runs after the write because the
	 * message is sent only once this field is set.
	 */
	private String response;
	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		if (pageId == 1) {
			Utils.printLocCatValue("Response", "Response of Near By Driver&&&&&&&&&&&&&&&&&", response.toString());
			Log.e("Update status 9",  response);
			// Hands off to the Handler, so finish and the alert dialog run on the Handler's
			// thread.
			handler.sendEmptyMessage(pageId);
		}
	}

	@Override
	public void onError(String error) {

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				try {
					// If the reply is not JSON or has no "message" key, the exception is printed
					// and the screen stays open without an alert.
					JSONObject jsonObject=new JSONObject(response.toString());
					// The comparison is exact and case-sensitive, so "success" takes the alert
					// branch.
					if(jsonObject.getString("message").equals("Success")){
						Utils.printLocCatValue("Response Message", "Message", jsonObject.getString("message"));
						finish();
					}
					else{
						Utils.getAlertDialog(No_Car_Dialog.this, "No Cars Available Till now.",new Handler()).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}}

		}
	};

}
