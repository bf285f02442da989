/*
 * A search dialog without a title bar for the passenger's current-location screen, with location,
 * state and city fields and Cancel and Submit buttons. The owning passengerCurrentLocationActivity
 * receives clicks on both buttons and can read the entries through the static getters. Building
 * the dialog also calls GetCoordinates with that activity and sets the app font on each field.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.torvira.norrilio.passengerCurrentLocationActivity;

public class Passenger_SearchBar extends Dialog {
	private Button btnCancel, btnSubmit;
	private passengerCurrentLocationActivity currentLocationActivity;
	/**
	 * Shared by all instances: each new dialog overwrites these fields, so the getters return the
	 * latest dialog's fields, and null until a dialog has been constructed.
	 */
	private static EditText editLocation, editState, editCity;
	private SharedPreferences preferences;

	public Passenger_SearchBar(passengerCurrentLocationActivity context) {
		super(context);
		this.currentLocationActivity = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.dialog_search_pinnum);
		GetCoordinates.getCurrentLocation(context, context);
		preferences = currentLocationActivity.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		// Both buttons report to the same activity listener, which has to tell them apart by view
		// id.
		btnCancel = (Button) findViewById(R.id.btn_Cancel);
		btnCancel.setOnClickListener(currentLocationActivity);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(currentLocationActivity);
		editLocation = (EditText) findViewById(R.id.editLocation);
		editState = (EditText) findViewById(R.id.editState);
		editCity = (EditText) findViewById(R.id.editCity);
		editLocation.setTypeface(( Utils.getAvailableFont(currentLocationActivity)));
		editState.setTypeface(( Utils.getAvailableFont(currentLocationActivity)));
		editCity.setTypeface(( Utils.getAvailableFont(currentLocationActivity)));
	}
	public static EditText getEditLocation() {
		return editLocation;
	}
	public static EditText getEditState() {
		return editState;
	}
	public static EditText getEditCity() {
		return editCity;
	}
}
