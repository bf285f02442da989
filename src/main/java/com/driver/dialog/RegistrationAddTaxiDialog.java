/*
 * Builds the add-taxi form shown over the registration screen and hands every button press back to
 * that screen. The constructor inflates addtaxidialog, looks up each field, registers the
 * RegistrationActivity as click listener on the seven buttons and applies the app font. The
 * activity then reads the entered values through the public fields or the getters.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.driver.norrilio.RegistrationActivity;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

public class RegistrationAddTaxiDialog extends Dialog {

    /**
     * The opening screen is the one click listener for all the buttons, so it receives the clicked
     * view and must tell the buttons apart itself.
     */
    private RegistrationActivity listener;
    public Button driver_vehicleyear, driver_make, driver_model, driver_color, driver_inspectionDate, driver_taxiType, driver_add_ok;
    public EditText driver_diamond, driver_noPlate, driver_License;

    public RegistrationAddTaxiDialog(RegistrationActivity context) {

        super(context);
        listener = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The keep-screen-on flag goes on the activity's window rather than on this dialog's, so
        // it applies to the registration screen itself and not only while the dialog is up.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.addtaxidialog);
        driver_vehicleyear = (Button) findViewById(R.id.driver_vehicleyear);
        driver_noPlate = (EditText) findViewById(R.id.driver_noPlate);
        driver_model = (Button) findViewById(R.id.driver_model);
        driver_make = (Button) findViewById(R.id.driver_make);
        driver_color = (Button) findViewById(R.id.driver_color);
        driver_diamond = (EditText) findViewById(R.id.driver_diamond);
        driver_inspectionDate = (Button) findViewById(R.id.driver_inspectionDate);
        driver_taxiType = (Button) findViewById(R.id.driver_taxiType);
        driver_add_ok = (Button) findViewById(R.id.driver_add_ok);
        driver_add_ok.setOnClickListener(listener);
        driver_taxiType.setOnClickListener(listener);
        driver_vehicleyear.setOnClickListener(listener);
        driver_inspectionDate.setOnClickListener(listener);
        driver_color.setOnClickListener(listener);
        driver_model.setOnClickListener(listener);
        driver_make.setOnClickListener(listener);
        // The font is applied to the eight input views; driver_add_ok keeps the layout's font.
        driver_vehicleyear.setTypeface(Utils.getAvailableFont(context));
        driver_noPlate.setTypeface(Utils.getAvailableFont(context));
        driver_model.setTypeface(Utils.getAvailableFont(context));
        driver_make.setTypeface(Utils.getAvailableFont(context));
        driver_color.setTypeface(Utils.getAvailableFont(context));
        driver_diamond.setTypeface(Utils.getAvailableFont(context));
        driver_inspectionDate.setTypeface(Utils.getAvailableFont(context));
        driver_taxiType.setTypeface(Utils.getAvailableFont(context));
    }

    /**
     * The getters return the live views, so callers read or change the form directly rather than a
     * copy of its values.
     */
    public Button getVehicleYear() {

        return driver_vehicleyear;
    }

    public EditText getVehicleNoPlate() {

        return driver_noPlate;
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

    public Button getTaxiType() {

        return driver_taxiType;
    }
}
