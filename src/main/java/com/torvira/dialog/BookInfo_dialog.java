/*
 * Untitled dialog shown over PassengerTripDetailsActivity with a "remember me" check box and a
 * cancel button. The box's state is saved through Utils into the NORRILIO_PREFERENCES file:
 * checked stores "Checkrememberme" and unchecked stores an empty string. The constructor restores
 * the box from that value, and cancel dismisses the dialog.
 */
package com.torvira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.PassengerTripDetailsActivity;
import com.torvira.norrilio.R;

public class BookInfo_dialog extends Dialog implements OnClickListener,
		OnCheckedChangeListener {
	private CheckBox CheckRememberMe;
	private Button btnCancel;
	private Activity context;
	/**
	 * Static, so every instance shares the reference assigned by the most recent constructor.
	 */
	private static SharedPreferences preferences;

	public BookInfo_dialog(final PassengerTripDetailsActivity context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The flag goes on the host activity's window, not on the dialog's, and nothing here
		// clears it when the dialog closes.
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.screen_book_info);

		preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Activity.MODE_PRIVATE);
		btnCancel = (Button) findViewById(R.id.cancel_remember_address);
		CheckRememberMe = (CheckBox) findViewById(R.id.rememberme);

		btnCancel.setOnClickListener(this);
		// The listener is attached before the restore below, so restoring "Checkrememberme" onto
		// an unchecked box fires onCheckedChanged, which writes the same value back.
		CheckRememberMe.setOnCheckedChangeListener(this);

		// If Remember me then
		if (Utils.getPassengerRemember_Info(preferences).equals("")) {
			// An empty value means unchecked; any value other than the two matched leaves the box
			// as the layout defined it.
			CheckRememberMe.setChecked(false);
		} else if (Utils.getPassengerRemember_Info(preferences).equals(
				"Checkrememberme")) {
			CheckRememberMe.setChecked(true);
		}

	}

	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {

		case R.id.cancel_remember_address:
			dismiss();
			break;
		default:
			break;

		}
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// Reads the box itself instead of the boolean argument; the two checks exclude each other,
		// so each change writes exactly one value.
		if (CheckRememberMe.isChecked()) {
			Log.e("Check Box is On", "");
			Utils.setPassengerRemember_Info(preferences, "Checkrememberme");
		}
		if (!CheckRememberMe.isChecked()) {
			Log.e("Check Box is Off", "");
			Utils.setPassengerRemember_Info(preferences, "");
		}
	}

}
