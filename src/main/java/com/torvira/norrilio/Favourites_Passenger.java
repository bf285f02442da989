/*
 * Menu screen that opens the favourite-address or favourite-driver screen, or logs the passenger
 * out. Logout posts to `LOGOUT_USER` with request id 5. `onResponse` stores the body in the
 * `response` field and sends an empty message 5, so the handler reads that field rather than the
 * message. On the expected logout text the handler starts `PassengerMainActivity` and then kills
 * the app's own process; otherwise, or when parsing fails, it shows a retry alert.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class Favourites_Passenger extends Activity implements OnClickListener,
		RestApiCallListener {

	private Button fav_driver;
	private Button fav_address;
	private Button logout;

	private String TAG = getClass().getSimpleName();
	private SharedPreferences preferences;
	@Inject
	OkHttpClient okHttpClient;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 5:
				try {
					// The body comes from the `response` field, which `onResponse` sets before
					// posting, and a missing "message" key throws into the catch below.
					JSONObject inputObject = new JSONObject(response);
					String msg1 = inputObject.getString("message");
					if (msg1.equals("Logged out successfully")) {
						Intent intent = new Intent(getApplicationContext(),
								PassengerMainActivity.class);
						startActivity(intent);
						// The start of `PassengerMainActivity` is requested before the kill;
						// `killProcess` on `myPid` ends every component in this process, this
						// activity included.
						android.os.Process
								.killProcess(android.os.Process.myPid());
					} else {
						Dialog dialog = Utils.getAlertDialog(
								Favourites_Passenger.this,
								"Please Try Later.", new Handler());
						dialog.show();
					}
				} catch (Exception e) {
					Dialog dialog = Utils.getAlertDialog(
							Favourites_Passenger.this,
							"Please Try Later.", new Handler());
					dialog.show();
				}

				break;
			}
		}

	};
	MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		((AppController) getApplicationContext()).getComponent().inject(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.favourite_passenger);

		preferences = getSharedPreferences(
				NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		// Injection has already run by here, so `okHttpClient` is set before any logout click can
		// send a request.
		find_Id();
	}

	public void find_Id() {

		fav_driver = (Button) findViewById(R.id.fav_driver);
		fav_address = (Button) findViewById(R.id.fav_address);
		fav_driver.setOnClickListener(this);
		fav_address.setOnClickListener(this);
		logout = (Button) findViewById(R.id.logout);
		logout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.fav_address:
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mediaPlayer.start();
			Intent intent2 = new Intent(Favourites_Passenger.this,
					Passenger_favourite_Address.class);
			startActivity(intent2);
			break;
		case R.id.fav_driver:
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			Intent intent = new Intent(Favourites_Passenger.this,
					Favourite_Driver.class);
			startActivity(intent);
			break;
		case R.id.logout:
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.select);
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mediaPlayer.start();
			Logout_User();
			break;
		}
	}

	public void Logout_User() {
		// Without a network only the no-connection alert is shown and no request is sent.
		if (!Utils.isNetWorking(getApplicationContext())) {

			Dialog dialog = Utils.getAlertDialog(Favourites_Passenger.this,
					getString(R.string.no_internet_connection), new Handler());
			dialog.show();
			return;
		}
		try {

			JSONObject jobjt = new JSONObject();
			jobjt.put("user_id", Utils.getPassenger_Info_ID(preferences));
			jobjt.put("usertype", "passenger");
			jobjt.put("dbid", Utils.getDomainId(preferences));
			// A fresh sessionid per request: a random UUID after a fixed prefix, passed through
			// `Utils.encryptionMethod`.
			jobjt.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"
					+ UUID.randomUUID().toString()));
			RestApiCallPost api = new RestApiCallPost(AppConstants.LOGOUT_USER,
					Favourites_Passenger.this, jobjt, 5, okHttpClient);
			api.start();

		} catch (Exception e) {

		}
	}

	/**
	 * Written by `onResponse` and read by the handler; it holds only the latest reply.
	 */
	String response;

	@Override
	public void onResponse(String data, int responseID) {

		// Every reply is logged under the logout label whatever its id, but only id 5 reaches the
		// handler. Other ids are stored in `response` and otherwise dropped.
		Utils.printLocCatValue(TAG, "LgOut User", data);
		response = data;
		switch (responseID) {
		case 5:
			handler.sendEmptyMessage(responseID);
			break;
		}
	}

	@Override
	public void onError(String errormsg) {

		
	}

}
