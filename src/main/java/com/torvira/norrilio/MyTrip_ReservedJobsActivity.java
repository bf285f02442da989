/*
 * Lists a passenger's reserved trips and offers logout. onResume posts a request with id 1 each
 * time the screen comes to the front. The handler passes the reply to
 * ParsingUtils.parseMyTripData, then builds the adapter over the Reserved_Array_List singleton or
 * notifies it. Item clicks open MyTripDialog with the entry at the clicked position. Logout_User
 * uses id 2, and the handler then either starts PassengerMainActivity and ends the process or
 * shows a retry alert.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.driver.Adapter.RegularJobAdapter;
import com.driver.ArrayLists.Reserved_Array_List;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.MyTripDialog;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class MyTrip_ReservedJobsActivity extends Activity implements
		View.OnClickListener, RestApiCallListener {
	private Button login_close, logout;
	private ListView listreservedjobs;

	RegularJobAdapter resAdapter;
	String response;
	private SharedPreferences preferences;
	@Inject
	OkHttpClient okHttpClient;
	private String TAG = getClass().getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		((AppController) getApplicationContext()).getComponent().inject(this);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.my_trip_xml);
		// Set in onCreate, which runs before onResume, so Get_ReservedJobData can read the
		// passenger and domain ids.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,Context.MODE_PRIVATE);
		find_Id();
	}

	public void find_Id() {
		logout = (Button) findViewById(R.id.logout);
		login_close = (Button) findViewById(R.id.login_close);
		listreservedjobs= (ListView) findViewById(R.id.listreservedjobs);
		logout.setOnClickListener(this);
		login_close.setOnClickListener(this);
		listreservedjobs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(getApplicationContext(),
						MyTripDialog.class);
				// Passes the entry under an empty key, so MyTripDialog must read it with that same
				// key.
				intent.putExtra("", Reserved_Array_List.getInstance().get(position));
				startActivity(intent);

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including a return from MyTripDialog. This class does not clear
		// the list, so what accumulates depends on parseMyTripData.
		Get_ReservedJobData();
	}
	/**
	 * Shows no loading dialog. Without a network it only shows an alert and sends nothing.
	 */
	public void Get_ReservedJobData() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Handler handler = new Handler();
			Utils.getAlertDialog(this,
					getString(R.string.no_internet_connection), handler).show();
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
			jsonObject.put("dbid", Utils.getDomainId(preferences));
			jsonObject
					.put("sessionid",
							Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"
									+ UUID.randomUUID().toString()));
			// Id 1 routes the reply to the parsing branch of the handler.
			new RestApiCallPost(AppConstants.RESERVED_JOB, this, jsonObject, 1,okHttpClient)
					.start();
		} catch (Exception e) {
		}

	}

	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		switch (pageId) {
		case 1:
			Utils.printLocCatValue(TAG,
					"Response Of reserved Job.",response);
			// The reply travels in obj, and the handler uses that rather than the response field.
			handler.sendMessage(handler.obtainMessage(pageId, response));
			break;
			case 2:
			handler.sendMessage(handler.obtainMessage(pageId, response));
			break;
		default:
			break;
		}

	}

	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Parsing runs first, so the adapter, whether new or notified, reflects the
				// updated singleton list.
				ParsingUtils.parseMyTripData((String) msg.obj,getApplicationContext());
				if (resAdapter == null) {
					// The adapter class used on the regular-trips screen is given the reserved
					// list here.
					resAdapter = new RegularJobAdapter(getApplicationContext(), Reserved_Array_List.getInstance());
					listreservedjobs.setAdapter(resAdapter);

				} else {
					resAdapter.notifyDataSetChanged();
				}
				break;
			case 2:
				try {
					JSONObject jsonObject = new JSONObject((String) msg.obj);
					String message = jsonObject.getString("message");
					// Needs this exact text. Any other message, a missing key or bad JSON shows
					// the retry alert.
					if (message.equals("Logged out successfully")) {
						Intent intent = new Intent(getApplicationContext(),
								PassengerMainActivity.class);
						startActivity(intent);
						// Ends the process right after starting PassengerMainActivity.
						android.os.Process.killProcess(android.os.Process.myPid()); 							
					} else {
						Utils.getAlertDialog(MyTrip_ReservedJobsActivity.this,
                                "Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {
					Utils.getAlertDialog(MyTrip_ReservedJobsActivity.this,
                            "Please Try Later.", new Handler()).show();
				}
				break;

			default:
				break;
			}

		}
	};

	@Override
	public void onError(String message) {
		// Only shows an alert, because this screen opens no loading dialog to close.
		Utils.getAlertDialog(MyTrip_ReservedJobsActivity.this,
                "No Response from server.", new Handler()).show();
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_close:
			finish();
			break;
		case R.id.logout:
			// The player releases itself on completion. If create returns null, the sound is
			// skipped and logout still proceeds.
			MediaPlayer mediaPlayer = MediaPlayer.create(
					getApplicationContext(), R.raw.select);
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
			Logout_User();
			break;

		default:
			break;
		}

	}

	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Handler handler = new Handler();
			Utils.getAlertDialog(this,
					getString(R.string.no_internet_connection), handler).show();
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", Utils.getPassenger_Info_ID(preferences));
			jsonObject.put("usertype", "passenger");
			jsonObject.put("dbid", Utils.getDomainId(preferences));
			jsonObject
					.put("sessionid",
							Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"
									+ UUID.randomUUID().toString()));
			// Id 2 routes the reply to the logout branch. The session id is a fixed prefix plus a
			// random UUID passed through Utils.encryptionMethod.
			new RestApiCallPost(AppConstants.LOGOUT_USER, this, jsonObject, 2,okHttpClient)
					.start();
		} catch (Exception e) {

		}
	}
}
