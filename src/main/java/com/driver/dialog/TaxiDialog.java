/*
 * Builds the same add-taxi form as RegistrationAddTaxiDialog, from addtaxidialog, but for
 * TaxiListActivity. That activity receives every button click and reads the entered values through
 * the public fields or the getters. Unlike the registration version, this one sets no custom
 * fonts.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.driver.norrilio.TaxiListActivity;
import com.torvira.norrilio.R;

/**
 * Description: <h1>TaxiDialog</h1>
 * * <p>This class is used to add the listener for the dialog and used to get the
 * objects from the dialog</p>
 * The objects in the dialog are set as their respective type of getter
 */
public class TaxiDialog extends Dialog {

    /**
     * This is the single click listener for all seven buttons, so TaxiListActivity gets the
     * clicked view and has to branch on it.
     */
    private TaxiListActivity listener;
    public Button driver_vehicleyear, driver_make, driver_model, driver_color, driver_inspectionDate, driver_taxiType, driver_add_ok;
    public EditText driver_diamond, driver_noPlate;

    public TaxiDialog(TaxiListActivity context) {

        super(context);
        listener = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The keep-screen-on flag is set on the activity's window, not on this dialog's, so it
        // covers the whole taxi list screen.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.addtaxidialog);
        driver_vehicleyear = (Button) findViewById(R.id.driver_vehicleyear);
        driver_make = (Button) findViewById(R.id.driver_make);
        driver_model = (Button) findViewById(R.id.driver_model);
        driver_color = (Button) findViewById(R.id.driver_color);
        driver_noPlate = (EditText) findViewById(R.id.driver_noPlate);
        driver_diamond = (EditText) findViewById(R.id.driver_diamond);
        driver_inspectionDate = (Button) findViewById(R.id.driver_inspectionDate);
        driver_taxiType = (Button) findViewById(R.id.driver_taxiType);
        driver_add_ok = (Button) findViewById(R.id.driver_add_ok);
        driver_add_ok.setOnClickListener(listener);
        driver_taxiType.setOnClickListener(listener);
        driver_vehicleyear.setOnClickListener(listener);
        driver_inspectionDate.setOnClickListener(listener);
        driver_color.setOnClickListener(listener);
        driver_make.setOnClickListener(listener);
        driver_model.setOnClickListener(listener);
    }

    /**
     * The getters hand out the live views themselves, so reading or changing text through them
     * acts on the form that is shown.
     */
    public Button getVehicleYear() {

        return driver_vehicleyear;
    }

    public Button getVehicleMake() {

        return driver_make;
    }

    public Button getVehicleModel() {

        return driver_model;
    }

    public Button getvehicleColor() {

        return driver_color;
    }

    public EditText getVehicleDiamond() {

        return driver_diamond;
    }

    public Button getInspectionDate() {

        return driver_inspectionDate;
    }

    /**
     * The plate number field is exposed here as getNoPlate, while RegistrationAddTaxiDialog calls
     * it getVehicleNoPlate.
     */
    public EditText getNoPlate() {

        return driver_noPlate;
    }
}
