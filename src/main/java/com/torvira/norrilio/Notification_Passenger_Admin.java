package com.torvira.norrilio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.driver.norrilio.AppController;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Pushed message from the company to the passenger (Bundle under the extra "": "message").
 * mObj is the last one shown, which Passenger_Waiting_for_driver_Notification closes with its
 * own screen when the job is cancelled.
 */
public class Notification_Passenger_Admin extends Activity {

    public static Activity mObj;

    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        mObj = this;
        showNotice(this, "Message from the company");
    }

    /** Shows the pushed "message" under the title on the notice layout; OK closes the screen. */
    static void showNotice(final Activity screen, String title) {
        screen.setContentView(R.layout.passenger_notice);
        Bundle extra = screen.getIntent().getBundleExtra("");
        ((TextView) screen.findViewById(R.id.notice_title)).setText(title);
        ((TextView) screen.findViewById(R.id.notice_message)).setText(extra == null ? "" : extra.getString("message", ""));
        screen.findViewById(R.id.notice_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen.finish();
            }
        });
    }
}
