/*
 * Shows a fixed layout of taxi options with OK and Cancel buttons. Both buttons are routed to this
 * dialog's onClick, where only Cancel has an effect by dismissing the dialog.
 */
package com.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvira.norrilio.R;

public class DifferentTaxiDialog extends Dialog implements OnClickListener {

    private TextView driver_taxiNo, driver_vehicleyear, taxi_accessRide;
    /**
     * Public, so a caller can replace driver_add_ok's listener; while this dialog remains the
     * listener, pressing OK does nothing.
     */
    public Button driver_add_ok, driver_add_cancel;
    private Context context;

    public DifferentTaxiDialog(Context c) {
        super(c);
        this.context = c;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.differenttaxidialog);

        driver_taxiNo = (TextView) findViewById(R.id.taxi_sedan);
        driver_vehicleyear = (TextView) findViewById(R.id.taxi_minivan);
        taxi_accessRide = (TextView) findViewById(R.id.taxi_accessRide);

        driver_add_ok = (Button) findViewById(R.id.driver_add_ok);
        driver_add_cancel = (Button) findViewById(R.id.driver_add_cancel);
        driver_add_ok.setOnClickListener(this);
        driver_add_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.driver_add_cancel) {
            dismiss();
        }
    }
}
