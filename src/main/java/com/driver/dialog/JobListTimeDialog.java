/*
 * Offers eight buttons for the job-list time, in seconds; a tap stores that value in shared
 * preferences through Utils.setJobListTime and closes the screen. attachBaseContext applies the
 * locale chosen through LocaleChanger and wraps the context for ViewPump before any layout is
 * inflated. onCreate drops the title bar, keeps the screen on and records a breadcrumb, then binds
 * every button to the single onClick handler.
 */
package com.driver.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.driver.norrilio.Driver_Request_JobActivity;
import com.driver.utils.NorriLioPreferences;
import com.franmontiel.localechanger.LocaleChanger;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;
import com.splunk.mint.Mint;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class JobListTimeDialog extends Activity implements View.OnClickListener {
    private Driver_Request_JobActivity object;
    private SharedPreferences preferences;
    private Button btn5sec, btn3sec, btn7sec, btn9sec, btn11sec, btn13sec, btn15sec, btn18sec;

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleChanger applies the saved locale to the base context, and the ViewPump wrapper
        // lets its interceptors act on every view inflated from this context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleChanger.configureBaseContext(newBase)));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can't be requested once content
        // exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Records this screen's class name in Mint's crash trail.
        Mint.leaveBreadcrumb(getClass().getSimpleName());
        setContentView(R.layout.screen_job_listtime);
        // Assigned before any button is bound, so every click handler can write to it.
        preferences = getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, MODE_PRIVATE);
        initial();
    }

    private void initial() {
        btn5sec = (Button) findViewById(R.id.btn5sec);
        btn7sec = (Button) findViewById(R.id.btn7sec);
        btn9sec = (Button) findViewById(R.id.btn9sec);
        btn11sec = (Button) findViewById(R.id.btn11sec);
        btn13sec = (Button) findViewById(R.id.btn13sec);
        btn15sec = (Button) findViewById(R.id.btn15sec);
        btn3sec = (Button) findViewById(R.id.btn3sec);
        btn18sec = (Button) findViewById(R.id.btn18sec);
        btn5sec.setOnClickListener(this);
        btn7sec.setOnClickListener(this);
        btn9sec.setOnClickListener(this);
        btn11sec.setOnClickListener(this);
        btn13sec.setOnClickListener(this);
        btn15sec.setOnClickListener(this);
        // All eight buttons share this activity as listener; onClick tells them apart by view id.
        btn3sec.setOnClickListener(this);
        btn18sec.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The time is saved as a string of whole seconds, for example "11" for btn11sec, so
        // whatever reads it back has to parse it as a number.
        switch (v.getId()) {

            case R.id.btn5sec:
                Utils.setJobListTime(preferences, "5");
                // Each choice closes the screen at once, so there is no separate confirm step.
                finish();
                break;
            case R.id.btn7sec:
                Utils.setJobListTime(preferences, "7");
                finish();
                break;
            case R.id.btn9sec:
                Utils.setJobListTime(preferences, "9");
                finish();
                break;
            case R.id.btn11sec:
                Utils.setJobListTime(preferences, "11");
                finish();
                break;
            case R.id.btn13sec:
                Utils.setJobListTime(preferences, "13");
                finish();
                break;
            case R.id.btn15sec:
                Utils.setJobListTime(preferences, "15");
                finish();
                break;
            case R.id.btn3sec:
                Utils.setJobListTime(preferences, "3");
                finish();
                break;
            case R.id.btn18sec:
                Utils.setJobListTime(preferences, "18");
                finish();
                break;
            // Any other view id stores nothing and leaves the screen open.
            default:
                break;
        }
    }
}
