/*
 * Untitled dialog from the delette_update_driver_dialog layout, opened over Favourite_Driver,
 * offering to update or delete a favourite driver. Both buttons forward their clicks to the host
 * activity. The host separates them by the ids update_favourite_driver and delete_favourite_driver
 * and must dismiss the dialog itself.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.GetCoordinates;
import com.torvira.norrilio.Favourite_Driver;
import com.torvira.norrilio.R;

public class Delete_Update_Driver  extends Dialog{

	private Button delete_favourite_driver,update_favourite_driver;
	private Favourite_Driver context;
	/**
	 * An instance field, so each dialog keeps its own reference.
	 */
	private SharedPreferences preferences;
	
	public Delete_Update_Driver(Favourite_Driver context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.delette_update_driver_dialog);
		
		GetCoordinates.getCurrentLocation(context, context);
		
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);
		
		update_favourite_driver = (Button)findViewById(R.id.update_favourite_driver);
		delete_favourite_driver = (Button)findViewById(R.id.delete_favourite_driver);
		
		// The host is passed as the listener, so it must implement View.OnClickListener.
		update_favourite_driver.setOnClickListener(context);
		delete_favourite_driver.setOnClickListener(context);
		
	}
}
