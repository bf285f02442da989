/*
 * Full-screen panic screen that reports the driver's last known location and repeats the report
 * until the server marks it as seen. onCreate starts a RunPanicHelpEverySec thread whose run calls
 * driver_current_Location, which posts lat, lang and ids with request id 1. onResponse forwards id
 * 1 to handler1, which finishes the screen when status is Success and isseen is 1, and otherwise
 * queues another report 13 seconds later. Errors and an empty location result retry the same way.
 * onKeyDown and dispatchKeyEvent open LoginActivity on power, and onKeyDown also on home.
 */
package com.driver.norrilio;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.ui.BaseActivity;
import com.driver.utils.NorriLioPreferences;
import com.driver.utils.RxUtils;
import com.google.android.gms.location.LocationRequest;
import com.norrilio.Utils.HomeKeyLocker;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

public class PanicScreen extends BaseActivity implements RxUtils, RestApiCallListener {

	String response;

	/**
	 * Set in onCreate, so it refers to the most recently created instance; handler1 finishes the
	 * screen through it.
	 */
	public static Activity current;

	HomeKeyLocker mHomeKeyLocker;
	public static String updateWebService = "";
	@Inject
	OkHttpClient okHttpClient;
	/**
	 * Retries start new RunPanicHelpEverySec threads instead of reusing this one, since a Thread
	 * can be started only once.
	 */
	private RunPanicHelpEverySec thread1;

	private ReactiveLocationProvider locationProvider;
	private LocationRequest locationRequest;
	LocationManager locationManager ;
	public static double currentLatitude,currentLongitude;
	private SharedPreferences preferences;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((AppController)getApplicationContext()).getComponent().inject(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.screen_panic);
		current = this;
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,MODE_PRIVATE);

		// run() sends a location report off the main thread; handler1 repeats it until seen.
		thread1 = new RunPanicHelpEverySec();
		thread1.start();
	}
	
	private void initial() {
		mHomeKeyLocker = new HomeKeyLocker();
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	private boolean isMyServiceRunning() {
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        // Matches running services by class name against the panic service.
	        if ("com.driver.services.PanicService".equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
	public class RunPanicHelpEverySec extends Thread{
		@Override
		public void run() {
			driver_current_Location();
		}
	}
	
	
	@Override
	public void onResponse(String response, int id) {
		Utils.printLocCatValue("Tag", "Response to get the driver's updated location after 13 sec",response.toString());
		Log.i("SIGNATURE_CAPTURE",response);
		this.response = response;
		// Only request id 1, the panic log post, drives the retry loop.
		if(id==1){
			handler1.sendEmptyMessage(id);
		}

	}

	@Override
	public void onError(String error) {
		scheduleRetry();
	}

	private void scheduleRetry() {
		// Queues a new reporting thread 13 s later unless the screen is finishing; onDestroy
		// removes any queued one.
		if (!isFinishing()) {
			handler1.postDelayed(new Runnable() {
				@Override
				public void run() {
					new RunPanicHelpEverySec().start();
				}
			}, 13000);
		}
	}
	/**
	 * Runs on the thread that constructed the activity, so parsing and finish happen there.
	 */
	Handler handler1 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1){
				try {
					JSONObject jsonObject = new JSONObject(response);
					// getString throws when status or isseen is absent, and a non-JSON reply also
					// throws; the catch only logs, so no further report is queued and the screen
					// stays open.
					if(jsonObject.getString("status").equalsIgnoreCase("Success") && jsonObject.getString("isseen").equalsIgnoreCase("1")){
						current.finish();
					} else {
						// Not seen yet: the location is sent again 13 s later.
						scheduleRetry();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	};

	public void driver_current_Location() {
		locationProvider = new ReactiveLocationProvider(getApplicationContext());
		locationProvider.getLastKnownLocation()
				.subscribe(new Observer<Location>() {
					// Tells onComplete whether a location was delivered or the result was empty.
					private boolean gotLocation;
					@Override public void onSubscribe(Disposable d) {
					}
					@Override public void onNext(Location location) {
						gotLocation = true;
						try{
							JSONObject object = new JSONObject();
							// Coordinates go as strings under lat and lang.
							object.put("lat", String.valueOf(location.getLatitude()));
							object.put("lang", String.valueOf(location.getLongitude()));
							object.put("driverid", getTaxiDriverInfoId(preferences));
							object.put("domainid", Utils.getDriver_Domain(preferences));
							object.put("dbid", Utils.getDomainId(preferences));
							object.put("sessionid",Utils.encryptionMethod("YOUR_SESSION_KEY" + (UUID.randomUUID()).toString()));
							// Request id 1 routes the reply to handler1 through onResponse.
							new RestApiCallPost(AppConstants.BASE_URL + "api/addPanicbtn_logs.php", PanicScreen.this, object, 1, okHttpClient).start();
						}catch (Exception e){
							e.printStackTrace();
						}

					}
					// Only logged: onComplete does not follow onError in RxJava, so no retry comes
					// from this path.
					@Override public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override public void onComplete() {
						// No location was known: try again after 13 s.
						if (!gotLocation) {
							scheduleRetry();
						}
					}
				});

	}
	
	@Override
	protected void onDestroy() {
		// Removes queued retries and pending messages so no new reporting thread starts for a
		// destroyed screen.
		handler1.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// super.onKeyDown is not called, and every key returns false; home and power also open
		// LoginActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
        	return false;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
        	Intent i = new Intent(PanicScreen.this,LoginActivity.class);
        	startActivity(i);
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
    		return false;
        } else if (keyCode == KeyEvent.KEYCODE_SETTINGS) {
    		return false;
    	}else if (keyCode == KeyEvent.KEYCODE_POWER) {
    		Intent i = new Intent(PanicScreen.this,LoginActivity.class);
        	startActivity(i);
    	}
		return false;
	}

	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    // Power presses are consumed here and open LoginActivity; other keys take the normal
	    // dispatch, which reaches onKeyDown.
	    if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
	    	Intent i = new Intent(PanicScreen.this,LoginActivity.class);
        	startActivity(i);
	        return true;
	    }
	    return super.dispatchKeyEvent(event);
	}
	
}
