package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.database.ContentProviderDatabase.Reserved;
import com.torvira.norrilio.R;

import harness.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * ReservedJobsActivity lists the RESERVED rows of ContentProviderDatabase. Nothing in the code
 * opens it or writes those rows, so the row is stored through the provider and the screen started
 * directly.
 */
public class ReservedJobsLocalTest extends AppTest {

    @Test
    public void storedReservationIsListedUntilItsPidIsDeleted() {
        ContentValues row = new ContentValues();
        row.put(Reserved.P_ID, "7001");
        row.put(Reserved.PICK_UP_ADDRESS, "12 Harbor St");
        row.put(Reserved.DROP_OFF_ADDRESS, "88 Elm Ave");
        row.put(Reserved.NO_OF_PASSENGER, "2");
        row.put(Reserved.PICK_UP_TIME, "2024-05-01 10:30 AM");
        app.getContentResolver().insert(Reserved.CONTENT_URI, row);

        ReservedJobsActivity screen = Robolectric.buildActivity(ReservedJobsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.reservedData);
        assertEquals(1, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("12 Harbor St", text(first, R.id.pickupaddress));
        assertEquals("88 Elm Ave", text(first, R.id.dropoff));
        assertEquals("2", text(first, R.id.nopassenger));
        assertEquals("2024-05-01 10:30 AM", text(first, R.id.between_address));

        // A tapped row asks to start the job; quit opens the job screen for its pid.
        list.performItemClick(first, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.quit).performClick();
        Intent job = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegularJobAsignmentActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("7001", job.getStringExtra("pid"));

        // RegularJobAsignmentActivity removes a finished or cancelled reservation by its pid.
        app.getContentResolver().delete(Reserved.CONTENT_URI, "pid=?", new String[]{"7001"});
        Robolectric.buildActivity(ReservedJobsActivity.class).setup();
        assertEquals("No Pending Reservations.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
