/*
 * Builds the add-favourite-address form and leaves all button handling to the owning
 * Passenger_favourite_Address activity, which reads the typed values back through the static
 * getters. The constructor inflates the layout, starts a location lookup and wires save and cancel
 * to the activity.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.torvira.norrilio.Passenger_favourite_Address;
import com.torvira.norrilio.R;

public class Favourite_address_Dialog extends Dialog {
	
	private Activity object;
	private TextView pick_up;
	/**
	 * These fields are static, so each new dialog overwrites them: the getters return the fields
	 * of the most recently built dialog, and null before any dialog has been built.
	 */
	private static EditText add_address,add_location,add_city,add_state,add_zip;
	
	private Button save_address,cancel_favourite;
	private SharedPreferences preferences;
	private String address_to_Save,response;
	public Passenger_favourite_Address activity;
	
	
	public Favourite_address_Dialog(Passenger_favourite_Address context,Passenger_favourite_Address activity) {
		super(context);
		object =  context;
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.add_favourite_address);	
		
		GetCoordinates.getCurrentLocation(context,context);
		preferences = object.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
		
		add_address = (EditText)findViewById(R.id.add_address);
		add_location = (EditText)findViewById(R.id.add_location);
		add_city = (EditText)findViewById(R.id.add_city);
		add_state = (EditText)findViewById(R.id.add_state);
		add_zip = (EditText)findViewById(R.id.add_zip);
		save_address = (Button)findViewById(R.id.save_address);
		cancel_favourite = (Button)findViewById(R.id.cancel_favourite);
		
		// The activity receives both clicks; the dialog itself has no click handling of its own.
		save_address.setOnClickListener(activity);
		cancel_favourite.setOnClickListener(activity);
	}

	public static EditText get_address_edit(){
		return add_address;
	}
	public static EditText get_location_edit(){
		return add_location;
	}
	public static EditText get_city_edit(){
		return add_city;
	}
	public static EditText get_state_edit(){
		return add_state;
	}
	/**
	 * Returns the zip field, not a state field.
	 */
	public static EditText get_state_Zip(){
		return add_zip;
	}

	

}
