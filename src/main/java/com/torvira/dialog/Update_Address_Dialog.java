/*
 * Dialog for editing a saved favourite address. It fills five fields from the given model and
 * sends both button clicks to the owning Passenger_favourite_Address activity, which acts as the
 * click listener. The EditTexts are static, so that activity reads the edited values through the
 * static getters without holding the dialog. Each new dialog overwrites them, so the getters
 * return the fields of the most recently built dialog. The constructor also starts a location
 * lookup through GetCoordinates, using the activity for both arguments.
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
import com.torvira.modal.Favourite_Address_Getter_Setter;
import com.torvira.norrilio.Passenger_favourite_Address;
import com.torvira.norrilio.R;

public class Update_Address_Dialog extends Dialog {
    private Button update_address, update_cancel;
    /**
     * Static and replaced by every constructor call, so they belong to the latest dialog. Before
     * any dialog is built they are null.
     */
    private static EditText add_address, add_location, add_city, add_state, add_zip;
    private Passenger_favourite_Address context;
    private Favourite_Address_Getter_Setter object;
    private SharedPreferences preferences;

    public Update_Address_Dialog(Passenger_favourite_Address context, Favourite_Address_Getter_Setter object) {
        super(context);
        this.context = context;
        this.object = object;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.update_address_dialog);
        GetCoordinates.getCurrentLocation(context, context);
        preferences = context.getSharedPreferences(
                NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        add_address = (EditText) findViewById(R.id.add_address);
        add_location = (EditText) findViewById(R.id.add_location);
        add_city = (EditText) findViewById(R.id.add_city);
        add_state = (EditText) findViewById(R.id.add_state);
        add_zip = (EditText) findViewById(R.id.add_zip);
        update_address = (Button) findViewById(R.id.update_address);
        update_cancel = (Button) findViewById(R.id.update_cancel);
        // Both buttons share the activity's listener, which tells them apart by view id.
        update_address.setOnClickListener(context);
        update_cancel.setOnClickListener(context);
        add_address.setText(object.getAddress());
        add_location.setText(object.getLocation());
        add_city.setText(object.getCity());
        add_state.setText(object.getState());
        add_zip.setText(object.getZip());
    }

    public static EditText get_address_edit() {
        return add_address;
    }

    public static EditText get_location_edit() {
        return add_location;
    }

    public static EditText get_city_edit() {
        return add_city;
    }

    public static EditText get_state_edit() {
        return add_state;
    }

    /**
     * Returns the zip field.
     */
    public static EditText get_state_Zip() {
        return add_zip;
    }
}
