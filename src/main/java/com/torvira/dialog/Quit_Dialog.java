/*
 * Shows a dialog over the passenger waiting screen where the quit button posts a logout request
 * for the stored passenger and the cancel button only closes the dialog. The constructor injects
 * the HTTP client, loads the shared preferences and wires both buttons, so it must finish before
 * any click. The reply comes back through onResponse tagged with page id 5 and is stored in the
 * response field. It is then passed to the Handler, which parses it and, on the expected success
 * message, starts the passenger main activity and ends the app process.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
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
import com.torvira.norrilio.PassengerMainActivity;
import com.torvira.norrilio.Passenger_Waiting_for_driver_Notification;
import com.torvira.norrilio.R;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class Quit_Dialog extends Dialog implements View.OnClickListener, RestApiCallListener {
	private Button quit, cancel;
	private Passenger_Waiting_for_driver_Notification object;
	/**
	 * Static, so it is shared by every instance; each constructor reassigns it from the host
	 * activity before any button can be pressed.
	 */
	private static SharedPreferences preferences;
	@Inject OkHttpClient okHttpClient;
	/**
	 * Written by onResponse just before the handler message is sent, so handleMessage reads the
	 * body of the latest reply.
	 */
	String response;

	public Quit_Dialog(Passenger_Waiting_for_driver_Notification context) {
		super(context);
		object=context;
		((AppController) context.getApplicationContext()).getComponent().inject(this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.quit_dialog);
		GetCoordinates.getCurrentLocation(context, context);
		preferences = object.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		quit=(Button)findViewById(R.id.quit);
		cancel=(Button)findViewById(R.id.cancel);
		quit.setOnClickListener(this);
		cancel.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quit:
			Logout_User();
			break;
			
		case R.id.cancel:
			dismiss();
			break;

		default:
			break;
		}
		
	}

	/*
	 * Quit App
	 */
	public void Logout_User() {
		try {
			JSONObject obj = new JSONObject();
			// The user id and domain id are read from the stored preferences, so they reflect
			// whoever is logged in when quit is pressed.
			obj.put("user_id", Utils.getPassenger_Info_ID(preferences));
			obj.put("usertype", "passenger");
			obj.put("dbid", Utils.getDomainId(preferences));
			// A fixed prefix plus a fresh random UUID goes through Utils.encryptionMethod, so each
			// request carries a new session value.
			obj.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
			// Page id 5 tags this request; onResponse and the handler act only on that id. An
			// exception while building the body ends the method and sends nothing.
			new RestApiCallPost(AppConstants.LOGOUT_USER, this, obj, 5, okHttpClient).start();
		} catch (Exception e) {
		}

	}
	@Override
	public void onResponse(String response, int pageId) {
		this.response = response;
		switch (pageId) {
		
		case 5:
			// Hands off to the Handler, which was created with the dialog and so runs the activity
			// switch on that thread's looper.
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
			case 5:
				try {
					JSONObject jobject = new JSONObject(response);
					// Only this exact message leads to the logout path. Any other message, a
					// missing key or an unparsable body leaves the dialog open.
					if (jobject.getString("message").equals("Logged out successfully")) {
						Intent logout_passenger = new Intent(object, PassengerMainActivity.class);
						// If a PassengerMainActivity is already in the task, CLEAR_TOP removes the
						// activities stacked above it.
						logout_passenger.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						object.startActivity(logout_passenger);
						android.os.Process.killProcess(android.os.Process.myPid());
						dismiss();
						

					}
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		};
	};
}
