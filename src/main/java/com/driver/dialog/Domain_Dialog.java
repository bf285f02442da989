/*
 * Lists the available domains in a dialog and writes the one the driver taps onto a button owned
 * by the calling screen. Each of the five constructors stores the activity and the button, then
 * calls getbasicsetUp, which sets up the window and fills the list from the shared
 * Domain_ArrayList instance. A tap records the item, sets the button text and closes the dialog,
 * after which getSelectedDomainObject returns that item.
 */
package com.driver.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.driver.Adapter.Driver_Domain_Adapter;
import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.model.Domain_getter_setter;
import com.driver.norrilio.Change_Reg_Info_Activity;
import com.driver.norrilio.LoginActivity;
import com.driver.norrilio.RegistrationActivity;
import com.torvira.norrilio.PassengerRegistrationActivity;
import com.torvira.norrilio.Passenger_Settings_Activity;
import com.torvira.norrilio.R;

/**
 * The class is used to show the dialog of driver domains; the selected domain
 * is written on the given button.
 */
public class Domain_Dialog extends Dialog implements AdapterView.OnItemClickListener {

    private Activity activity;
    private ListView dialoglist;
    private Button driver_company;
    private Domain_getter_setter item;
    private Driver_Domain_Adapter domainAdapter;

    public Domain_Dialog(RegistrationActivity context, Button driver_company) {
        super(context);
        activity = context;
        this.driver_company = driver_company;
        getbasicsetUp();
    }

    public Domain_Dialog(Passenger_Settings_Activity context, Button driver_company) {
        super(context);
        activity = context;
        this.driver_company = driver_company;
        getbasicsetUp();
    }

    public Domain_Dialog(PassengerRegistrationActivity context, Button driver_company) {
        super(context);
        activity = context;
        this.driver_company = driver_company;
        getbasicsetUp();
    }

    public Domain_Dialog(Change_Reg_Info_Activity context, Button driver_company) {
        super(context);
        activity = context;
        this.driver_company = driver_company;
        getbasicsetUp();
    }

    public Domain_Dialog(LoginActivity context, Button driver_company) {
        super(context);
        activity = context;
        this.driver_company = driver_company;
        getbasicsetUp();
    }

    /**
     * Must run from a constructor before the dialog is shown, because requestWindowFeature has to
     * come before setContentView.
     */
    public void getbasicsetUp() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialoglayout);
        dialoglist = (ListView) findViewById(R.id.dialoglist);
        domainAdapter = new Driver_Domain_Adapter(activity, Domain_ArrayList.getInstance());
        dialoglist.setAdapter(domainAdapter);
        dialoglist.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's adapter, so the position maps to the same
        // Domain_ArrayList entry that was displayed.
        item = (Domain_getter_setter) dialoglist.getAdapter().getItem(position);
        Log.e("Tag", "" + item.getDomainname());
        driver_company.setText(item.getDomainname());
        dismiss();
    }

    /**
     * Returns null until a row has been tapped. After several taps it returns the most recent one.
     */
    public Domain_getter_setter getSelectedDomainObject() {
        return item;
    }
}
