/*
 * Shows the test layout and logs today's year, a full US English month name and the day of the
 * month.
 */
package com.driver.norrilio;

import android.os.Bundle;
import android.util.Log;

import com.driver.ui.BaseActivity;
import com.torvira.norrilio.R;

import java.util.Calendar;
import java.util.Locale;

public class TestActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        Calendar cal = Calendar.getInstance();
        int numMonth = 2;
        // The first argument is a Calendar field constant; 2 equals Calendar.MONTH, so this gives
        // the current month's full name, e.g. March.
        String monthString = cal.getDisplayName(numMonth, Calendar.LONG, Locale.US);
        Log.d("YEAR", cal.get(Calendar.YEAR) + "/" + monthString + "/" + cal.get(Calendar.DATE) + "/");
    }
}
