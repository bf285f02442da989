/*
 * Lists a passenger's regular trips page by page and offers logout. Get_RegularJobData sends
 * requests with id 1 and Logout_User sends them with id 2. onResponse forwards each reply as the
 * message object to the handler, which either appends parsed rows to the shared
 * My_Trips_RegularjobList singleton and refreshes the adapter, or checks the logout reply. That
 * singleton backs both the adapter and item clicks, so a ListView position indexes it directly. A
 * loading dialog is shown before each page request and closed when the page arrives, on error, or
 * when parsing fails.
 */
package com.torvira.norrilio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.driver.Adapter.RegularJobAdapter;
import com.driver.ArrayLists.My_Trips_RegularjobList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.model.reserved_data;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.My_Trip_RegularJobDialog;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTrip_RegularJobsActivity extends Activity implements
		View.OnClickListener, RestApiCallListener {
	private Button  logout;
	private ListView listreservedjobs;

	/**
	 * Built on the first page that arrives. Later pages only notify it, because it wraps the same
	 * singleton list that parsing appends to.
	 */
	RegularJobAdapter resAdapter;
	String response;
	private SharedPreferences preferences;
	@Inject
	OkHttpClient okHttpClient;
	private String TAG = getClass().getName();
	/**
	 * Only one loading dialog is tracked. The scroll listener dismisses the old one before it
	 * stores a new one here.
	 */
	public ProgressDialog dialog;
	/**
	 * Static, so the value outlives this activity instance. It rises by one each time scrolling
	 * stops and is reset in onCreate and onBackPressed. Example: after two scroll stops, the next
	 * request sends pageno 2.
	 */
	private static int pageno=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		((AppController) getApplicationContext()).getComponent().inject(this);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.my_trip_xml);
		// parseMyRegularData only appends, so the list is emptied, and paging starts again, before
		// the first load of this screen.
		My_Trips_RegularjobList.getInstance().clear();
		pageno = 0;

		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,Context.MODE_PRIVATE);
		find_Id();
	}

	public void find_Id() {
		logout = (Button) findViewById(R.id.logout);
		listreservedjobs= (ListView) findViewById(R.id.listreservedjobs);
		logout.setOnClickListener(this);
		findViewById(R.id.login_close).setOnClickListener(this);
		listreservedjobs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(getApplicationContext(),
						My_Trip_RegularJobDialog.class);
				// Passes the entry at the clicked position under an empty key, so
				// My_Trip_RegularJobDialog must read it with that same key.
				intent.putExtra("", My_Trips_RegularjobList.getInstance().get(position));
				startActivity(intent);

			}
		});

		listreservedjobs.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Load the next page whenever scrolling comes to rest
				if (scrollState == 0 ){
					Log.i("a", "scrolling stopped...");
					// Increments before the request. The page loaded by onResume is therefore 0,
					// and the first scroll stop asks for page 1.
					pageno++;
					// Dismisses any dialog still showing before the reference is overwritten, so
					// it is not left on screen.
					Utils.dismissDialog(dialog);
					dialog= Utils.showDialog("Please Wait.....", MyTrip_RegularJobsActivity.this);
					Get_RegularJobData();
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads the first page on first display; a return to this screen keeps the pages loaded.
		if (My_Trips_RegularjobList.getInstance().isEmpty()) {
			dialog= Utils.showDialog("Please Wait.....", this);
			Get_RegularJobData();
		}
	}
	/**
	 * Callers show the dialog first, so the offline branch closes it before it shows the alert.
	 */
	public void Get_RegularJobData() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.dismissDialog(dialog);
			Handler handler = new Handler();
			Utils.getAlertDialog(this,
					getString(R.string.no_internet_connection), handler).show();
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pid", Utils.getPassenger_Info_ID(preferences));
			// pageno is read when the body is built, so the value sent is whatever the scroll
			// listener last set.
			jsonObject.put("pageno", pageno);
			jsonObject.put("dbid", Utils.getDomainId(preferences));
			jsonObject
					.put("sessionid",
							Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER"
									+ UUID.randomUUID().toString()));
			// Id 1 routes the reply to case 1 in onResponse and the handler.
			new RestApiCallPost(AppConstants.REGULAR_JOB, this, jsonObject, 1,okHttpClient)
					.start();
		} catch (Exception e) {
		}

	}

	@Override
	public void onResponse(String response, int pageId) {
		switch (pageId) {
		case 1:
			Utils.printLocCatValue(TAG,
					"************Response Of Regular Jobs***********8",
					response);
			// The reply travels in obj, so the handler does not depend on a field written by
			// another thread.
			handler.obtainMessage(pageId, response).sendToTarget();
			break;
			case 2:
			handler.obtainMessage(pageId, response).sendToTarget();
			break;
		default:
			break;
		}

	}

	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			response = (String) msg.obj;
			switch (msg.what) {
			case 1:
				// Parsing runs before the adapter step, so a new or notified adapter already sees
				// the appended rows.
				parseMyRegularData(response,getApplicationContext());
				if (resAdapter == null) {
					resAdapter = new RegularJobAdapter(getApplicationContext(), My_Trips_RegularjobList.getInstance());
					listreservedjobs.setAdapter(resAdapter);
				} else {
					resAdapter.notifyDataSetChanged();
				}
				if(dialog!=null && dialog.isShowing())
					dialog.cancel();
				break;
			case 2:
				try {
					JSONObject jsonObject = new JSONObject(response);
					String message = jsonObject.getString("message");
					if (message.equals("Logged out successfully")) {
						Intent intent = new Intent(getApplicationContext(),
								PassengerMainActivity.class);
						startActivity(intent);
						// Ends the app's process right after starting PassengerMainActivity, so
						// this handler never returns from this branch.
						android.os.Process.killProcess(android.os.Process.myPid()); 		
					} else {
						Utils.getAlertDialog(MyTrip_RegularJobsActivity.this,
                                "Please Try Later.", new Handler()).show();
					}
				} catch (Exception e) {
					Utils.getAlertDialog(MyTrip_RegularJobsActivity.this,
                                "Please Try Later.", new Handler()).show();
				}
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Appends one reserved_data per element of the "data" array, with keys matching the reply
	 * exactly, including case. A JSONException from a missing array, a missing key or bad JSON
	 * ends paging: rows added before the failure stay. For example, a reply with three rows adds
	 * three, and a reply without "data" shows the alert and stops further loads.
	 */
	public void parseMyRegularData(String Result, Context context) {
		// Reloads preferences from the passed context and replaces the field that the request
		// methods read.
		preferences=context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,Context.MODE_PRIVATE);
		try {
			JSONObject jsonObject = new JSONObject(Result);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				reserved_data reservedData = new reserved_data();
				 jsonObject = (JSONObject) jsonArray.get(i);
				reservedData.setPickupaddress(jsonObject
						.getString("pickupaddress"));
					reservedData.setNoofpassenger(jsonObject
							.getString("noofpassanger"));
					reservedData.setDropoffaddress(jsonObject
							.getString("DropAddress"));
					reservedData.setPick_up_between(jsonObject.getString("pickupbetween"));
					reservedData.setPid(jsonObject.getString("pid"));
					reservedData.setDomainid(jsonObject.getString("domainid"));
					reservedData.setStatus(jsonObject.getString("status"));
					reservedData.setPickuptime(jsonObject
							.getString("pickuptime"));
					My_Trips_RegularjobList.getInstance().add(reservedData);
			}

		} catch (JSONException e) {
			Utils.getAlertDialog(MyTrip_RegularJobsActivity.this,
                    "No more regular jobs available", new Handler()).show();
				// Removing the listener stops later scroll stops from requesting pages. onCreate
				// sets it again through find_Id.
				listreservedjobs.setOnScrollListener(null);
			if(dialog!=null && dialog.isShowing())
				dialog.cancel();

		}

	}

	@Override
	public void onError(String message) {
		// Closes the loading dialog shown before the request, then reports the failure.
		Utils.dismissDialog(dialog);
		Utils.getAlertDialog(MyTrip_RegularJobsActivity.this,
                "No Response from server.", new Handler()).show();


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_close:
			finish();
			break;
		case R.id.logout:
			// The player releases itself when done. A null player skips the sound, but logout
			// still runs.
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
			// Id 2 routes the reply to the logout branch of the handler.
			new RestApiCallPost(AppConstants.LOGOUT_USER, this, jsonObject, 2,okHttpClient)
					.start();
		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Resets the static page counter so the next visit does not carry over the old count.
		pageno=0;
	}
}
