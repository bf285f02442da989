/*
 * Shows a full-screen notice that a trip was cancelled, and closes other open trip screens tied to
 * that job. onCreate reads the HAS and JOB_ID extras and uses the static ISHAS flags and obj
 * references of RegularJobAsignmentActivity and ReservationDetails to close whichever of those
 * screens shows the cancelled job. onResume fills the pickup, drop-off and time fields, either
 * from the intent or from stored preferences. Closing the dialog finishes it and clears the stored
 * reserved job id.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.norrilio.RegularJobAsignmentActivity;
import com.driver.norrilio.ReservationDetails;
import com.driver.utils.NorriLioPreferences;
import com.franmontiel.localechanger.LocaleChanger;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class Trip_Canceled_Dialog extends Activity implements
        View.OnClickListener {

    private TextView msg_passenger, pick_up_address_txt,
            drop_off_address_txt, pick_up_address, drop_off_address;
    /**
     * Static, so it is shared by all instances; it is reassigned in each onCreate, and onResume
     * and onClick depend on that having run first.
     */
    private static SharedPreferences preferences;
    private TextView txtPickUpTime;
    /**
     * Holds the JOB_ID extra. It stays null when the intent has no JOB_ID, and the open-trip check
     * below treats null as matching any job.
     */
    private String strTripID;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale-configured context is wrapped by ViewPump, so both the chosen language and
        // ViewPump's inflation apply to this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Leave a breadcrumb for Splunk Mint crash reports
        Mint.leaveBreadcrumb(this.getClass().getSimpleName());

        setContentView(R.layout.trip_canceled);
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);


        // Other screens are closed only when HAS is present and its value is exactly "HAS"; a
        // JOB_ID without HAS is never read.
        if (getIntent().hasExtra("HAS")) {
            if (getIntent().hasExtra("JOB_ID")) {
                strTripID = getIntent().getStringExtra("JOB_ID");
            }
            if ((getIntent().getStringExtra("HAS")).equals("HAS")) {
                // The open trip screen is finished when the notice is about its job (its own
                // notices carry no JOB_ID).
                if (RegularJobAsignmentActivity.ISHAS && (strTripID == null
                        || strTripID.equals(RegularJobAsignmentActivity.obj.getPid()))) {
                    RegularJobAsignmentActivity.obj.finish();
                    RegularJobAsignmentActivity.ISHAS = false;
                }
                if (ReservationDetails.ISHAS) {
                    if (strTripID != null && !strTripID.equalsIgnoreCase("")) {
                        /*
                         * Close the open reservation screen only when it shows the cancelled job
                         * */
                        if (strTripID.equalsIgnoreCase(Utils.getReservedJobId(preferences))) {
                            // The flag is cleared so that a second notice for the same job does
                            // not try to close this screen again.
                            ReservationDetails.obj.goBack();
                            ReservationDetails.ISHAS = false;
                        }
                    }
                }
            }
        }
        msg_passenger = (TextView) findViewById(R.id.msg_passenger);

        pick_up_address_txt = (TextView) findViewById(R.id.pick_up_address_txt);

        pick_up_address = (TextView) findViewById(R.id.pick_up_address);

        drop_off_address_txt = (TextView) findViewById(R.id.drop_off_address_txt);

        drop_off_address = (TextView) findViewById(R.id.drop_off_address);

        txtPickUpTime = (TextView) findViewById(R.id.txtPickUpTime);

        Button msg_close = (Button) findViewById(R.id.msg_close);
        msg_close.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any exception stops the remaining text and font updates and is discarded, so the dialog
        // stays open with whatever was already set.
        try {
            // DROP_ADDRESS alone decides the source. When it is set, PICK_ADDRESS and PICK_TIME
            // are also taken from the intent, even if they are absent.
            if (Trip_Canceled_Dialog.this.getIntent().getStringExtra("DROP_ADDRESS") != null) {
                String dropOffAddr = Trip_Canceled_Dialog.this.getIntent().getStringExtra("DROP_ADDRESS");
                String pickUpAddr = Trip_Canceled_Dialog.this.getIntent().getStringExtra("PICK_ADDRESS");
                String pickUpTime = Trip_Canceled_Dialog.this.getIntent().getStringExtra("PICK_TIME");
                pick_up_address.setText(pickUpAddr);
                drop_off_address.setText(dropOffAddr);
                txtPickUpTime.setText(pickUpTime);

            } else {
                pick_up_address.setText(Utils.get_Complete_pick_up(preferences));
                drop_off_address.setText(Utils.get_Complete_Drop_off(preferences));
                txtPickUpTime.setText(Utils.get_Complete_pick_Time(preferences));

            }

            // The font is applied to these five views only; txtPickUpTime keeps its layout
            // typeface.
            msg_passenger.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            pick_up_address_txt.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            pick_up_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            drop_off_address_txt.setTypeface(Utils.getAvailableFont(getApplicationContext()));
            drop_off_address.setTypeface(Utils.getAvailableFont(getApplicationContext()));
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.msg_close) {
            finish();
            // After the reserved job id is cleared, a later cancellation notice can no longer
            // match it in the reservation check in onCreate.
            Utils.setReservedJobId(preferences, "");
        }
    }
}
