/*
 * Small activity that shows a single time value from its launch intent and closes when OK is
 * tapped. onCreate stores the bundle and wires the button, and onResume unpacks the bundle and
 * writes its time entry to the text view.
 */
package com.driver.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.driver.utils.ConvertBundleToMap;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import org.json.JSONObject;

public class Right_ther_Dialog extends Activity {

    private Button ok_btn;
    private String TAG = getClass().getSimpleName();
    private Bundle extra;
    private TextView passenger_reached_time;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.passenger_time_to_reach);
        extra = getIntent().getBundleExtra("");
        passenger_reached_time = (TextView) findViewById(R.id.passenger_reached_time);
        ok_btn = (Button) findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
        // If the bundle has no time key, getString throws and the catch leaves the text as the
        // layout set it. The read repeats on each resume.
        try {

            JSONObject getBundle = ConvertBundleToMap.convertBundleToMap(extra);
            String time = getBundle.getString("time");
            passenger_reached_time.setText(time);
        } catch (Exception e) {

        }
    }
}
