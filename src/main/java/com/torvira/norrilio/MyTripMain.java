/*
 * Menu screen for a passenger's trips. After the client is injected and the stored location is
 * read from shared preferences, its three buttons open the reserved-trips screen, open the
 * regular-trips screen, or send a logout request. Logout_User posts a JSON body with request id 1.
 * onResponse stores the reply in the response field and posts message 1 to the handler, which
 * parses that field on the main thread. On the success message it starts PassengerMainActivity;
 * otherwise it shows a retry alert.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.Utils;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class MyTripMain extends Activity implements View.OnClickListener,
		RestApiCallListener {
	private Button  show_reserved_trips, show_regular_trips,logout;
	/**
	 * Static, so every instance shares it. find_Id sets it and Logout_User reads it, so a logout
	 * before find_Id has run would have no preferences to read.
	 */
	private static SharedPreferences preferences;
	/** Saves the current latitude position of passenger. */
	private double currentLatitude;

	/** Saves the current longitude position of passenger. */
	private double currentLongitude;
	MediaPlayer mediaPlayer;
	/**
	 * Last reply body. The handler reads this field rather than the message, so it must be written
	 * before the message is posted.
	 */
	public String response;
	@Inject
	OkHttpClient okHttpClient;

	private String TAG = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		((AppController) getApplicationContext()).getComponent().inject(this);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.mytrip_main);
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		find_Id();
	}

	public void find_Id() {
		preferences=getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,Context.MODE_PRIVATE);
		currentLatitude=GetCoordinates.getLatitude(preferences);
		currentLongitude=GetCoordinates.getLongitude(preferences);
		show_reserved_trips = (Button) findViewById(R.id.show_reserved_trips);
		show_regular_trips = (Button) findViewById(R.id.show_regular_trips);
		logout = (Button) findViewById(R.id.logout);
		logout.setOnClickListener(this);
		show_reserved_trips.setOnClickListener(this);
		show_regular_trips.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.show_reserved_trips:
			// The player releases itself when playback completes. create can return null, and then
			// both checks skip the sound while the screen still opens.
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
			}
			if (mediaPlayer != null)
				mediaPlayer.start();
			// i is declared in this case but stays in scope for the next case of the switch, which
			// assigns it again.
			Intent i = new Intent(MyTripMain.this, MyTrip_ReservedJobsActivity.class);
			startActivity(i);

			break;

		case R.id.show_regular_trips:
			Utils.playSound(getApplicationContext(), R.raw.button);
			i = new Intent(MyTripMain.this, MyTrip_RegularJobsActivity.class);
			startActivity(i);

			break;

			case R.id.logout:
				Logout_User();

				break;
		}

	}

	/**
	 * Only request id 1 is sent from this screen, so other ids fall through without effect.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onResponse(String response, int pageId) {
		this.response=response;
		switch (pageId) {
		case 1:
			Utils.printLocCatValue("Logout", "LogOut Activity",response);
			// Sends only the id, because the handler takes the body from the response field set
			// just above.
			handler.sendEmptyMessage(pageId);
			break;

		}

	}
	/**
	 * Created while the activity is constructed, so handleMessage runs on the main thread and can
	 * start activities and show dialogs.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					// The check needs this exact text. Any other message, a missing "message" key
					// or an unparseable body leads to the same retry alert, the last two through
					// the catch.
					if (message.equals("Logged out successfully")) {
						Intent intent = new Intent(
								getApplicationContext(),
								PassengerMainActivity.class);
						startActivity(intent);

					} else {
						Utils.getAlertDialog(MyTripMain.this,
                                "Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {
					Utils.getAlertDialog(MyTripMain.this,
                            "Please Try Later.", new Handler()).show();
				}

			}

		}
	};
	/**
	 * Request failures show nothing on this screen.
	 */
	@Override
	public void onError(String message) {

	}
	public void Logout_User() {
		// Without a network, an alert is shown and no request is built.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Handler handler = new Handler();
			Utils.getAlertDialog(MyTripMain.this, getString(R.string.no_internet_connection), handler)
					.show();
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", Utils.getPassenger_Info_ID(preferences));
			jsonObject.put("usertype", "passenger");
			jsonObject.put("dbid", Utils.getDomainId(preferences));
			// The session id is a fixed prefix plus a random UUID passed through
			// Utils.encryptionMethod, so each request carries a new value.
			jsonObject
					.put("sessionid",
							Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"
									+ UUID.randomUUID().toString()));
			// Id 1 routes the reply to case 1 in onResponse and then in the handler.
			new RestApiCallPost(AppConstants.LOGOUT_USER, this, jsonObject, 1,okHttpClient)
			.start();
		} catch (Exception e) {

		}
	}
}
