/*
 * Runs the passenger login screen: it binds the form, restores remembered and auto-login values
 * from SharedPreferences, and talks to the server through two RestApiCallPost requests. onCreate
 * injects the OkHttpClient, starts location fetching and requests the domain list as page id 2.
 * The login button checks the stored coordinates and both fields before Passenger_Login posts
 * credentials as page id 1. onResponse forwards each reply by page id to handler, which parses the
 * JSON, shows alerts, stores domain data or opens passengerCurrentLocationActivity. The two
 * toggles write the saved credentials and flags that onResume and handler read back.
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
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.norrilio.MainActivity;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.Forget_Password_Dialog;
import com.splunk.mint.Mint;

import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class PassengerMainActivity extends Activity implements View.OnClickListener,
		RestApiCallListener, android.widget.CompoundButton.OnCheckedChangeListener {

	private Button registerPassenger, loginDriver, forgetPassword, login_close;
	private ToggleButton toggle_edit_mode, toggle_pas_autologin;
	private SharedPreferences preferences;
	/**
	 * response holds the last body passed through handler; the other three are written only by
	 * get_mobile_details.
	 */
	private String response, mobile_number = "", imei = "", simno = "";
	MediaPlayer mediaPlayer;
	private EditText user_Name, user_password;
	private TextView txtautosave;
	/**
	 * Package-private so PassengerMainActivity_MembersInjector can assign it when onCreate calls
	 * inject.
	 */
	@Inject
	OkHttpClient okHttpClient;
	/**
	 * Created only in Passenger_Login and dismissed by handler or onError; null until the first
	 * login attempt.
	 */
	public ProgressDialog dialog;
	private String TAG = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The inject call must come before get_Domain_List, which hands okHttpClient to
		// RestApiCallPost.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((AppController) getApplicationContext()).getComponent().inject(this);

		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.passenger_login);

		// Start fetching the current location
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		find_Id();
		// Assigned after find_Id registers the listeners but before any user event can reach them,
		// and before get_Domain_List runs.
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
		get_Domain_List();
	}

	public void find_Id() {
		registerPassenger = (Button) findViewById(R.id.registerPassenger);
		loginDriver = (Button) findViewById(R.id.loginDriver);
		toggle_edit_mode = (ToggleButton) findViewById(R.id.toggle_edit_mode);
		toggle_pas_autologin = (ToggleButton) findViewById(R.id.toggle_pas_autologin);

		user_Name = (EditText) findViewById(R.id.user_Name);
		user_password = (EditText) findViewById(R.id.user_password);

		registerPassenger.setOnClickListener(this);
		loginDriver.setOnClickListener(this);
		toggle_edit_mode.setOnCheckedChangeListener(this);
		toggle_pas_autologin.setOnCheckedChangeListener(this);

		user_Name.setWidth(user_Name.getWidth());
		user_password.setWidth(user_password.getWidth());

		forgetPassword = (Button) findViewById(R.id.forgetPassword);
		forgetPassword.setOnClickListener(this);

		login_close = (Button) findViewById(R.id.login_close);
		login_close.setOnClickListener(this);

		txtautosave = (TextView) findViewById(R.id.txtautosave);
		txtautosave.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		user_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		user_password.setTypeface(Utils.getAvailableFont(getApplicationContext()));

	}

	/**
	 * Posts a body holding only a session id to DOMAIN_LIST under page id 2, and the reply is
	 * parsed in handler case 2. With no network, only an alert is shown and no request is made.
	 */
	public void get_Domain_List() {
		if (Utils.isNetWorking(getApplicationContext()) == false) {
			Utils.getAlertDialog(PassengerMainActivity.this,
					getString(R.string.no_internet_connection), new Handler()).show();
		} else {

			try {
				JSONObject jsonObject = new JSONObject();
				// A fresh random UUID is appended before encryptionMethod, so each request builds
				// a new session id string.
				jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_KEY"
						+ UUID.randomUUID().toString()));

				RestApiCallPost login_APiCall = new RestApiCallPost(AppConstants.DOMAIN_LIST, this,
						jsonObject, 2, this.okHttpClient);
				login_APiCall.start();

			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onClick(View vchild) {
		switch (vchild.getId()) {
		case R.id.registerPassenger:
			// MediaPlayer.create returns null when the sound can't be loaded, hence both null
			// checks; the completion listener releases the player after one play.
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if (mediaPlayer != null) {
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}
			// The registration screen opens straight away, without waiting for the sound to
			// finish.
			startActivity(new Intent(getApplicationContext(), PassengerRegistrationActivity.class));
			break;

		case R.id.loginDriver:
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.select);
			if (mediaPlayer != null) {
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
			}
			if (mediaPlayer != null) {
				mediaPlayer.start();

			}
			// Get Coordinates
			if ((GetCoordinates.getLatitude(preferences) == 0.0)
					&& (GetCoordinates.getLongitude(preferences) == 0.0)) {
				// Shown only when both stored coordinates equal 0.0; latitude 0.0 with longitude
				// 12.5 still goes on to the field checks.
				Utils.getAlertDialog(PassengerMainActivity.this,
						"Unbale to get Location.Please Try Again.", new Handler()).show();

			} else {

				// The user name is checked first, so with both fields empty only that alert
				// appears; whitespace-only input is not equal to "" and passes.
				if (user_Name.getText().toString().equals("")) {

					Utils.getAlertDialog(PassengerMainActivity.this, "Please Enter User Name.",
							new Handler()).show();
				} else if (user_password.getText().toString().equals("")) {

					Utils.getAlertDialog(PassengerMainActivity.this, "Please Enter Password.",
							new Handler()).show();
				} else {

					Passenger_Login();
				}
			}
			break;

		case R.id.forgetPassword:

			Forget_Password_Dialog forget_Password_Dialog = new Forget_Password_Dialog(
					PassengerMainActivity.this);
			forget_Password_Dialog.show();
			break;

		case R.id.login_close:
			// finish is called before MainActivity starts, so this screen does not stay behind it.
			finish();
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			break;
		}
	}

	/**
	 * When the remember status is the string "true", the trimmed credentials are stored first,
	 * before and regardless of the network check.
	 */
	public void Passenger_Login() {

		if (Utils.getToggle_Button_Status(preferences).equals("true")) {

			Utils.setPassenger_User_Name(preferences, user_Name.getText().toString().trim());
			Utils.setPassengerPassword(preferences, user_password.getText().toString().trim());
		}

		if (Utils.isNetWorking(getApplicationContext()) == false) {
			Utils.getAlertDialog(PassengerMainActivity.this,
					getString(R.string.no_internet_connection), new Handler()).show();
		} else {
			// This is the only place dialog is created, so handler case 1 and onError dismiss this
			// instance.
			dialog = Utils.showDialog("Please Wait.....", PassengerMainActivity.this);

			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("email_id", user_Name.getText().toString());
				jsonObject.put("password", user_password.getText().toString());
				// The same stored coordinates that onClick checked are not both 0.0.
				jsonObject.put("current_latitude", GetCoordinates.getLatitude(preferences));
				jsonObject.put("current_longitude", GetCoordinates.getLongitude(preferences));
				jsonObject.put("device_token", Utils.getDeviceToken(preferences));
				jsonObject.put("usertype", "passenger");
				jsonObject.put("devicetype", "android");
				jsonObject.put("eminumber", Utils.getDeviceUniqueId(getApplicationContext()));
				// Sent as empty strings; the mobile_number and simno fields are not read here.
				jsonObject.put("mobilenumber", "");
				jsonObject.put("simno", "");
				jsonObject.put("app_id", "");
				jsonObject.put("dbid", Utils.getDomainId(preferences));
				jsonObject.put("sessionid", Utils.encryptionMethod("YOUR_SESSION_KEY"
						+ UUID.randomUUID().toString()));

				// Page id 1 makes onResponse route the reply to handler case 1.
				RestApiCallPost login_APiCall = new RestApiCallPost(
						AppConstants.BASE_URL + "api/17dec14_authentication.php", this, jsonObject, 1,
						this.okHttpClient);
				login_APiCall.start();

			} catch (Exception e) {
			}
		}

	}

	/**
	 * Built with no Looper argument, so it is tied to the thread that constructs the activity, and
	 * handleMessage does its view and dialog work there whichever thread calls onResponse.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			response = (String) msg.obj;

			switch (msg.what) {
			case 1:
				try {
					JSONObject jobject = new JSONObject(response);

					// Status values are tested in order; if status matches none of the three, the
					// message field decides, and a missing status or message makes getString throw
					// into the catch, which shows the no-response alert.
					if (jobject.getString("status").equals("true")) {

						// Auto-login is switched on only when a non-empty auto-login password is
						// already stored, which the auto-login toggle writes when turned on; the
						// stored name and password are then refreshed from the trimmed fields.
						if (!Utils.getPassenger_AutoLogin_Password(preferences).equals("")) {
							Utils.set_Passenger_Toggle_auto_login(preferences, true);
							Utils.setPassenger_AutoLoginUser_Name(preferences, user_Name.getText()
									.toString().trim());
							Utils.setPassenger_AutoLogin_Password(preferences, user_password
									.getText().toString().trim());
						}

						// Login data is parsed before passengerCurrentLocationActivity starts, and
						// this screen is not finished.
						ParsingUtils.parsePassengerLogin(response, getApplicationContext());
						Intent passenger = new Intent(getApplicationContext(),
								passengerCurrentLocationActivity.class);
						startActivity(passenger);

					} else if (jobject.getString("status").equals("false")) {

						Utils.getAlertDialog(
								PassengerMainActivity.this,
								"Invalid credentials supplied or activation is pending",
								new Handler()).show();

					} else if (jobject.getString("status").equals("alreadyloggedin")) {

						Utils.getAlertDialog(PassengerMainActivity.this,
								"You are already logged into some other device", new Handler())
								.show();

					} else if (jobject.getString("message").equals("No Device token found")) {

						Utils.getAlertDialog(PassengerMainActivity.this, "No Device token found",
								new Handler()).show();
					} else if (jobject.getString("message")
							.equals("Please use your registered device or call your system administrator for support.")) {

						Utils.getAlertDialog(
								PassengerMainActivity.this,
								"Please use your registered device or call your system administrator for support.",
								new Handler()).show();
					}
					// Runs after every status branch, including a reply that matches none of them.
					Utils.dismissDialog(dialog);

				} catch (Exception e) {
					Utils.dismissDialog(dialog);
					Utils.getAlertDialog(PassengerMainActivity.this,
							getString(R.string.no_response_from_server), new Handler()).show();
				}
				break;

			case 2:
				JSONObject jobject1;
				try {
					jobject1 = new JSONObject(response);
					// Only the presence of a Data key is tested here; parseDomainListData reads
					// its content, and parse failures of this reply are only logged, with no
					// alert.
					if (jobject1.has("Data")) {
						ParsingUtils.parseDomainListData(response, getApplicationContext());
					} else {

						Utils.getAlertDialog(PassengerMainActivity.this,
								getString(R.string.no_response_from_server), new Handler()).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onResponse(String response, int pageId) {
		switch (pageId) {
		case 1:
			Log.e("Response of Passenger Login", response);
			handler.obtainMessage(pageId, response).sendToTarget();
			break;
		case 2:
			Log.e("Response of Domain List", response);
			handler.obtainMessage(pageId, response).sendToTarget();
			break;

		default:
			break;
		}

	}

	@Override
	public void onError(String response) {
		Utils.dismissDialog(dialog);
		Utils.getAlertDialog(PassengerMainActivity.this, "No Response from server.", new Handler())
				.show();

	}

	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen.
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The button sound plays on every change of either toggle.
		Utils.playSound(getApplicationContext(), R.raw.button);

		switch (buttonView.getId()) {
		case R.id.toggle_edit_mode:

			// Switching on stores the string "true" and the trimmed fields; switching off stores
			// an empty status and clears both saved values, which makes onResume blank the fields
			// next time.
			if (toggle_edit_mode.isChecked()) {
			
				Utils.setToggle_Button_Status(preferences, "true");
				Utils.printLocCatValue(TAG, "Toggle Value When On", "");
				Utils.setPassenger_User_Name(preferences, user_Name.getText().toString().trim());
				Utils.setPassengerPassword(preferences, user_password.getText().toString().trim());
				toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.on_toggle));
			} else if (!toggle_edit_mode.isChecked()) {
				
				Utils.setToggle_Button_Status(preferences, "");
				Utils.printLocCatValue(TAG, "Toggle Value When OFF", "");
				Utils.setPassenger_User_Name(preferences, "");
				Utils.setPassengerPassword(preferences, "");
				toggle_edit_mode.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.off_toggle));
			}
			break;
			
		case R.id.toggle_pas_autologin:

			// Switching on saves the credentials but leaves the auto-login flag to handler case 1
			// after a successful login; switching off clears the flag and both values.
			if (toggle_pas_autologin.isChecked()) {

				Utils.setPassenger_AutoLoginUser_Name(preferences, user_Name.getText().toString()
						.trim());
				Utils.setPassenger_AutoLogin_Password(preferences, user_password.getText()
						.toString().trim());
				
				toggle_pas_autologin.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.on_toggle));
			} else if (!toggle_pas_autologin.isChecked()) {
				
				Utils.set_Passenger_Toggle_auto_login(preferences, false);
				Utils.setPassenger_AutoLoginUser_Name(preferences, "");
				Utils.setPassenger_AutoLogin_Password(preferences, "");
				
				toggle_pas_autologin.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.off_toggle));
			}
			
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		//-----Toggle Button Status Saving Values------------------------------------
		
		if (Utils.getPassenger_User_Name(preferences).equals("")) {
			user_Name.setText("");
			user_password.setText("");
			toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(R.drawable.off_toggle));
			Utils.printLocCatValue(TAG,"Null Value","Null");
		}
		else {
			user_Name.setText(Utils.getPassenger_User_Name(preferences));
			user_password.setText(Utils.getPassengerPassword(preferences));
			toggle_edit_mode.setBackgroundDrawable(getResources().getDrawable(R.drawable.on_toggle));
		}
		
		// Only the background follows the stored flag; the toggle's checked state is not set here.
		if (Utils.get_Passenger_Toggle_auto_login(preferences)) {
			toggle_pas_autologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.on_toggle));
		}
		else {
			toggle_pas_autologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.off_toggle));
		}
		
		get_mobile_details();
	}

	/**
	 * Reads the device id and SIM serial from TelephonyManager; an exception from either call,
	 * such as a SecurityException, skips the rest and leaves the fields as they were.
	 */
	public void get_mobile_details() {

		TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		try {

			imei = tel.getDeviceId();
			Log.e(TAG, "IMEI NUMBER" + imei);
			simno = tel.getSimSerialNumber();
			Log.e(TAG, "simno" + simno);

			if (mobile_number == null) {
				mobile_number = "";

			}
			// The user name is refilled from preferences only when the device id is null, while
			// the password is refilled on every call.
			if (imei == null) {
				user_Name.setText(Utils.getPassenger_User_Name(preferences));
			}
			user_password.setText(Utils.getPassengerPassword(preferences));
			
			Utils.printLocCatValue(TAG, "Utils.getDriverUser_Name(preferences)", ""+ Utils.getPassenger_User_Name(preferences));
			// imei is reset to an empty string after being logged, whatever value was read.
			imei = "";
			Log.e(TAG, "Empty IMEI@@@@@@" + imei);
			if (simno == null) {
				simno = "";
				Log.e(TAG, "Empty SIMNO@@@@@@" + simno);
			}

		} catch (Exception e) {
		}

	}

}
