/*
 * Activity with location, state and city fields that can join them into one address string and
 * look it up with the platform Geocoder. Cancel finishes the activity.
 * Get_Coordinates_from_Location is public and is not reached from the click handler, so the lookup
 * runs only when something calls it. The latitude and longitude it reads are not stored anywhere.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import java.util.List;
import java.util.Locale;

public class Dialog_Passenger_SearchBar extends Activity implements
		 OnClickListener {

	private Button btnCancel, btnSubmit;


	private EditText editLocation, editState, editCity;
	/**
	 * Holds the address most recently built by Get_Coordinates_from_Location.
	 */
	String strFullAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Mint.leaveBreadcrumb(getClass().getSimpleName());

		setContentView(R.layout.dialog_search_pinnum);

		initial(savedInstanceState);
	}

	private void initial(Bundle savedInstanceState) {
		btnCancel = (Button) findViewById(R.id.btn_Cancel);
		btnCancel.setOnClickListener(this);

		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		
		editLocation = (EditText) findViewById(R.id.editLocation);
		editState = (EditText) findViewById(R.id.editState);
		editCity = (EditText) findViewById(R.id.editCity);



	}

	@Override
	public void onClick(View v) {
		// Only the cancel id is matched; a submit click reaches this switch and falls through with
		// no action.
		switch (v.getId()) {
		case R.id.btn_Cancel:
			finish();
			break;
			 

		}

	}
	
	public void Get_Coordinates_from_Location() {
		// The parts are joined in the order location, state, city, separated by ", " with empty parts skipped. For example,
		// "Main St", "Ohio", "Columbus" becomes "Main St, Ohio, Columbus".
		strFullAddress = joinAddressParts(editLocation.getText().toString().trim(), editState.getText().toString().trim(), editCity.getText().toString().trim());
		// Results are requested in the device's default locale.
		Geocoder coder = new Geocoder(this, Locale.getDefault());
		List<Address> address;
		
		// An empty join means all three fields were blank after trimming, and in that case the
		// lookup is skipped.
		if (!strFullAddress.equalsIgnoreCase("")) {
			try {
				// Asks for at most one match; the call runs synchronously on the calling thread.
				address = coder.getFromLocationName(strFullAddress, 1);	
				
				// An empty result list makes this get(0) throw before the size check below runs;
				// the catch block then prints the stack trace, as it does for any geocoder
				// exception.
				Address location = address.get(0);
			
				if (address.size() > 0) {
					address.get(0).getLatitude();
				    address.get(0).getLongitude();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Skips zero-length parts so no doubled separators appear: "", "Ohio", "" gives "Ohio", and
	 * three empty parts give "". Every part must be non-null, because length is called on each
	 * one.
	 */
	private static String joinAddressParts(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (part.length() > 0) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(part);
			}
		}
		return sb.toString();
	}



}
