package com.torvira.norrilio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.driver.norrilio.AppController;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Pushed notice to the passenger that the chosen favourite driver took the job (Bundle under the
 * extra "": "message"). While it shows, Timer_Dialog does not offer the no-driver dialog.
 */
public class FavPassengerNotification extends Activity {

    public static boolean isVisible;

    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.passenger_notice);
        isVisible = true;
        Bundle extra = getIntent().getBundleExtra("");
        ((TextView) findViewById(R.id.notice_title)).setText("Your favourite driver is coming");
        ((TextView) findViewById(R.id.notice_message)).setText(extra == null ? "" : extra.getString("message", ""));
        findViewById(R.id.notice_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
