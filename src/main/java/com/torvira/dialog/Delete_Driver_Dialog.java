/*
 * Untitled confirmation dialog from the delete_dialog layout, opened over Favourite_Driver. Its
 * delete and cancel buttons hand every click to that activity, whose onClick must tell the two
 * apart by view id and dismiss the dialog. The dialog itself handles no clicks.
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

public class Delete_Driver_Dialog extends Dialog{

	private Button delete_add,cancel_add;
	private Favourite_Driver context;
	/**
	 * Static, so every instance shares the reference assigned last.
	 */
	private static SharedPreferences preferences;

	public Delete_Driver_Dialog(Favourite_Driver context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.delete_dialog);
		
		GetCoordinates.getCurrentLocation(context, context);
		
		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);
		
		// These ids are the same as in the address variant, so the host's onClick matches
		// delete_add and cancel_add.
		delete_add = (Button)findViewById(R.id.delete_add);
		cancel_add = (Button)findViewById(R.id.cancel_add);
		
		delete_add.setOnClickListener(context);
		cancel_add.setOnClickListener(context);

	
	}
}
