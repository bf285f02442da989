package com.torvira.norrilio;

import android.app.Activity;
import android.os.Bundle;

import com.driver.norrilio.AppController;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Pushed notice to the passenger that the chosen favourite driver took the job (Bundle under the
 * extra "": "message"). Once it has come, the waiting Timer_Dialog does not offer the no-driver
 * dialog at its end; Timer_Dialog clears isVisible then.
 */
public class FavPassengerNotification extends Activity {

    public static boolean isVisible;

    @Inject
    OkHttpClient okHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppController) getApplicationContext()).getComponent().inject(this);
        isVisible = true;
        Notification_Passenger_Admin.showNotice(this, "Your favourite driver is coming");
    }
}
