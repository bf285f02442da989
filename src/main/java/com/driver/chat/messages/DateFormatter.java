package com.driver.chat.messages;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

/**
 * Chat dates as the device shows them, e.g. "May 01, 09:30 AM" in the local time zone.
 */
public class DateFormatter {

    public static String getFormattedDateFromISOString(String isoDate) {
        if (isoDate == null || isoDate.isEmpty()) {
            return "";
        }
        try {
            return DateTimeFormat.forPattern("MMM dd, hh:mm a").withZone(DateTimeZone.getDefault())
                    .print(DateTime.parse(isoDate));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
