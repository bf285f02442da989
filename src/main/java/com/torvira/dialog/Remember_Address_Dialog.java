/*
 * A dialog that shows an address text and a label, with a checkbox that saves whether the
 * passenger wants addresses remembered. Each of the three constructors, one per host activity,
 * stores its arguments, runs get_Basic_set_up and then loads the shared preferences. Only the
 * settings constructor sets the checkbox from the stored value. Toggling the box writes
 * "rememberme" or an empty string back to the preferences, and the cancel button closes the
 * dialog.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.Passenger_DropOff_Location;
import com.torvira.norrilio.Passenger_Settings_Activity;
import com.torvira.norrilio.R;
import com.torvira.norrilio.passengerCurrentLocationActivity;

public class Remember_Address_Dialog extends Dialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	private Button cancel_remember_address;
	private CheckBox rememberme;
	private Activity context;
	private TextView enter_address,rememberAddress_button,select_from_map;
	private String recievedString,button;
	/**
	 * Static and reassigned by every constructor; onCheckedChanged writes through it, so it must
	 * be set before the user can toggle the box.
	 */
	private static SharedPreferences preferences;

	/**
	 * @param context
	 *            This Constructor use in Passenger Setting Activity
	 */
	public Remember_Address_Dialog(Passenger_Settings_Activity context,String recievedString) {
		super(context);
		this.context = context;
		this.recievedString=recievedString;
		get_Basic_set_up();
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		// A stored empty string unchecks the box and "rememberme" checks it; any other value keeps
		// the layout's default state.
		if (Utils.getPassengerRemember_Address(preferences).equals("")) {
			rememberme.setChecked(false);
		} else if (Utils.getPassengerRemember_Address(preferences).equals("rememberme")) {
			rememberme.setChecked(true);
		}
	}

	/**
	 * @param context
	 *            This Constructor use in PassengerCurrentLocationActivity
	 *            Activity
	 */
	public Remember_Address_Dialog(passengerCurrentLocationActivity context,String recievedString,String button) {
		super(context);
		this.context = context;
		this.recievedString=recievedString;
		this.button=button;
		get_Basic_set_up();
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
	}
	
	public Remember_Address_Dialog(Passenger_DropOff_Location context,String recievedString,String button) {
		super(context);
		this.context = context;
		this.recievedString=recievedString;
		this.button=button;
		get_Basic_set_up();
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
	}
	
	

	/**
	 * recievedString and button must already be assigned, because they are copied into the two
	 * TextViews here. The keep-screen-on flag is added to the host activity's window, not to the
	 * dialog's window.
	 */
	public void get_Basic_set_up() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.remember_address);
		enter_address=(TextView)findViewById(R.id.enter_address);
		select_from_map=(TextView)findViewById(R.id.select_from_map);
		cancel_remember_address = (Button) findViewById(R.id.cancel_remember_address);
		rememberme = (CheckBox) findViewById(R.id.rememberme);
		cancel_remember_address.setOnClickListener(this);
		rememberme.setOnCheckedChangeListener(this);
		enter_address.setText(recievedString);
		rememberAddress_button=(TextView)findViewById(R.id.rememberAddress_button);
		rememberAddress_button.setText(button);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the checkbox rather than the isChecked argument; the two always agree, so exactly
		// one of the two writes runs on each change.
		if (rememberme.isChecked()) {
			Log.e("Check Box is On", "");
			Utils.setPassengerRemember_Address(preferences, "rememberme");

		}
		if (!rememberme.isChecked()) {
			Log.e("Check Box is Off", "");
			Utils.setPassengerRemember_Address(preferences, "");
		}
	}

	@Override
	public void onClick(View v) {
		// Only the cancel button has a listener in this dialog, so every other id falls through
		// without any action.
		switch (v.getId()) {
		
		case R.id.cancel_remember_address:
			dismiss();
			break;

		default:
			break;
		}
	}

}
