/*
 * A dialog without a title bar for the drop-off screen, with location, state and city fields and
 * Cancel and Submit buttons. Clicks on both buttons go to the Passenger_DropOff_Location that
 * created the dialog, and that activity can read the typed text through the static getters.
 * Building the dialog also calls GetCoordinates with that activity and applies the app's available
 * font to the three fields.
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
import com.torvira.norrilio.Passenger_DropOff_Location;
import com.torvira.norrilio.R;

public class Passenger_DropUp_Address extends Dialog {
    private Button btnCancel, btnSubmit;
    private Passenger_DropOff_Location dropOffLocation;
    /**
     * These fields are static, so each new dialog replaces them. The getters return the fields of
     * the most recently built dialog, and return null before any dialog has been built.
     */
    private static EditText editLocation, editState, editCity;
    private SharedPreferences preferences;

    public Passenger_DropUp_Address(Passenger_DropOff_Location context) {
        super(context);
        this.dropOffLocation = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_search_pinnum);
        GetCoordinates.getCurrentLocation(context, context);
        preferences = dropOffLocation.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        btnCancel = findViewById(R.id.btn_Cancel);
        // The activity is the listener for both buttons, so it has to tell them apart by view id.
        btnCancel.setOnClickListener(dropOffLocation);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(dropOffLocation);
        editLocation = findViewById(R.id.editLocation);
        editState = findViewById(R.id.editState);
        editCity = findViewById(R.id.editCity);
        editLocation.setTypeface(( Utils.getAvailableFont(dropOffLocation)));
        editState.setTypeface(( Utils.getAvailableFont(dropOffLocation)));
        editCity.setTypeface(( Utils.getAvailableFont(dropOffLocation)));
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
