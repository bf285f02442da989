/*
 * A dialog for entering a driver number to save as a favourite. Its save and cancel buttons send
 * their clicks to the Favourite_Driver activity, which must therefore implement
 * View.OnClickListener. The activity reads the typed number through the static accessor.
 */
package com.torvira.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.Favourite_Driver;
import com.torvira.norrilio.R;

public class Save_Driver_Dialog extends Dialog {
	private Button save_driver, cancel_driver;
	private Favourite_Driver object;
	private SharedPreferences preferences;
	/**
	 * Static, so it always points to the input field of the most recently built dialog;
	 * get_add_driver_Number_Edit returns that field.
	 */
	private static EditText add_driver_number;
	private TextView textsave;

	public Save_Driver_Dialog(Favourite_Driver context) {
		super(context);
		object=context;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.save_fav_driver);
		GetCoordinates.getCurrentLocation(context, context);
		preferences = object.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
		add_driver_number=(EditText)findViewById(R.id.add_driver_number);
		textsave=(TextView)findViewById(R.id.textsave);
		save_driver=(Button)findViewById(R.id.save_driver);
		cancel_driver=(Button)findViewById(R.id.cancel_driver);
		// Clicks are handled by the hosting Favourite_Driver activity
		save_driver.setOnClickListener(object);
		cancel_driver.setOnClickListener(object);
		// Both text views use the font returned by Utils.getAvailableFont for the host activity.
		add_driver_number.setTypeface(Utils.getAvailableFont(object));
		textsave.setTypeface(Utils.getAvailableFont(object));
		
	}
	public static EditText get_add_driver_Number_Edit(){
		return add_driver_number;
	}

}
