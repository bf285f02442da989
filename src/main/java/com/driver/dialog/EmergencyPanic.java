/*
 * Shows a yes/no confirmation for a driver's panic alert and, on yes, reports it to the server
 * before opening PanicScreen. onCreate injects the OkHttpClient, keeps the screen on and disables
 * the keyguard, which onDestroy re-enables. onResume caches the latest GPS fix as strings, and
 * Get_Panic posts them with driver details from preferences as request 1. onResponse stores the
 * body and messages handler1, which opens PanicScreen only when the status is "Success". No plays
 * a click sound and closes the dialog.
 */
package com.driver.dialog;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppController;
import com.driver.norrilio.PanicScreen;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GPSTracker;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class EmergencyPanic extends Activity implements View.OnClickListener, RestApiCallListener {
	/**
	 * Built in initial and polled in each onResume for the coordinates that Get_Panic sends.
	 */
	public GPSTracker mGpsTracker;
	private SharedPreferences preferences;
	private Button btnYes, btnNo;
	private String strPassID;
	private double drivercurrentLat, drivercurrentLng;
	/**
	 * Text forms of the last fix; they stay null until onResume gets a location, and keep an old
	 * fix when a later check fails.
	 */
	private String strCurrentLat, strCurrentLng;
	private double currentLatitude, currentLongitude;

	MediaPlayer mediaPlayer;
	Intent mIntent;
	/**
	 * Disabled in onCreate and re-enabled in onDestroy, so the lock screen is held off only while
	 * this activity exists.
	 */
	private KeyguardLock lock;

	/**
	 * Must not be private, because EmergencyPanic_MembersInjector assigns it directly from the
	 * same package.
	 */
	@Inject
    OkHttpClient okHttpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((AppController) getApplicationContext()).getComponent().inject(this);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialog_panic);
		initial();
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		lock = keyguardManager
				.newKeyguardLock(KEYGUARD_SERVICE);
		// Lets the dialog show over the lock screen without the user unlocking the device first.
		lock.disableKeyguard();
	}

	private void initial() {
		btnYes = (Button) findViewById(R.id.btnYes);
		btnYes.setOnClickListener(this);
		btnNo = (Button) findViewById(R.id.btnNo);
		btnNo.setOnClickListener(this);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);
		mGpsTracker = new GPSTracker(EmergencyPanic.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		/***** Checking GPSTracker is enabled or Not ******/
		if (mGpsTracker.canGetLocation()) {
			drivercurrentLat = mGpsTracker.getLatitude();
			drivercurrentLng = mGpsTracker.getLongitude();
			strCurrentLat = String.valueOf(drivercurrentLat);
			strCurrentLng = String.valueOf(drivercurrentLng);

		}
	}

	@Override
	protected void onDestroy() {
		// Re-enabling before super.onDestroy restores the lock screen even when the dialog closes
		// through finish in handler1 or onClick.
		lock.reenableKeyguard();
		super.onDestroy();
	}



	public void Get_Panic() {
		// With no network an alert is shown and nothing is sent, so the dialog stays open for
		// another try.
		if(!Utils.isNetWorking(getApplicationContext())) {
			 Utils.getAlertDialog(EmergencyPanic.this,getString(R.string.no_internet_connection),new Handler()).show();
		}else {
			try {
				JSONObject job = new JSONObject();
				job.put("driverid", Utils.getDriver_id_Accept(preferences));
				job.put("domainid", Utils.getDriver_Domain(preferences));
				// If the coordinates are still null, org.json drops these keys from the payload
				// instead of storing null.
				job.put("lat", strCurrentLat);
				job.put("lang", strCurrentLng);
				job.put("driver_number", Utils.getDriver_Number(preferences));
				job.put("dbid", Utils.getDomainId(preferences));
				job.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_SALT" + UUID.randomUUID().toString()));
				// Request id 1 is the only id that onResponse forwards to handler1.
				RestApiCallPost mRestApiCallPost = new RestApiCallPost(com.driver.norrilio.AppConstants.BASE_URL + "api/addPanicbtn_details.php", EmergencyPanic.this, job, 1, okHttpClient);
				mRestApiCallPost.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnNo:
			// MediaPlayer.create returns null when the sound can't be prepared, hence both null
			// checks; the completion listener frees the player after one play.
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}

						});

			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			// Finishes at once without waiting for the click sound to end.
			finish();
			break;
		case R.id.btnYes:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.button);
			if (mediaPlayer != null) {
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}

						});

			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			// The dialog stays open until handler1 sees a successful response.
			Get_Panic();
		
			break;

		default:
			break;
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may call
	 * startActivity and finish safely whatever thread onResponse ran on.
	 */
	Handler handler1 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Any status other than "Success", or a body that isn't JSON, leaves the
					// dialog open.
					if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
						/** Go to Panic screen */
						mIntent = new Intent(EmergencyPanic.this, PanicScreen.class);
						startActivity(mIntent);
						finish();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	};
	/**
	 * Written in onResponse and read later in handler1; a second response arriving before the
	 * message is handled overwrites the first.
	 */
	String response;


	@Override
	public void onResponse(String response, int REQID) {
		Log.i("SIGNATURE_CAPTURE",response);
        // Stored before the message is sent so that handler1 reads this body.
        this.response = response;
        if (REQID == 1) {
            handler1.sendEmptyMessage(REQID);
        }

	}

	/**
	 * Errors are not reported, so a failed request leaves the dialog open with no message.
	 */
	@Override
	public void onError(String message) {

	}
}
