package com.norrilio.Utils;

import android.util.Patterns;

import java.util.Calendar;

/**
 * Input checks of the payment and registration forms.
 */
public class Validator {

    /** True for an "MM/YY" date whose month has not ended yet. */
    public static boolean isCreditCardExpDate(String date) {
        if (date == null || !date.trim().matches("(0[1-9]|1[0-2])/\\d{2}")) {
            return false;
        }
        String[] parts = date.trim().split("/");
        int month = Integer.parseInt(parts[0]);
        int year = 2000 + Integer.parseInt(parts[1]);
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return year > thisYear || (year == thisYear && month >= thisMonth);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
