package com.torvira.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.driver.norrilio.AppController;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Pushed notice to the passenger that the favourite driver turned the job down (Bundle under the
 * extra "": "message"). "Choose another driver" opens the booking screen, which then opens the
 * favourite-driver picker (isClickFavReject).
 */
public class FavRejectNotification extends Activity {

    public static boolean isClickFavReject;
    public static boolean isVisible;

    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        isVisible = true;
        Notification_Passenger_Admin.showNotice(this, "Your favourite driver is not available");
        Button chooseAnother = findViewById(R.id.notice_other);
        chooseAnother.setText("Choose another driver");
        chooseAnother.setVisibility(View.VISIBLE);
        chooseAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickFavReject = true;
                startActivity(new Intent(FavRejectNotification.this, PassengerTripDetailsActivity.class));
                finish();
            }
        });
    }
}
