/*
 * Shows the driver agreement and returns the driver's choice to the caller. onCreate fills the
 * agreement text with the company name and domain contact number, shows the driver number and full
 * name, and pre-checks the box from the incoming IS_DISCLAIMER_ACCEPTED extra. The agree button
 * finishes with RESULT_OK and IS_DISCLAIMER_ACCEPTED true only while the box is checked, otherwise
 * it shows a toast and stays open; back always returns RESULT_CANCELED with false.
 */
package com.driver.norrilio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.ui.BaseActivityForTabActivity;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import javax.inject.Inject;

public class DisclaimerActivity extends BaseActivityForTabActivity {

    private boolean isAcceptedEarlier;
    private static SharedPreferences preferences;
    @Inject
    SharedPrefsHelper sharedPrefsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alert_dialog_agreement);

        // preferences is set, and the component injects sharedPrefsHelper, before both are read
        // for the agreement text below.
        preferences=getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES,MODE_PRIVATE);

        ((AppController) getApplicationContext()).getComponent().inject(this);

        // Without the extra, isAcceptedEarlier stays false and the box starts unchecked.
        if (getIntent().hasExtra("IS_DISCLAIMER_ACCEPTED"))
            isAcceptedEarlier = getIntent().getBooleanExtra("IS_DISCLAIMER_ACCEPTED",false);

        TextView signature_agreement = (TextView) findViewById(R.id.signature_agreement);

        try {
            // setJustificationMode exists only from API level 26; on older platforms the
            // NoSuchMethodError is caught and the text keeps its default alignment.
            signature_agreement.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }catch (Exception | NoSuchMethodError e) {
            e.printStackTrace();
        }

        // The format string takes the company name twice, upper-cased, then the contact number,
        // which falls back to a single space when none is stored.
        signature_agreement.setText(String.format(getString(R.string.signature_agreement),Utils.getDriv_Company(preferences).toUpperCase(),Utils.getDriv_Company(preferences).toUpperCase(),sharedPrefsHelper.get("DOMAIN_CONTACT_NUMBER"," ")+""));

        TextView driverId = (TextView) findViewById(R.id.driverId);
        driverId.setText(getDriverNumber(preferences));

        TextView driverName = (TextView) findViewById(R.id.driverName);
        // A missing first or last name shows as UN-KNOWN.
        driverName.setText(sharedPrefsHelper.get("DRIVER_NAME","UN-KNOWN")+" "+sharedPrefsHelper.get("DRIVER_LNAME","UN-KNOWN"));

        final AppCompatCheckBox cbAccept = (AppCompatCheckBox) findViewById(R.id.cbAccept);
        cbAccept.setChecked(isAcceptedEarlier);

        cbAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAcceptedEarlier = isChecked;
            }
        });

        Button acceptbtn = (Button) findViewById(R.id.btnIAgree);
        acceptbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state decides, not isAcceptedEarlier; the listener keeps that field
                // in step either way.
                if(cbAccept.isChecked()) {
                    isAcceptedEarlier = true;
                    Intent intent = new Intent();
                    intent.putExtra("IS_DISCLAIMER_ACCEPTED",isAcceptedEarlier);
                    setResult(RESULT_OK,intent);
                    finish();

                } else {
                    isAcceptedEarlier = false;
                    Toast.makeText(DisclaimerActivity.this,getString(R.string.please_accept_disclaimer),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("IS_DISCLAIMER_ACCEPTED",false);
        setResult(RESULT_CANCELED,intent);
        super.onBackPressed();
    }
}
