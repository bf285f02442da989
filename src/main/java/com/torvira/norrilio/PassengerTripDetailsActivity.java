/*
 * Collects a passenger's trip details and sends them as price-only or booking requests. Addresses
 * come from preferences. The passenger builds a list of taxi rows whose seat capacities cap the
 * passenger count, sets options and may pick a favourite driver. Each request is posted by
 * RestApiCallPost with a service number, and onResponse passes the reply to handler as a message,
 * which then updates the screen. The first taxi row is booked through submit and later rows
 * through submit1. The fields they set (taxiType, selectedTime, reservedType) are read afterwards
 * by handler and save_job_in_database, so they describe the last row submitted. A booking the
 * server does not accept can be stored in the Save_Job table and resent ten minutes later through
 * run.
 */
package com.torvira.norrilio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.RestApiCall.RestApiCallListener;
import com.driver.RestApiCall.RestApiCallPost;
import com.driver.database.ContentProviderDatabase;
import com.driver.dialog.Domain_Dialog;
import com.driver.dialog.Save_job_Dialog;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.AppController;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.ParsingUtils;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.BookInfo_dialog;
import com.torvira.dialog.Favourite_Dialog;
import com.torvira.dialog.PickUpTime_Dialog;
import com.torvira.dialog.Timer_Dialog;
import com.torvira.modal.Favourite_Drivers_modal;
import com.torvira.serviceIntervalCall.IntervalCallService;
import com.splunk.mint.Mint;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PassengerTripDetailsActivity extends Activity implements RestApiCallListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, Runnable, Serializable {

	/**
	 * Holds "0" for book-now or "1" for a reserved booking, as passed from book_now through
	 * submit; it is sent to Timer_Dialog and stored with a saved job.
	 */
	private String reservedType;
	/**
	 * Set in onPrepareDialog each time the taxi-type dialog opens, so the radio-button cases in
	 * onClick can dismiss it.
	 */
	AlertDialog alertDialog;
	private EditText passenger_pickupAddress;
	private EditText passenger_dropOffAddress;
	private Button passenger_pickupTime;
	static ProgressDialog progressDialog;
	private Button passenger_decrement, passenger_increment;
	private TextView passenger_number;
	private Button passenger_company_Name;
	private LinearLayout mLinearLayout;
	String strVisibility;
	private Button btnEditPickup, btnEditDropOff;
	private Button btnDriverRemove, btnFavDriverName;
	private Button save_drop_off, save_pickup, btn_book_now;
	private CheckBox child_passenger, pet_passenger, cat_passenger, smoke_passenger;
	private Domain_Dialog domain_dialog;
	private LinearLayout passenger_customtaxitype;
	private ProgressBar progressbar;
	private Button pick_favourite_driver;

	private Button logout;
	private String[] items;
	private double currentLatitude, currentLongitude;
	private String strMessage;
	private String strDriverName;
	private Button btn_reserved;
	private Intent mIntent;
	private Handler handler1 = null;
	private boolean callGoingOn = false;
	/**
	 * Each option flag is the string "1" or "0" rather than a boolean, because it goes straight
	 * into the JSON body, the preferences and the saved-job row.
	 */
	private String allowChild = "0";
	private String allowPet = "0";
	/**
	 * The favourite driver's id; an empty string means no driver is chosen. It is cleared by the
	 * remove button and again after check_Validations has sent every row.
	 */
	private String favouriteDriver = "";
	private String allowSmoke = "0";
	/**
	 * Shared progress dialog, shown by submit and getReservedList and cancelled at the start of
	 * onResponse or in onError, whichever reply arrives.
	 */
	private static ProgressDialog dialog;
	private String allowCat = "0";
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Id of the managed taxi-type dialog that passes through showDialog, onCreateDialog and
	 * onPrepareDialog.
	 */
	private static final int DIALOG_LOGIN = 1;
	private String TAG = this.getClass().getSimpleName();

	private String selectedTime;
	/**
	 * Passenger count shown on screen, kept between 1 and total_taxi_size by the increment and
	 * decrement buttons and by the clamps in setTaxi and remove_added_taxi.
	 */
	private int no_passengert_to_go = 1;
	/**
	 * Row count shown in taxi_number; it starts at 1 and moves by one with each add or remove, so
	 * it matches the number of child views in passenger_customtaxitype.
	 */
	private int on_of_taxi = 1;
	/**
	 * Sum of the seat capacities of all taxi rows. Each recount first sets it to 0 and then adds
	 * getTotalNumberOfTaxi for every row.
	 */
	private int total_taxi_size = 0;
	private Button taxi_decrement, taxi_increment;
	/**
	 * Reused as the loop variable by most methods here, so after any loop it refers to the last
	 * row visited rather than a chosen one.
	 */
	PassengerCustomTaxi customTaxi;
	PassengerCustomTaxi customTaxiClicked;
	PassengerCustomTaxi customTaxiClicked1;
	PassengerCustomTaxi customTaxiClicked2;
	/**
	 * Index of the row whose type button was tapped, read from that button's tag; setTaxi renames
	 * the row at this index.
	 */
	int position;
	private Button taxi;
	private Button taxiAfter_9;
	private String taxiType;
	private Button passenger_price_only;

	/**
	 * Number of taxi rows captured when a price or booking request is built, and sent with every
	 * request for that booking.
	 */
	private int nooftaxi;
	public static String registrationID;
	public static String deviceId;
	private TextView taxi_number;
	Bundle bundle;
	Intent intent;
	String pickup_Address = "Pick_up_Address";
	String drop_off_Address = "Drop_Off_Address";
	double drop_off_latitude = 0.0;
	/**
	 * Domain id sent with the booking, chosen by check_for_yellow_taxi; it must be set before
	 * check_Validations calls submit.
	 */
	String domain_to_send;
	String drop_off_longitude;
	Save_job_Dialog save_job_dialog;
	/**
	 * Kept as a field because the dialog's save button arrives in onClick as btnsaveWhen, which
	 * has to dismiss it.
	 */
	PickUpTime_Dialog pickuptime_Dialog;
	MediaPlayer mediaPlayer;

	/**
	 * Filled by the app component in onCreate; every RestApiCallPost here needs it, so injection
	 * must come before the first request.
	 */
	@Inject
	OkHttpClient okHttpClient;

	/**
	 * Injection, layout and find_Id must run in this order, because restoring state and filling
	 * the company name both use the views that find_Id binds.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		((AppController) getApplicationContext()).getComponent().inject(this);
		Mint.leaveBreadcrumb(getClass().getSimpleName());
		setContentView(R.layout.passengertripdetails);
		// Starts the location lookup; check_Validations refuses a booking while the stored
		// latitude and longitude are both 0.0.
		GetCoordinates.getCurrentLocation(getApplicationContext(), this);
		preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		// Also resets the taxi rows to one Sedan, so a restored screen starts with a single row
		// whatever was shown before.
		find_Id(savedInstanceState);

		if (savedInstanceState != null) {
			try {

				strDriverName = savedInstanceState.getString("NAME");
				strVisibility = savedInstanceState.getString("VISIBILITY");
				favouriteDriver = savedInstanceState.getString("FAV_DRIVER", "");

				// The driver row is restored only if it showed and holds a driver name.
				if (strVisibility.equalsIgnoreCase("Yes") && !strDriverName.equalsIgnoreCase("")) {
					pick_favourite_driver.setVisibility(View.GONE);
					mLinearLayout.setVisibility(View.VISIBLE);
					btnFavDriverName.setText(strDriverName);
				}

				Log.d(TAG, "RestoredState!");
			} catch (Exception e) {
				Log.d(TAG, "FailedToRestore", e);
			}
		}
		// A static flag set elsewhere opens the favourite-driver picker straight away and is then
		// reset, so the picker opens only once for each set of the flag.
		if (FavRejectNotification.isClickFavReject) {
			playSelectSound();
			Intent intent = new Intent(getApplicationContext(), Favourite_Driver.class);
			intent.putExtra("selectDriver", true);
			startActivityForResult(intent, 1);
			FavRejectNotification.isClickFavReject = false;
		}
		// The company button is filled only when empty, by matching the stored domain id against
		// Domain_ArrayList; if nothing matches it stays empty and check_Validations stops a
		// booking with "Please Select Company".
		if (passenger_company_Name.getText().toString().trim().equalsIgnoreCase("")) {
			for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
				if (Domain_ArrayList.getInstance().get(i).getId().equals(Utils.getPassenger_Domain(preferences))) {
					Utils.printLocCatValue(TAG, "Domain Id In passenger Screen", Domain_ArrayList.getInstance().get(i).getId());
					passenger_company_Name.setText(Domain_ArrayList.getInstance().get(i).getDomainname());
					break;
				}
			}
		}
	}

	/**
	 * Binds every view, routes all clicks and checkbox changes to this activity, and leaves
	 * exactly one Sedan row with capacity 4.
	 */
	public void find_Id(Bundle savedInstanceState) {

		mLinearLayout = (LinearLayout) findViewById(R.id.linear_one);
		btnDriverRemove = (Button) findViewById(R.id.btnRemoveDriver);
		btnEditPickup = (Button) findViewById(R.id.btnEditPickup);
		btnEditPickup.setOnClickListener(this);
		btnEditDropOff = (Button) findViewById(R.id.btnEditDropOff);
		btnEditDropOff.setOnClickListener(this);
		btnFavDriverName = (Button) findViewById(R.id.btnFavDriver);
		passenger_pickupAddress = (EditText) findViewById(R.id.passenger_pickupAddress);
		passenger_pickupTime = (Button) findViewById(R.id.passenger_pickupTime);
		passenger_dropOffAddress = (EditText) findViewById(R.id.passenger_dropOffAddress);
		passenger_decrement = (Button) findViewById(R.id.passenger_decrement);
		passenger_number = (TextView) findViewById(R.id.passenger_number);
		passenger_increment = (Button) findViewById(R.id.passenger_increment);
		passenger_company_Name = (Button) findViewById(R.id.passenger_company_Name);
		save_pickup = (Button) findViewById(R.id.save_pickup);
		save_drop_off = (Button) findViewById(R.id.save_drop_off);

		child_passenger = (CheckBox) findViewById(R.id.child_passenger);
		pet_passenger = (CheckBox) findViewById(R.id.pet_passenger);
		cat_passenger = (CheckBox) findViewById(R.id.cat_passenger);
		smoke_passenger = (CheckBox) findViewById(R.id.smoke_passenger);
		child_passenger.setOnCheckedChangeListener(this);
		pet_passenger.setOnCheckedChangeListener(this);
		cat_passenger.setOnCheckedChangeListener(this);
		smoke_passenger.setOnCheckedChangeListener(this);
		passenger_customtaxitype = (LinearLayout) findViewById(R.id.passenger_customtaxitype);
		pick_favourite_driver = (Button) findViewById(R.id.pick_favourite_driver);
		pick_favourite_driver.setOnClickListener(this);
		btnDriverRemove.setOnClickListener(this);

		passenger_decrement.setOnClickListener(this);
		passenger_increment.setOnClickListener(this);

		passenger_pickupTime.setOnClickListener(this);

		save_pickup.setOnClickListener(this);
		save_drop_off.setOnClickListener(this);
		logout = (Button) findViewById(R.id.logout);
		logout.setOnClickListener(this);

		btn_book_now = (Button) findViewById(R.id.btn_book_now);
		btn_reserved = (Button) findViewById(R.id.btn_reserved);
		passenger_price_only = (Button) findViewById(R.id.passenger_price_only);
		passenger_price_only.setOnClickListener(this);
		btn_book_now.setOnClickListener(this);
		btn_reserved.setOnClickListener(this);

		passenger_pickupAddress.setWidth(passenger_pickupAddress.getWidth());
		passenger_dropOffAddress.setWidth(passenger_dropOffAddress.getWidth());
		passenger_company_Name.setWidth(passenger_company_Name.getWidth());

		passenger_pickupAddress.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		passenger_dropOffAddress.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		passenger_pickupTime.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		btnFavDriverName.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		btnDriverRemove.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		passenger_company_Name.setTypeface(Utils.getAvailableFont(getApplicationContext()));
		passenger_number.setTypeface(Utils.getAvailableFont(getApplicationContext()));

		taxi_number = (TextView) findViewById(R.id.taxi_number);
		taxi_decrement = (Button) findViewById(R.id.taxi_decrement);
		taxi_increment = (Button) findViewById(R.id.taxi_increment);
		taxi_increment.setOnClickListener(this);
		taxi_decrement.setOnClickListener(this);
		// Clearing the rows before addTaxi guarantees a single row, which is why on_of_taxi and
		// the taxi count text can be set straight to 1.
		passenger_customtaxitype.removeAllViews();
		total_taxi_size = 0;
		addTaxi();
		on_of_taxi = 1;
		taxi_number.setText("1");
		bundle = new Bundle();
		// addTaxi hides the favourite-driver button, so it is shown again here for the starting
		// screen.
		pick_favourite_driver.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs on every return to the screen. It refreshes the domain list, resets the passenger count
	 * to 1, reloads both addresses from preferences and sets the pickup time to the current
	 * moment, so a time typed or picked earlier is replaced.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (Favourite_Driver.isBackPress) {
			pick_favourite_driver.setVisibility(View.VISIBLE);
			Favourite_Driver.isBackPress = false;
		}
		// Requests the domain list again (service 6); the reply only refreshes Domain_ArrayList,
		// so the company name set below uses the list as it stood before.
		get_Domain_List();
		no_passengert_to_go = 1;
		passenger_number.setText("1");
		Utils.getPassenger_Pick_Address(preferences);
		// Addresses are read back from preferences, so an address chosen on a location screen
		// shows here once that screen has saved it.
		passenger_pickupAddress.setText(Utils.getPassenger_Pick_Address(preferences));
		passenger_dropOffAddress.setText(Utils.getPassenger_Dro_Off_Address(preferences));
		Utils.setPopUpValue(preferences, "0");
		// Unlike onCreate, this overwrites the company name each time from the stored domain id,
		// undoing the switch check_for_yellow_taxi may have made.
		for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
			if (Domain_ArrayList.getInstance().get(i).getId().equals(Utils.getPassenger_Domain(preferences))) {
				Utils.printLocCatValue(TAG, "Domain Id In passenger Screen", Domain_ArrayList.getInstance().get(i).getId());
				passenger_company_Name.setText(Domain_ArrayList.getInstance().get(i).getDomainname());
				break;
			}
		}
		Calendar c = Calendar.getInstance();
		// Pattern gives month-day-year followed by a 12-hour time and an AM/PM marker; this text
		// is sent unchanged as pickuptime for a book-now request.
		SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy hh:mm a");
		String formattedDate = df.format(c.getTime());
		passenger_pickupTime.setText(formattedDate);

		// An empty remember-info preference shows BookInfo_dialog on every resume until that
		// preference is set.
		if (Utils.getPassengerRemember_Info(preferences).equals("")) {
			new BookInfo_dialog(this).show();
		} else if (Utils.getPassengerRemember_Info(preferences).equals("Checkrememberme")) {
			Log.e("enter address Utils.getPassengerRemember_Address(preferences)", "" + Utils.getPassengerRemember_Info(preferences));
		}

	}

	/**
	 * Posts a domain-list request as service 6; without a network it shows an alert and sends
	 * nothing.
	 */
	public void get_Domain_List() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		try {
			JSONObject j = new JSONObject();
			// A new session id is made for each request by passing a fixed prefix plus a random
			// UUID to Utils.encryptionMethod.
			j.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
			// If building the body throws, the catch below swallows it and no request is sent.
			new RestApiCallPost(AppConstants.DOMAIN_LIST, this, j, 6, okHttpClient).start();
		} catch (Exception e) {
		}
	}

	/**
	 * Appends a Sedan row, then retags every row with its index and recounts capacity from zero.
	 * Example: rows Sedan and Minivan give 4 + 7 = 11 seats.
	 */
	public void addTaxi() {
		total_taxi_size = 0;
		customTaxi = new PassengerCustomTaxi(this, getApplicationContext());
		customTaxi.getSelected_Button().setText("Sedan");
		passenger_customtaxitype.addView(customTaxi);
		for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
			customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
			// The tag is the row index that the passenger_taxi click reads back to find which row
			// to rename.
			customTaxi.getSelected_Button().setTag(i);
			customTaxi.getSelected_Button().setOnClickListener(this);
			getTotalNumberOfTaxi(customTaxi.getSelected_Button().getText().toString());
		}
		pick_favourite_driver.setVisibility(View.GONE);
	}

	/**
	 * One handler serves the screen's buttons and also ids from the taxi-type, pickup-time and
	 * save-job dialogs, which report their clicks here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.passenger_increment:
				Utils.printLocCat(TAG, "no_passengert_to_go############" + no_passengert_to_go);
				Utils.printLocCat(TAG, "total_taxi_size################" + total_taxi_size);

				playSelectSound();
				// The count may not pass total seats. Example: with one Sedan row the capacity is
				// 4, so a tap at 4 only shows the toast.
				if (no_passengert_to_go >= total_taxi_size) {
					Toast.makeText(getApplicationContext(), "Number of passengers can't exceed total capacity of taxies", 1).show();

				} else {
					no_passengert_to_go = no_passengert_to_go + 1;
					passenger_number.setText(String.valueOf(no_passengert_to_go));

				}

				break;

			case R.id.passenger_decrement:

				playSelectSound();
				// The count never goes below 1; the text is rewritten either way.
				if (no_passengert_to_go > 1) {
					no_passengert_to_go = no_passengert_to_go - 1;
					Log.e("start decremented", "" + no_passengert_to_go);
				}
				passenger_number.setText(String.valueOf(no_passengert_to_go));

				break;

			// Both edit buttons finish this screen, so the new addresses appear when it is created
			// again and onResume reads them from preferences.
			case R.id.btnEditDropOff:
				playSelectSound();
				Log.e(TAG, "Button Continue");
				mIntent = new Intent(getApplicationContext(), Passenger_DropOff_Location.class);
				startActivity(mIntent);
				finish();
				break;

			case R.id.btnEditPickup:
				playSelectSound();
				Log.e(TAG, "Button Continue");
				startActivity(new Intent(getApplicationContext(), passengerCurrentLocationActivity.class));
				finish();
				break;

			// "0" marks a book-now request. The driver row is hidden, but favouriteDriver still
			// holds its id and is sent; check_Validations clears it after sending.
			case R.id.btn_book_now:
				mLinearLayout.setVisibility(View.GONE);
				pick_favourite_driver.setVisibility(View.VISIBLE);

				playSelectSound();
				book_now("0", passenger_pickupTime.getText().toString().trim());
				break;

			case R.id.btn_reserved:
				playSelectSound();

				// The dialog's save button comes back to this method as btnsaveWhen, which books
				// with the time chosen there.
				pickuptime_Dialog = new PickUpTime_Dialog(this, this);
				pickuptime_Dialog.show();

				break;

			case R.id.btnsaveWhen:
				playSelectSound();
				pickuptime_Dialog.dismiss();
				// "1" marks a reserved booking, and the pickup time comes from the dialog instead
				// of the pickup-time button.
				book_now("1", PickUpTime_Dialog.get_selected_date());

				break;

			case R.id.pick_favourite_driver:
				pick_favourite_driver.setVisibility(View.GONE);
				playSelectSound();
				Intent mIntent_favDriver = new Intent(getApplicationContext(), Favourite_Driver.class);
				mIntent_favDriver.putExtra("selectDriver", true);
				// Request code 1; onActivityResult reacts to result code 1, carrying the chosen
				// driver.
				startActivityForResult(mIntent_favDriver, 1);
				break;
			case R.id.btnRemoveDriver:
				playSelectSound();
				favouriteDriver = "";
				mLinearLayout.setVisibility(View.GONE);
				pick_favourite_driver.setVisibility(View.VISIBLE);
				break;

			case R.id.save_pickup:
				playSelectSound();
				// Saves the pickup address as a favourite together with the coordinates stored in
				// preferences, not the text field's own location.
				Favourite_Dialog favourite_Dialog_save_pickup = new Favourite_Dialog(this, passenger_pickupAddress.getText().toString(), Utils.getPassenger_Pick_latitude(preferences), Utils.getPassenger_Pick_longitude(preferences));
				favourite_Dialog_save_pickup.show();

				break;

			case R.id.taxi_increment:
				// There is no upper limit on rows; addTaxi recounts capacity, so the passenger
				// count can rise again afterwards.
				addTaxi();
				on_of_taxi++;
				taxi_number.setText(String.valueOf(on_of_taxi));
				break;

			case R.id.taxi_decrement:

				remove_added_taxi();
				break;

			case R.id.save_job_btn_cancel:
				save_job_dialog.dismiss();

				break;
			case R.id.save_job_btn:

				// Saves the job from the fields of the last submitted row, then schedules run on
				// handler so every saved row is resent after ten minutes.
				save_job_dialog.dismiss();
				save_job_in_database();
				// resend the saved jobs after ten minutes
				handler.postDelayed(this, 10 * 60 * 1000);

				break;
			case R.id.save_drop_off:
				playSelectSound();
				Favourite_Dialog favourite_Dialog_save_drop = new Favourite_Dialog(this, passenger_dropOffAddress.getText().toString(), Utils.getPassenger_Drop_Off_latitude(preferences), Utils.getPassenger_Drop_Off_longitude(preferences));
				favourite_Dialog_save_drop.show();
				break;

			// These four cases are the radio buttons of the taxi-type dialog; setTaxi renames the
			// row chosen earlier through position.
			case R.id.sedan:
				Log.e(TAG, "Clicked On Sedan");
				setTaxi("Sedan");
				alertDialog.dismiss();
				break;
			case R.id.logout:
				playSelectSound();
				Logout_User();

				break;
			case R.id.minivan:
				Log.e(TAG, "Clicked On Minivan/SUV");
				setTaxi("Minivan/SUV");
				alertDialog.dismiss();

				break;

			case R.id.SUV:
				Log.e(TAG, "Clicked On SUV");
				setTaxi("SUV");
				alertDialog.dismiss();
				break;

			case R.id.singleminivan:
				Log.e(TAG, "Clicked On singleminivan");
				setTaxi("Minivan");
				alertDialog.dismiss();
				break;

			case R.id.passenger_price_only:
				playSelectSound();

				// Row types are joined with commas only between rows. Example: rows Sedan and SUV
				// give "Sedan,SUV", sent as one taxitype value.
				StringBuilder taxi_to_be_sent = new StringBuilder();
				for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
					customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
					Utils.printLocCatValue(TAG, "Text of Button", "" + customTaxi.getSelected_Button().getText().toString());
					taxi_to_be_sent.append(customTaxi.getSelected_Button().getText().toString());
					if (i != passenger_customtaxitype.getChildCount() - 1)
						taxi_to_be_sent.append(",");

				}
				if (taxi_to_be_sent.toString().charAt(taxi_to_be_sent.toString().length() - 1) == ',') {

					taxi_to_be_sent.toString().replace(taxi_to_be_sent.toString().charAt(taxi_to_be_sent.toString().length() - 1), ' ');

				}
				Utils.printLocCatValue(TAG, "Removed Commas", taxi_to_be_sent.toString().trim());
				// nooftaxi is taken from the row count when the request is made, not from
				// on_of_taxi.
				nooftaxi = passenger_customtaxitype.getChildCount();
				Utils.printLocCatValue(TAG, "No. Of Taxi", "" + nooftaxi);
				get_price_only(taxi_to_be_sent.toString().trim());
				break;

			case R.id.passenger_taxi:

				playSelectSound();
				// The tag set by addTaxi or remove_added_taxi gives the row index, which setTaxi
				// later uses once a type is picked.
				position = (Integer) v.getTag();
				customTaxiClicked = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(position);

				// A managed dialog: onCreateDialog builds it once, and onPrepareDialog rebinds its
				// radio buttons before each showing.
				showDialog(DIALOG_LOGIN);
				break;

		}

	}

	/**
	 * Renames the row at position, then recounts capacity and lowers the passenger count to it,
	 * as remove_added_taxi does.
	 */
	public void setTaxi(String text) {

		// Only the row whose index equals position is renamed; the text is cleared first and then
		// set to the new type.
		for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
			if (i == position) {
				Utils.printLocCatValue(TAG, "Positions are equal", String.valueOf(position));
				customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
				customTaxi.getSelected_Button().setText("");
				customTaxi.getSelected_Button().setText(text);
				Utils.printLocCatValue(TAG, "test if position equal", customTaxi.getSelected_Button().getText().toString());
			}

		}
		totalTaxi_AfterChange();
		// Example: two Minivan rows hold 14 seats; with 12 passengers, changing one row to Sedan
		// gives 11 seats, so the count drops to 11.
		if (no_passengert_to_go > total_taxi_size) {
			no_passengert_to_go = total_taxi_size;
			passenger_number.setText(String.valueOf(total_taxi_size));
		}
	}

	/**
	 * Resets capacity and adds each row's seats; a row type not listed in getTotalNumberOfTaxi
	 * adds nothing.
	 */
	public void totalTaxi_AfterChange() {
		total_taxi_size = 0;
		for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
			customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
			Utils.printLocCatValue(TAG, "Text of Button", "" + customTaxi.getSelected_Button().getText().toString());
			getTotalNumberOfTaxi(customTaxi.getSelected_Button().getText().toString());
		}
	}

	/**
	 * Does nothing with one row left. Otherwise it drops the last row, retags the rest so each tag
	 * again equals its index, recounts, and lowers the passenger count if needed.
	 */
	public void remove_added_taxi() {
		if (on_of_taxi > 1) {
			total_taxi_size = 0;
			on_of_taxi = on_of_taxi - 1;
			taxi_number.setText(String.valueOf(on_of_taxi));
			passenger_customtaxitype.removeViewAt(passenger_customtaxitype.getChildCount() - 1);
			for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
				customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
				customTaxi.getSelected_Button().setTag(i);
				customTaxi.getSelected_Button().setOnClickListener(this);
				getTotalNumberOfTaxi(customTaxi.getSelected_Button().getText().toString());
			}
			// Example: Sedan plus Minivan with 9 passengers; removing the Minivan leaves 4 seats,
			// so the count becomes 4.
			if (no_passengert_to_go > total_taxi_size) {
				no_passengert_to_go = total_taxi_size;
				passenger_number.setText(String.valueOf(total_taxi_size));
			}

		}
	}

	/**
	 * Posts a price-only request as service 4. The pickup time is always the button text, never a
	 * reserved time; the reply is handled by message 4.
	 */
	public void get_price_only(String taxiType) {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		try {
			JSONObject j = new JSONObject();
			j.put("pickuplang", Utils.getPassenger_Pick_longitude(preferences));
			j.put("pickuplat", Utils.getPassenger_Pick_latitude(preferences));
			j.put("passangerdeviceID", Utils.getDeviceUniqueId(getApplicationContext()));
			j.put("taxitype", taxiType);
			j.put("passangerdeviceToken", Utils.getDeviceToken(preferences));
			j.put("pickuptime", passenger_pickupTime.getText().toString().trim());
			j.put("noofpassanger", passenger_number.getText().toString());
			j.put("dropofflong", Utils.getPassenger_Drop_Off_longitude(preferences));
			j.put("dropofflat", Utils.getPassenger_Drop_Off_latitude(preferences));
			j.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
			j.put("domainid", Utils.getPassenger_Domain(preferences));
			j.put("dbid", Utils.getDomainId(preferences));
			j.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
			new RestApiCallPost(AppConstants.PASSENGER_PRICE_ONLY, this, j, 4, okHttpClient).start();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the comma-joined type list, then picks the domain before validating, because
	 * check_for_yellow_taxi sets domain_to_send and may fill the company name that
	 * check_Validations requires.
	 */
	public void book_now(String is_reserved, String reservedDate) {
		StringBuilder taxi_to_be_sent = new StringBuilder();
		for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
			customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
			Utils.printLocCatValue(TAG, "Text of Button", "" + customTaxi.getSelected_Button().getText().toString());
			taxi_to_be_sent.append(customTaxi.getSelected_Button().getText().toString());
			if (i != passenger_customtaxitype.getChildCount() - 1)
				taxi_to_be_sent.append(",");

		}
		if (taxi_to_be_sent.toString().charAt(taxi_to_be_sent.toString().length() - 1) == ',') {

			taxi_to_be_sent.toString().replace(taxi_to_be_sent.toString().charAt(taxi_to_be_sent.toString().length() - 1), ' ');

		}
		Utils.printLocCatValue(TAG, "Removed Commas", taxi_to_be_sent.toString().trim());
		nooftaxi = passenger_customtaxitype.getChildCount();
		Utils.printLocCatValue(TAG, "No. Of Taxi", "" + nooftaxi);
		check_for_yellow_taxi(taxi_to_be_sent.toString().trim());
		check_Validations(taxi_to_be_sent.toString().trim(), is_reserved, reservedDate);

	}

	/**
	 * A substring test on the joined list, so any row with that type switches the whole booking to
	 * the domain with the fixed name below; if no domain has that name, domain_to_send keeps its
	 * previous value.
	 */
	public void check_for_yellow_taxi(String taxiToSend) {
		if (taxiToSend.toString().trim().contains("Yello Taxi")) {
			for (int i = 0; i < Domain_ArrayList.getInstance().size(); i++) {
				if (Domain_ArrayList.getInstance().get(i).getDomainname().equals("My Taxi Ride")) {
					Utils.printLocCatValue(TAG, "Domain Id In My Taxi Ride yellow taxi selected", Domain_ArrayList.getInstance().get(i).getId());
					passenger_company_Name.setText("My Taxi Ride");
					domain_to_send = Domain_ArrayList.getInstance().get(i).getId();
					break;
				}
			}
		} else {
			domain_to_send = Utils.getPassenger_Domain(preferences);
		}

	}

	/**
	 * Switches on resultCode rather than requestCode. Result code 1 carries a
	 * Favourite_Drivers_modal under "favDriver", and case 1 then runs on into the default case,
	 * which only breaks.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			case 1:
				Favourite_Drivers_modal favouriteDriverModal = (Favourite_Drivers_modal) data.getSerializableExtra("favDriver");
				Log.e(TAG, "Favorite Driver Info Id" + favouriteDriverModal.getTaxi_driver_info_id());
				// The driver's id goes into favouriteDriver for the request, while the button
				// shows getDriver_number; if that is empty the picker button shows again and the
				// row stays hidden.
				favouriteDriver = favouriteDriverModal.getTaxi_driver_info_id();

				btnFavDriverName.setTypeface(Utils.getAvailableFont(getApplicationContext()));
				strDriverName = favouriteDriverModal.getDriver_number();
				if (strDriverName.equalsIgnoreCase("")) {
					mLinearLayout.setVisibility(View.GONE);
					pick_favourite_driver.setVisibility(View.VISIBLE);
				} else {
					mLinearLayout.setVisibility(View.VISIBLE);
					pick_favourite_driver.setVisibility(View.GONE);
					btnFavDriverName.setText(strDriverName);
				}
				Log.i("DRIVER_NAME", strDriverName);
			default:
				break;

		}
	}

	/**
	 * The button text is saved as the driver name, with "Yes" while the driver row shows, and the
	 * chosen driver's id.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Reads the name from the button's text, so whatever the button shows is what onCreate
		// restores.
		strDriverName = btnFavDriverName.getText().toString();
		outState.putString("NAME", strDriverName);
		outState.putString("VISIBILITY", mLinearLayout.getVisibility() == View.VISIBLE ? "Yes" : "No");
		outState.putString("FAV_DRIVER", favouriteDriver);

		super.onSaveInstanceState(outState);
	}

	/**
	 * Posts a logout request as service 5; message 5 finishes this screen and opens
	 * PassengerMainActivity only when the reply message is exactly "Logged out successfully".
	 */
	public void Logout_User() {
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		try {
			JSONObject j = new JSONObject();
			j.put("user_id", Utils.getPassenger_Info_ID(preferences));
			j.put("usertype", "passenger");
			j.put("dbid", Utils.getDomainId(preferences));
			j.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
			new RestApiCallPost(AppConstants.LOGOUT_USER, this, j, 5, okHttpClient).start();
		} catch (Exception e) {
		}
	}

	/**
	 * Checks run in order and only the first failure is shown. Location 0.0 for both coordinates
	 * counts as no fix. When every check passes, one request is sent for each taxi row.
	 */
	public void check_Validations(String all_taxi_to_send, String reservedBooking, String reservedTime) {
		if (GetCoordinates.getLatitude(preferences) == 0.0 && GetCoordinates.getLongitude(preferences) == 0.0) {
			Utils.getAlertDialog(this, "Unbale to get Location.Please Try Again.", new Handler()).show();
		} else if (passenger_pickupAddress.getText().toString().trim().equals("")) {
			Utils.getAlertDialog(this, "Please Enter Pick Up Address.", new Handler()).show();
		} else if (passenger_dropOffAddress.getText().toString().trim().equals("")) {
			Utils.getAlertDialog(this, "Please Enter Drop Off Address.", new Handler()).show();
		} else if (passenger_pickupTime.getText().toString().trim().equals("")) {
			Utils.getAlertDialog(this, "Please Enter Full Pick Up Time.", new Handler()).show();
		} else if (passenger_company_Name.getText().toString().trim().equals("")) {
			Utils.getAlertDialog(this, "Please Select Company.", new Handler()).show();
		}

		else {
			for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {

				customTaxi = (PassengerCustomTaxi) passenger_customtaxitype.getChildAt(i);
				Utils.printLocCatValue(TAG, "Text of Button", "" + customTaxi.getSelected_Button().getText().toString());

				// Row 0 goes through submit, which shows the progress dialog, writes the booking
				// to preferences and uses service 1. The other rows go through submit1 as service
				// 2, whose replies only update the stored pid and interval call.
				if (i == 0) {
					submit(Utils.getDeviceToken(preferences), customTaxi.getSelected_Button().getText().toString().trim(), reservedBooking, reservedTime);
				} else {
					submit1(Utils.getDeviceToken(preferences), customTaxi.getSelected_Button().getText().toString().trim(), reservedBooking, reservedTime);
				}
			}
			// Cleared only after the loop, so every row's request carries the same favourite
			// driver id.
			favouriteDriver = "";

		}
	}

	/**
	 * Seats per type: Sedan 4, Minivan/SUV 7, Limosine 7, Minivan 7, SUV 7, Access_Ride 4,
	 * Luxury_Car 7, Luxury SUV 4. At most one test matches, and it adds to the running total the
	 * caller has reset.
	 */
	public void getTotalNumberOfTaxi(String passenger_taxiType) {
		if (passenger_taxiType.equals("Sedan")) {
			total_taxi_size = total_taxi_size + 4;
			Log.e(TAG, "Added 3 in taxi for sedan" + total_taxi_size);
		}
		if (passenger_taxiType.equals("Minivan/SUV")) {
			total_taxi_size = total_taxi_size + 7;
			Log.e(TAG, "Added 7 in taxi for Minivan/SUV" + total_taxi_size);
		}
		if (passenger_taxiType.equals("Limosine")) {
			total_taxi_size = total_taxi_size + 7;
			Log.e(TAG, "Added 7 in taxi for Limosine" + total_taxi_size);
		}

		if (passenger_taxiType.equals("Minivan")) {
			total_taxi_size = total_taxi_size + 7;
			Log.e(TAG, "Added 7 in taxi for Minivan" + total_taxi_size);
		}
		if (passenger_taxiType.equals("SUV")) {
			total_taxi_size = total_taxi_size + 7;
			Log.e(TAG, "Added 7 in taxi for SUV" + total_taxi_size);
		}

		if (passenger_taxiType.equals("Access_Ride")) {
			total_taxi_size = total_taxi_size + 4;
			Log.e(TAG, "Added 4 in taxi for Access_Ride" + total_taxi_size);
		}

		if (passenger_taxiType.equals("Luxury_Car")) {
			total_taxi_size = total_taxi_size + 7;
			Log.e(TAG, "Added 7 in taxi for Luxury_Car" + total_taxi_size);
		}

		if (passenger_taxiType.equals("Luxury SUV")) {
			total_taxi_size = total_taxi_size + 4;
			Log.e(TAG, "Added 4 in taxi for Luxury SUV" + total_taxi_size);
		}
	}

	public void removeTaxi() {
		if (no_passengert_to_go < total_taxi_size - 5) {
			total_taxi_size = total_taxi_size - 5;
			for (int i = 0; i < passenger_customtaxitype.getChildCount(); i++) {
				Utils.printLocCatValue(TAG, "layoutLength", "" + i);
				Utils.printLocCatValue(TAG, "passenger_customtaxitype.getChildCount()", "" + passenger_customtaxitype.getChildCount());
				Utils.printLocCatValue(TAG, "passenger_customtaxitype.getChildCount())-1", "" + (passenger_customtaxitype.getChildCount() - 1));
				if (i == passenger_customtaxitype.getChildCount() - 1) {
					Utils.printLocCatValue(TAG, "customTaxi", "" + customTaxi);
					Utils.printLocCatValue(TAG, "layoutLength", "" + i);
					passenger_customtaxitype.removeViewAt(i);

				}

			}
		}
	}

	/**
	 * Called once for DIALOG_LOGIN and then reused; for any other id it returns null, so no dialog
	 * appears.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DIALOG_LOGIN:
				LayoutInflater inflater = LayoutInflater.from(this);
				View textEntryView = inflater.inflate(R.layout.taxi_type, null);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setView(textEntryView);
				return builder.create();

		}
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			case DIALOG_LOGIN:
				// Listeners and fonts are set on every showing, so the radio buttons report to
				// this activity even when the dialog is reused.
				alertDialog = (AlertDialog) dialog;
				RadioButton sedan = (RadioButton) alertDialog.findViewById(R.id.sedan);
				RadioButton minivan = (RadioButton) alertDialog.findViewById(R.id.minivan);
				RadioButton suv = (RadioButton) alertDialog.findViewById(R.id.SUV);
				RadioButton singleminivan = (RadioButton) alertDialog.findViewById(R.id.singleminivan);

				sedan.setOnClickListener(this);
				minivan.setOnClickListener(this);
				suv.setOnClickListener(this);
				singleminivan.setOnClickListener(this);

				sedan.setTypeface(Utils.getAvailableFont(getApplicationContext()));
				minivan.setTypeface(Utils.getAvailableFont(getApplicationContext()));
				suv.setTypeface(Utils.getAvailableFont(getApplicationContext()));
				singleminivan.setTypeface(Utils.getAvailableFont(getApplicationContext()));

				break;

		}
	}

	/**
	 * Stores the row type, time and reserved flag in fields before the network check, because
	 * handler case 1 and save_job_in_database read them later.
	 */
	private void submit(final String regId, String taxi, String reservedBooking, String reservedTime) {
		this.taxiType = taxi;
		this.selectedTime = reservedTime;
		this.reservedType = reservedBooking;
		Log.e(TAG, "Taxi Type" + taxi);
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		// Cancelled by onResponse or onError for whichever reply comes first.
		dialog = Utils.showDialog("Getting Near By Driver........", this);
		try {
			JSONObject j = new JSONObject();
			j.put("current_latitude", GetCoordinates.getLatitude(preferences));
			j.put("current_longitude", GetCoordinates.getLongitude(preferences));
			j.put("passangerdeviceID", Utils.getDeviceUniqueId(getApplicationContext()));
			j.put("taxitype", taxiType);
			j.put("passangerdeviceToken", regId);
			j.put("pickupaddress", passenger_pickupAddress.getText().toString());
			j.put("pickuptime", selectedTime);
			j.put("noofpassanger", passenger_number.getText().toString());
			j.put("dropoflang", Utils.getPassenger_Drop_Off_longitude(preferences));
			j.put("dropoflat", Utils.getPassenger_Drop_Off_latitude(preferences));
			j.put("Name", Utils.getPassengerName(preferences) + " " + Utils.getPassengerLast_Name(preferences));
			j.put("ContactNo", Utils.getPassengerContact(preferences));
			j.put("CurrentAddress", "");
			j.put("DropAddress", Utils.getPassenger_Dro_Off_Address(preferences));
			j.put("ArrivalText", "");
			j.put("ShowDriver", "");
			j.put("Customer", Utils.getPassengerName(preferences) + " " + Utils.getPassengerLast_Name(preferences));
			j.put("Fare", "");
			j.put("Voucher", "");
			j.put("BaseNote", "");
			j.put("DriverNote", "");
			j.put("AutoAssign", "1");
			j.put("domainid", domain_to_send);
			j.put("devicetype", "android");
			j.put("AutoOffer", "1");
			j.put("allowPets", allowPet);
			j.put("allowChilds", allowChild);
			j.put("fav_driver", favouriteDriver);
			j.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
			j.put("nooftaxi", String.valueOf(nooftaxi));
			j.put("IsReserved", reservedBooking);
			j.put("allowsmoke", allowSmoke);
			j.put("alwCts", allowCat);
			j.put("crdType", "");

			j.put("pick_up_latitude", Utils.getPassenger_Pick_latitude(preferences));
			j.put("pick_up_longitude", Utils.getPassenger_Pick_longitude(preferences));

			// Copies the booking choices into preferences; only the first row does this, so those
			// preferences hold the first row's type.
			Utils.settaxiType(preferences, taxiType);
			Utils.setpickupTime(preferences, selectedTime);
			Utils.setPassNumber(preferences, passenger_number.getText().toString());
			Utils.setDomainSend(preferences, domain_to_send);
			Utils.setPet(preferences, allowPet);
			Utils.setCat(preferences, allowCat);
			Utils.setChild(preferences, allowChild);
			Utils.setfavDriver(preferences, favouriteDriver);
			Utils.setTaxiNumber(preferences, String.valueOf(nooftaxi));
			Utils.setIsReserved(preferences, reservedBooking);
			Utils.setSmoke(preferences, allowSmoke);

			j.put("dbid", Utils.getDomainId(preferences));
			j.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));

			// Service 1: onResponse sends message 1, 11 or 3 depending on the reply.
			new RestApiCallPost(AppConstants.TOKENURL, this, j, 1, okHttpClient).start();

		} catch (Exception e) {
		}
	}

	/**
	 * Builds the same body as submit but shows no progress dialog, writes no preferences and posts
	 * as service 2.
	 */
	private void submit1(final String regId, String taxi, String reservedBooking, String reservedTime) {
		this.taxiType = taxi;
		this.selectedTime = reservedTime;
		this.reservedType = reservedBooking;
		Log.e(TAG, "Taxi Type" + taxi);
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		try {
			JSONObject j = new JSONObject();
			j.put("current_latitude", GetCoordinates.getLatitude(preferences));
			j.put("current_longitude", GetCoordinates.getLongitude(preferences));
			j.put("passangerdeviceID", Utils.getDeviceUniqueId(getApplicationContext()));
			j.put("taxitype", taxiType);
			j.put("passangerdeviceToken", regId);
			j.put("pickupaddress", passenger_pickupAddress.getText().toString());
			j.put("pickuptime", selectedTime);
			j.put("noofpassanger", passenger_number.getText().toString());
			j.put("dropoflang", Utils.getPassenger_Drop_Off_longitude(preferences));
			j.put("dropoflat", Utils.getPassenger_Drop_Off_latitude(preferences));
			j.put("Name", Utils.getPassengerName(preferences) + " " + Utils.getPassengerLast_Name(preferences));
			j.put("ContactNo", Utils.getPassengerContact(preferences));
			j.put("CurrentAddress", "");
			j.put("DropAddress", Utils.getPassenger_Dro_Off_Address(preferences));
			j.put("ArrivalText", "");
			j.put("ShowDriver", "");
			j.put("Customer", Utils.getPassengerName(preferences) + " " + Utils.getPassengerLast_Name(preferences));
			j.put("Fare", "");
			j.put("Voucher", "");
			j.put("BaseNote", "");
			j.put("DriverNote", "");
			j.put("AutoAssign", "1");
			j.put("domainid", domain_to_send);
			j.put("devicetype", "android");
			j.put("AutoOffer", "1");
			j.put("allowPets", allowPet);
			j.put("allowChilds", allowChild);
			j.put("fav_driver", favouriteDriver);
			j.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
			j.put("nooftaxi", String.valueOf(nooftaxi));
			j.put("IsReserved", reservedBooking);
			j.put("allowsmoke", allowSmoke);
			j.put("alwCts", allowCat);
			j.put("crdType", "");
			j.put("pick_up_latitude", Utils.getPassenger_Pick_latitude(preferences));
			j.put("pick_up_longitude", Utils.getPassenger_Pick_longitude(preferences));
			j.put("dbid", Utils.getDomainId(preferences));
			j.put("sessionid", Utils.encryptionMethod("SESSION_SALT_PLACEHOLDER" + UUID.randomUUID().toString()));
			new RestApiCallPost(AppConstants.TOKENURL, this, j, 2, okHttpClient).start();

		} catch (Exception e) {
		}
	}

	/**
	 * _id of the saved row being resent, read in getReservedList and used to delete that row.
	 */
	private String id_to_del;

	/**
	 * Created with the activity on the main thread. All replies reach the UI through these message
	 * codes: 1 starts the accepted-driver poll and opens Timer_Dialog, 2 reports an empty reply, 3
	 * offers to save the job, 11 shows the server's no-job message, and 4, 5 and 6 parse the reply
	 * that the message carries.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		// Every message first stores its object in response, which cases 4, 5 and 6 then parse.
		@Override
		public void handleMessage(Message msg) {
			response = (String) msg.obj;

			switch (msg.what) {

				case 1:
					// IntervalCallService is started only if isMyServiceRunning finds no running
					// instance, so repeated bookings do not start it twice.
					if (!isMyServiceRunning()) {
						startService(new Intent(getApplicationContext(), IntervalCallService.class));
					}
					// The extras come from the shared fields, so they describe the last row that
					// was submitted.
					Intent intent = new Intent(getApplicationContext(), Timer_Dialog.class);
					intent.putExtra("taxiType", taxiType);
					intent.putExtra("passenger_pickupAddress", passenger_pickupAddress.getText().toString());
					intent.putExtra("selectedTime", selectedTime);
					intent.putExtra("passenger_number", passenger_number.getText().toString());
					intent.putExtra("domain_to_send", domain_to_send);
					intent.putExtra("allowPet", allowPet);
					intent.putExtra("allowCat", allowCat);
					intent.putExtra("allowChild", allowChild);
					intent.putExtra("favouriteDriver", favouriteDriver);
					intent.putExtra("reservedType", reservedType);
					intent.putExtra("allowSmoke", allowSmoke);
					intent.putExtra("nooftaxi", String.valueOf(nooftaxi));

					startActivity(intent);
					break;

				case 2:
					Utils.getAlertDialog(PassengerTripDetailsActivity.this, "No Response from server.Please Try Later.", new Handler()).show();
					break;

				case 3:
					// A save dialog already showing is dismissed before a new one opens, so only
					// one shows at a time.
					if (save_job_dialog != null && save_job_dialog.isShowing()) {
						save_job_dialog.dismiss();
					}
					save_job_dialog = new Save_job_Dialog(PassengerTripDetailsActivity.this);
					save_job_dialog.show();
					break;

				case 11:
					// strMessage is set by onResponse before message 11 is sent, so the alert
					// shows the server's text.
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(PassengerTripDetailsActivity.this);
					alertDialog.setTitle("Alert!");
					alertDialog.setMessage(strMessage).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// let the passenger pick another favourite driver
							pick_favourite_driver.setVisibility(View.GONE);
							playSelectSound();
							Intent mIntent_favDriver = new Intent(getApplicationContext(), Favourite_Driver.class);
							mIntent_favDriver.putExtra("selectDriver", true);
							startActivityForResult(mIntent_favDriver, 1);
						}
					}).setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// If this button is clicked, just
							// close the dialog box and do
							// nothing
							dialog.cancel();
						}
					});
					// Show the alert
					alertDialog.create().show();
					break;

				case 4:

					try {
						// Parses the reply that this message carried.
						JSONObject jsonObject = new JSONObject(response);
						// Price-only success is the lowercase "success", while booking replies are
						// tested for "Success".
						if (jsonObject.getString("message").equals("success")) {
							Log.e(TAG, "Price Only Mesaage" + jsonObject.getString("message"));
							Toast.makeText(getApplicationContext(), "You have Successfully requested for Price Only !!", 0).show();
							Utils.setPassenger_Interval_Call(preferences, "1");
							Intent intentInfo = new Intent(PassengerTripDetailsActivity.this, Timer_Dialog.class);
							startActivity(intentInfo);

						} else {
							Utils.getAlertDialog(PassengerTripDetailsActivity.this, "Please Try Later.", new Handler()).show();
						}
					} catch (Exception e) {
					}
					break;

				case 5:

					try {

						JSONObject jsonObject = new JSONObject(response);
						if (jsonObject.getString("message").equals("Logged out successfully")) {

							finish();
							Intent intent2 = new Intent(getApplicationContext(), PassengerMainActivity.class);
							startActivity(intent2);
						} else {
							Utils.getAlertDialog(PassengerTripDetailsActivity.this, "Please Try Later.", new Handler()).show();
						}

					} catch (Exception e) {
						Utils.getAlertDialog(PassengerTripDetailsActivity.this, "Please Try Later.", new Handler()).show();
					}
					break;

				case 6:

					try {
						// Parsed only when the reply has a "Data" key; any other reply or a parse
						// error leaves Domain_ArrayList as it was.
						if (new JSONObject(response).has("Data")) {
							ParsingUtils.parseDomainListData(response, getApplicationContext());
						}
					} catch (Exception e) {
					}
					break;

			}
		}
	};

	String response;

	/**
	 * Cancels the progress dialog for every reply and then routes by service number: 1 first row,
	 * 2 other rows, 4 price only, 5 logout, 6 domain list, 7 resent saved job.
	 */
	@Override
	public void onResponse(String response, int serviceNo) {
		if (null != dialog && dialog.isShowing())
			dialog.cancel();
		switch (serviceNo) {

			case 1:

				Utils.printLocCatValue(TAG, "Response of Near By Driver&&&&&&&&&&&&&&&&&", response.toString());

				// An empty body becomes message 2, the "No Response" alert.
				if (response.length() == 0) {
					handler.obtainMessage(2, response).sendToTarget();
				} else
					try {
						JSONObject j = new JSONObject(response.toString());

						// The pid and interval call are stored before message 1 starts
						// IntervalCallService and opens Timer_Dialog.
						if (j.getString("message").equals("Success")) {
							String message = j.getString("message");
							Utils.printLocCatValue(TAG, "Message", message);
							String intervalcall = j.getString("intervalcall");
							Utils.printLocCatValue(TAG, "intervalcall", intervalcall);
							String pid = j.getString("pid");
							Utils.printLocCatValue(TAG, "pid", "" + pid);
							if (null != dialog && dialog.isShowing()) {
								dialog.cancel();
							}
							Utils.setPassenger_P_Id(preferences, pid);
							Utils.setPassenger_Interval_Call(preferences, intervalcall);
							handler.obtainMessage(1, response).sendToTarget();

						} else if (j.getString("status").equals("nojob")) {
							strMessage = j.getString("message");
							handler.obtainMessage(11, response).sendToTarget();
						} else {

							handler.obtainMessage(3, response).sendToTarget();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				break;

			// Replies for the extra rows change no UI; each successful reply overwrites the stored
			// pid, so the last reply processed wins.
			case 2:

				Utils.printLocCatValue(TAG, "Response of Near By Driver&&&&&&&&&&&&&&&&&", response.toString());
				if (response.length() != 0) {
					try {
						JSONObject j = new JSONObject(response.toString());
						if (j.getString("message").equals("Success")) {
							String message = j.getString("message");
							Utils.printLocCatValue(TAG, "Message", message);
							String intervalcall = j.getString("intervalcall");
							String pid = j.getString("pid");
							Utils.setPassenger_P_Id(preferences, pid);
							Utils.setPassenger_Interval_Call(preferences, intervalcall);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				break;
			case 4:

				Utils.printLocCatValue(TAG, "Response oif Price Only  &&&&&&&&&&&&&&&&&", response.toString());
				handler.obtainMessage(4, response).sendToTarget();

				break;

			case 5:

				handler.obtainMessage(5, response).sendToTarget();

				break;
			case 6:

				Utils.printLocCatValue(TAG, "Domain List In Passenger Trip Details", response);
				handler.obtainMessage(6, response).sendToTarget();

				break;

			// Handled like service 1 but with no no-job branch: any reply other than "Success"
			// offers to save the job again.
			case 7:

				Utils.printLocCatValue(TAG, "Response of Near By Driver&&&&&&&&&&&&&&&&&", response.toString());

				if (response.length() == 0) {
					handler.obtainMessage(2, response).sendToTarget();
				} else
					try {
						JSONObject j = new JSONObject(response.toString());

						if (j.getString("message").equals("Success")) {
							String message = j.getString("message");
							Utils.printLocCatValue(TAG, "Message", message);
							String intervalcall = j.getString("intervalcall");
							String pid = j.getString("pid");
							Utils.printLocCatValue(TAG, "pid", "" + pid);
							if (null != dialog && dialog.isShowing()) {
								dialog.cancel();
							}
							Utils.setPassenger_P_Id(preferences, pid);
							Utils.setPassenger_Interval_Call(preferences, intervalcall);
							handler.obtainMessage(1, response).sendToTarget();

						} else {

							handler.obtainMessage(3, response).sendToTarget();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				break;
		}

	}

	/**
	 * Matches the fully qualified class name as a string, so renaming or moving
	 * IntervalCallService needs this literal to change with it.
	 */
	private boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.torvira.serviceIntervalCall.IntervalCallService".equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same response for every service number: the progress dialog closes and a generic "No
	 * Response" alert shows.
	 */
	@Override
	public void onError(String errorMessage) {
		Utils.dismissDialog(dialog);
		Utils.getAlertDialog(this, "No Response from server.Please Try Later.", new Handler()).show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Every box is re-read on each change, not only the one that changed; each flag follows its box.
		allowChild = child_passenger.isChecked() ? "1" : "0";
		allowPet = pet_passenger.isChecked() ? "1" : "0";
		allowCat = cat_passenger.isChecked() ? "1" : "0";
		// Each checked option box plays the sound, so one change can play it several times.
		if (child_passenger.isChecked()) {
			playSelectSound();
		}

		if (pet_passenger.isChecked()) {
			playSelectSound();
		}
		if (cat_passenger.isChecked()) {
			playSelectSound();
		}

		// Exactly one of the two smoke tests passes, so allowSmoke is set on every change and at
		// least one sound plays.
		if (smoke_passenger.isChecked()) {
			allowSmoke = "1";
			playSelectSound();
		}

		if (!smoke_passenger.isChecked()) {
			allowSmoke = "0";
			playSelectSound();
		}

	}

	/**
	 * Stores the last submitted booking in the Save_Job table. The column names must match those
	 * read back in getReservedList. The AllowPets and AllowChilds columns are resent as allowPets
	 * and allowChilds, like a live booking.
	 */
	public void save_job_in_database() {

		ContentValues value = new ContentValues();
		// Column names here must match those getReservedList reads; AllowPets and AllowChilds use
		// capitals that getReservedList maps back.
		value.put("current_latitude", GetCoordinates.getLatitude(preferences));
		value.put("current_longitude", GetCoordinates.getLongitude(preferences));
		value.put("passangerdeviceID", Utils.getDeviceUniqueId(getApplicationContext()));
		value.put("taxitype", taxiType);
		value.put("passangerdeviceToken", Utils.getDeviceToken(preferences));
		value.put("pickupaddress", passenger_pickupAddress.getText().toString());
		value.put("pickuptime", selectedTime);
		value.put("noofpassanger", passenger_number.getText().toString());
		value.put("dropoflang", Utils.getPassenger_Drop_Off_longitude(preferences));
		value.put("dropoflat", Utils.getPassenger_Drop_Off_latitude(preferences));
		value.put("Name", Utils.getPassengerName(preferences) + " " + Utils.getPassengerLast_Name(preferences));
		value.put("ContactNo", Utils.getPassengerContact(preferences));
		value.put("CurrentAddress", "");
		value.put("DropAddress", Utils.getPassenger_Dro_Off_Address(preferences));
		value.put("ArrivalText", "");
		value.put("ShowDriver", "");
		value.put("Customer", Utils.getPassengerName(preferences) + " " + Utils.getPassengerLast_Name(preferences));
		value.put("Fare", "");
		value.put("Voucher", "");
		value.put("BaseNote", "");
		value.put("DriverNote", "");
		value.put("AutoAssign", "1");
		value.put("domainid", domain_to_send);
		value.put("devicetype", "android");
		value.put("AutoOffer", "1");
		value.put("AllowPets", allowPet);
		value.put("AllowChilds", allowChild);
		value.put("fav_driver", favouriteDriver);
		value.put("passanger_id", Utils.getPassenger_Info_ID(preferences));
		value.put("nooftaxi", String.valueOf(nooftaxi));
		// reservedType comes from the last submit, so the saved job keeps the book-now or reserved
		// flag of that request.
		value.put("IsReserved", reservedType);
		value.put("allowsmoke", allowSmoke);
		value.put("pick_up_latitude", Utils.getPassenger_Pick_latitude(preferences));
		value.put("pick_up_longitude", Utils.getPassenger_Pick_longitude(preferences));
		getContentResolver().insert(ContentProviderDatabase.Save_Job.CONTENT_URI, value);
		// The query only logs the row count after the insert.
		Cursor cursor = getContentResolver().query(ContentProviderDatabase.Save_Job.CONTENT_URI, null, null, null, null);
		Log.e("Cursor Count after inserting into Table@@@@@@@@@@", "" + cursor.getCount());
		if (null != cursor) {
			cursor.close();
		}
	}

	/**
	 * Posted on handler by the save-job button, so it runs ten minutes later on the handler's
	 * thread and resends every saved job.
	 */
	@Override
	public void run() {
		Get_data_from_database();

	}

	@Override
	protected void onDestroy() {
		// The ten-minute resend posted by the save-job button must not run on a closed screen.
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	/**
	 * Walks every saved row; getReservedList deletes each row and posts it as service 7, so the
	 * table empties as long as the network is up.
	 */
	public void Get_data_from_database() {
		Cursor cursor = getContentResolver().query(ContentProviderDatabase.Save_Job.CONTENT_URI, null, null, null, null);
		Log.e("Cursor Count in Save job", "" + cursor.getCount());
		if (cursor.getCount() > 0) {

			while (cursor.moveToNext()) {
				getReservedList(cursor);
			}

		}
		cursor.close();

	}

	public void getReservedList(Cursor cursor) {
		if (null == cursor)
			return;

		// Without a network the method returns before the delete, so the row stays for a later
		// resend.
		if (!Utils.isNetWorking(getApplicationContext())) {
			Utils.getAlertDialog(this, getString(R.string.no_internet_connection), new Handler()).show();
			return;
		}
		// Each resent row replaces the progress dialog of the one before, leaving a single dialog
		// that onResponse cancels.
		Utils.dismissDialog(dialog);
		dialog = Utils.showDialog("Getting Near By Driver........", this);
		try {

			id_to_del = cursor.getString(cursor.getColumnIndex("_id"));

			JSONObject j = new JSONObject();
			j.put("current_latitude", cursor.getString(cursor.getColumnIndex("current_latitude")));
			j.put("current_longitude", cursor.getString(cursor.getColumnIndex("current_longitude")));
			j.put("passangerdeviceID", cursor.getString(cursor.getColumnIndex("passangerdeviceID")));
			j.put("taxitype", cursor.getString(cursor.getColumnIndex("taxitype")));
			j.put("passangerdeviceToken", cursor.getString(cursor.getColumnIndex("passangerdeviceToken")));
			j.put("pickupaddress", cursor.getString(cursor.getColumnIndex("pickupaddress")));
			j.put("pickuptime", cursor.getString(cursor.getColumnIndex("pickuptime")));
			j.put("noofpassanger", cursor.getString(cursor.getColumnIndex("noofpassanger")));
			j.put("dropoflang", cursor.getString(cursor.getColumnIndex("dropoflang")));
			j.put("dropoflat", cursor.getString(cursor.getColumnIndex("dropoflat")));
			j.put("Name", cursor.getString(cursor.getColumnIndex("Name")));
			j.put("ContactNo", cursor.getString(cursor.getColumnIndex("ContactNo")));
			j.put("CurrentAddress", "");
			j.put("DropAddress", cursor.getString(cursor.getColumnIndex("DropAddress")));
			j.put("ArrivalText", "");
			j.put("ShowDriver", "");
			j.put("Customer", cursor.getString(cursor.getColumnIndex("Customer")));
			j.put("Fare", "");
			j.put("Voucher", "");
			j.put("BaseNote", "");
			j.put("DriverNote", "");
			j.put("AutoAssign", "1");
			j.put("domainid", cursor.getString(cursor.getColumnIndex("domainid")));
			j.put("devicetype", "android");
			j.put("AutoOffer", "1");
			j.put("allowPets", cursor.getString(cursor.getColumnIndex("AllowPets")));
			j.put("allowChilds", cursor.getString(cursor.getColumnIndex("AllowChilds")));
			j.put("fav_driver", cursor.getString(cursor.getColumnIndex("fav_driver")));
			j.put("passanger_id", cursor.getString(cursor.getColumnIndex("passanger_id")));
			j.put("nooftaxi", cursor.getString(cursor.getColumnIndex("nooftaxi")));
			j.put("IsReserved", cursor.getString(cursor.getColumnIndex("IsReserved")));
			j.put("allowsmoke", cursor.getString(cursor.getColumnIndex("allowsmoke")));
			j.put("pick_up_latitude", cursor.getString(cursor.getColumnIndex("pick_up_latitude")));
			j.put("pick_up_longitude", cursor.getString(cursor.getColumnIndex("pick_up_longitude")));

			// The row is deleted before its request goes out; if the resent reply is not a
			// success, case 7 raises message 3, which offers to save the job again.
			if (cursor.getCount() > 0 && id_to_del.equals(cursor.getString(cursor.getColumnIndex("_id")))) {
				getContentResolver().delete(ContentProviderDatabase.Save_Job.CONTENT_URI, "_id=" + id_to_del, null);
			}

			// Service 7: a successful reply is handled like a first-row booking and opens
			// Timer_Dialog.
			new RestApiCallPost(AppConstants.TOKENURL, this, j, 7, okHttpClient).start();

		} catch (Exception e) {
		}
	}

	/**
	 * Plays the select sound and releases the player once the sound ends.
	 */
	private void playSelectSound() {
		Utils.playSound(getApplicationContext(), R.raw.select);
	}
}
