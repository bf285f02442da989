/*
 * Dialog shown by DriverAcceptFav that lets the driver pick an arrival time: right now or 2, 5,
 * 10, 15 or 20 minutes. A pick plays a sound and posts the job, driver, passenger, domain,
 * position, taxi type and chosen label as JSON to AppConstants.FAV_JOB through RestApiCallPost; it
 * also finishes the host activity. The reply comes back through onResponse, which stores it in a
 * field and signals a Handler with message 1, and the Handler parses it. The OkHttpClient comes
 * from the app's Dagger component and is injected in the constructor, before any click can send a
 * request.
 */
package com.torvira.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.torvira.norrilio.DriverAcceptFav;
import com.torvira.norrilio.FavPassengerNotification;
import com.torvira.norrilio.R;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class Fav_Driver_Time extends Dialog implements OnClickListener, RestApiCallListener {
	
	FavPassengerNotification mFavPassengerNotification;
	/**
	 * Set by the component's inject call in the constructor; it is package-private so the members
	 * injector in this package can assign it.
	 */
	@Inject
	OkHttpClient okHttpClient;
	private Button rightNow, min_2, min_5, min_10, min_15, min20;
	private Quit_Dialog quit_dialog;
	static int hourSelected = 1;
	static int minuteSelected = 1;
	private DriverAcceptFav object;

	private double drivercurrentLat;
	private double drivercurrentLng;
	private String strMin;
	private SharedPreferences preferences;
	private MediaPlayer mediaPlayer;
	private String response;
	private String strJobId, strDomainId, strPassangerId, strDriverId,
			strCurrentLat, strCurrentLng, strTaxiType;

	/**
	 * Every job argument is kept as given and sent unchanged as a string; the latitude and
	 * longitude arguments become current_latitude and current_longitude.
	 */
	@SuppressLint("CommitPrefEdits")
	public Fav_Driver_Time(DriverAcceptFav context, String strJobId,
			String strDomainId, String strPassangerId, String strDriverId,
			String strCurrentLat, String strCurrentLng, String strTaxiType) {
		super(context);
		this.object = context;
		this.strJobId = strJobId;
		this.strDomainId = strDomainId;
		this.strPassangerId = strPassangerId;
		this.strDriverId = strDriverId;
		this.strCurrentLat = strCurrentLat;
		this.strCurrentLng = strCurrentLng;
		this.strTaxiType = strTaxiType;
		((AppController) context.getApplicationContext()).getComponent()
				.inject(this);
		// Injection has already run in the preceding statement, so okHttpClient is set before the
		// buttons get listeners.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.right_there_dialog);
		GetCoordinates.getCurrentLocation(context, context);

		preferences = object.getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);

		rightNow = (Button) findViewById(R.id.rightNow);
		min_2 = (Button) findViewById(R.id.min_2);
		min_5 = (Button) findViewById(R.id.min_5);
		min_10 = (Button) findViewById(R.id.min_10);
		min_15 = (Button) findViewById(R.id.min_15);
		min20 = (Button) findViewById(R.id.min_20);
		// Forces the 15-minute button visible, whatever the layout declares.
		min_15.setVisibility(View.VISIBLE);	
		
		rightNow.setOnClickListener(this);
		min_2.setOnClickListener(this);
		min_5.setOnClickListener(this);
		min_10.setOnClickListener(this);
		min_15.setOnClickListener(this);
		min20.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Every case follows one pattern: dismiss, send the label, finish the host, dismiss again.
		// The label text, such as "10 Minutes", is exactly what goes into the "time" field, and
		// the second dismiss does nothing on a dialog that is already dismissed.
		switch (v.getId()) {
		case R.id.min_2:
			dismiss();
			right_there_web_service("2 Minutes");
			object.finish();
			dismiss();
			break;
		case R.id.min_5:
			dismiss();
			right_there_web_service("5 Minutes");
			object.finish();
			dismiss();
			break;
		case R.id.min_10:
			dismiss();
			right_there_web_service("10 Minutes");
			object.finish();
			dismiss();
			break;
		case R.id.min_15:
			dismiss();
			right_there_web_service("15 Minutes");
			object.finish();
			dismiss();
			break;
		case R.id.min_20:
			dismiss();
			right_there_web_service("20 Minutes");
			object.finish();
			dismiss();
			break;

		case R.id.rightNow:
			dismiss();
			right_there_web_service("Right Now");
			object.finish();
			dismiss();
			break;
		}
	}

	@SuppressWarnings("deprecation")
	public void right_there_web_service(String minutes) {
		try {
			// A new player is created on each call, and the completion listener releases it once
			// the sound ends.
			mediaPlayer = MediaPlayer.create(getContext(), R.raw.select);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mediaPlayer.start();
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("devicetype", "android");
			jsonObject.put("jobid", strJobId);
			jsonObject.put("time", minutes);
			jsonObject.put("driverid", strDriverId);
			jsonObject.put("passanger_id", strPassangerId);
			jsonObject.put("domainid", strDomainId);
			jsonObject.put("current_latitude", strCurrentLat);
			jsonObject.put("current_longitude", strCurrentLng);
			jsonObject.put("taxitype", strTaxiType);
			// The body carries two domain values: domainid from the constructor argument and dbid
			// read from the saved preferences.
			jsonObject.put("dbid", Utils.getDomainId(preferences));
			// A fresh random UUID is prefixed and passed through Utils.encryptionMethod, so each
			// request carries a different sessionid.
			jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT" + UUID.randomUUID().toString()));
			// Page id 1 is handed back in onResponse and selects the handler case that processes
			// the reply.
			new RestApiCallPost(AppConstants.FAV_JOB, Fav_Driver_Time.this, jsonObject,1, okHttpClient).start();
			
			Intent timer = new Intent(object, Timer_Dialog.class);
			// The host activity is finished here and then again in onClick after this method
			// returns.
			object.finish();
		} catch (Exception e) {
			// A failure while building or sending the request is only logged; onClick still
			// finishes the host afterwards, and nothing retries.
			Log.e("Fav_Driver_Time", "FAV_JOB request could not be sent", e);
		}
	}
	
	@Override
	public void onResponse(String response, int pageId) {
		// The reply is stored before signalling because the message carries only the page id, and
		// the handler reads the reply from this field.
		this.response = response;
		switch (pageId) {
		case 1:
			Log.e("Passenger Right There", "Passenger Right there" + response);
			handler.sendEmptyMessage(pageId);
			break;
		}
	}

	@Override
	public void onError(String error) {

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// A reply that is not valid JSON throws and the exception is swallowed; a
					// valid reply is parsed into a local and nothing further is done with it.
					JSONObject result = new JSONObject(response);
				} catch (Exception e) {
				}
				break;
			}
		}
	};
}
