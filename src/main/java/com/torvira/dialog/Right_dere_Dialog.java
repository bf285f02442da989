/*
 * A dialog where the waiting passenger chooses how soon they will be at the pickup point, with one
 * button for right now and five for 2 to 20 minutes. Each button closes this dialog, posts its
 * label with the job and driver ids, and opens a Quit_Dialog on the same activity. The reply
 * arrives in onResponse tagged with page id 1, where it is logged, stored and passed to the
 * Handler. The Handler parses it and does nothing else.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.torvira.norrilio.Passenger_Waiting_for_driver_Notification;
import com.torvira.norrilio.R;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class Right_dere_Dialog extends Dialog implements View.OnClickListener, RestApiCallListener {

	private Passenger_Waiting_for_driver_Notification object;
	private String jobid,taxi_driver_info_id;
	private Button rightNow,min_2, min_5, min_10, min_15, min_20;
	private Quit_Dialog quit_dialog;
	private SharedPreferences preferences;
	/**
	 * Filled during the constructor through the application component, before any button can start
	 * a request.
	 */
	@Inject OkHttpClient okHttpClient;
	private String response;
	static int hourSelected = 1, minuteSelected = 1;

	/**
	 * jobid and taxi_driver_info_id are kept as they are and sent with every request from this
	 * dialog.
	 */
	public Right_dere_Dialog(Passenger_Waiting_for_driver_Notification context,String jobid,String taxi_driver_info_id) {
		super(context);
		object = context;
		this.jobid=jobid;
		this.taxi_driver_info_id=taxi_driver_info_id;
		((AppController) context.getApplicationContext()).getComponent().inject(this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.right_there_dialog);
		// Passes the host activity as both arguments.
		GetCoordinates.getCurrentLocation(context, context);
		preferences = object.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);

		rightNow = (Button) findViewById(R.id.rightNow);
		min_2 = (Button) findViewById(R.id.min_2);
		min_5 = (Button) findViewById(R.id.min_5);
		min_10 = (Button) findViewById(R.id.min_10);
		min_15 = (Button) findViewById(R.id.min_15);
		min_20 = (Button) findViewById(R.id.min_20);

		rightNow.setOnClickListener(this);
		min_2.setOnClickListener(this);
		min_5.setOnClickListener(this);
		min_10.setOnClickListener(this);
		min_15.setOnClickListener(this);
		min_20.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rightNow:
			dismiss();
			// In each case the dialog is dismissed first, then the request is started, and only
			// then is the Quit_Dialog built. The Quit_Dialog needs the host activity, which is why
			// it receives object.
			right_there_web_service("Right Now");
			quit_dialog=new Quit_Dialog(object);
			quit_dialog.show();
			break;

		case R.id.min_2:
			dismiss();
			right_there_web_service("2 Minutes");
			quit_dialog=new Quit_Dialog(object);
			quit_dialog.show();
			break;

		case R.id.min_5:
			dismiss();
			right_there_web_service("5 Minutes");
			quit_dialog=new Quit_Dialog(object);
			quit_dialog.show();
			break;

		case R.id.min_10:
			dismiss();
			right_there_web_service("10 Minutes");
			quit_dialog=new Quit_Dialog(object);
			quit_dialog.show();
			break;

		case R.id.min_15:
			dismiss();
			right_there_web_service("15 Minutes");
			quit_dialog=new Quit_Dialog(object);
			quit_dialog.show();
			break;

		case R.id.min_20:
			dismiss();
			right_there_web_service("20 Minutes");
			quit_dialog=new Quit_Dialog(object);
			quit_dialog.show();
			break;

		
		}

	}

	/**
	 * The label is sent exactly as given in "time", for example "5 Minutes" for the min_5 button.
	 * An exception while building the body ends the method and sends nothing.
	 */
	public void right_there_web_service(String minutes) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("jobid", jobid);
			obj.put("time", minutes);
			obj.put("driverid", taxi_driver_info_id);
			obj.put("dbid", Utils.getDomainId(preferences));
			obj.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
			// Page id 1 is the only id that onResponse and the handler act on.
			new RestApiCallPost(AppConstants.PASSENGER_RIGHT_THERE, this, obj, 1, okHttpClient).start();
		} catch (Exception e) {
		}

	}
	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		switch (pageId) {
		
		case 1:
			Log.e("Passenger Right There", "Passenger Right there" + response);
			// Runs the rest on the Handler created with the dialog, which uses that thread's
			// looper.
			handler.sendEmptyMessage(pageId);
			break;
		default:
			break;
		}		
	}
	@Override
	public void onError(String error) {
		
	}
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 1:
				try {
					new JSONObject(response);
				} catch (Exception e) {
				}
				
				break;
				
			default:
				break;
			}
			
		}
		
	};

	
}
