/*
 * Untitled dialog from the del_update_dialog layout, opened over Passenger_favourite_Address,
 * offering to update or delete a favourite address. Both buttons route their clicks to the host
 * activity, which tells them apart by the ids update_favourite_address and
 * delete_favourite_address and is also responsible for dismissing the dialog.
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
import com.torvira.norrilio.Passenger_favourite_Address;
import com.torvira.norrilio.R;

public class Delete_Update_Dialog extends Dialog{

	private Button delete_favourite_address,update_favourite_address;
	private Passenger_favourite_Address context;
	/**
	 * An instance field here, unlike the static field in the delete-only dialogs.
	 */
	private SharedPreferences preferences;
	
	public Delete_Update_Dialog(Passenger_favourite_Address context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.del_update_dialog);
		
		GetCoordinates.getCurrentLocation(context, context);
		
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);
		
		update_favourite_address = (Button)findViewById(R.id.update_favourite_address);
		delete_favourite_address = (Button)findViewById(R.id.delete_favourite_address);
		
		// The host is passed as the listener, so it must implement View.OnClickListener.
		update_favourite_address.setOnClickListener(context);
		delete_favourite_address.setOnClickListener(context);
		
	}
}
