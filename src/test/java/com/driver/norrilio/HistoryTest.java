package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.dialog.Driver_full_history_dialog;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.GetJobListService;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HistoryTest extends AppTest {

    /** What happened before the test, sent as the other side's app sends it. */
    private void post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).post(form.build()).build())
                .execute().close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pickDate(View field, int daysAgo) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the date", () -> !picker.isShowing());
    }

    @Test
    public void earningsForADateRange() throws Exception {
        post("api/job_status.php", "pid", "9001", "status", "6", "driverid", "101");
        Activity history = DriverMapTest.tab(DriverMapTest.tabs(server), Driver_History_Activity.class);
        pickDate(history.findViewById(R.id.imgdownfrom), 1);
        pickDate(history.findViewById(R.id.imgdownto), 0);
        history.findViewById(R.id.btshowgraph).performClick();
        String fare = "$" + server.jobField("9001", "fare");
        waitUntil("the earnings", () -> fare.equals(text(history.findViewById(R.id.container), R.id.tvearning)));
        assertEquals(fare, text(history.findViewById(R.id.container), R.id.tvtripearning));
    }

    @Test
    public void tripHistoryAndOneTripInFullWithoutEarnings() throws Exception {
        post("api/job_status.php", "pid", "9001", "status", "6", "driverid", "101");
        server.setCompanySetting("1", "showearnings", "0");
        Activity history = DriverMapTest.tab(DriverMapTest.tabs(server), Driver_History_Activity.class);
        assertEquals(View.GONE, history.findViewById(R.id.btearning).getVisibility());
        ListView trips = history.findViewById(R.id.listdriver_invites);
        waitUntil("the trip", () -> trips.getAdapter() != null && trips.getAdapter().getCount() == 1);
        trips.performItemClick(trips.getAdapter().getView(0, null, trips), 0, 0);
        Activity trip = DriverFlow.follow(history);
        assertEquals(Driver_full_history_dialog.class, trip.getClass());
        View root = trip.getWindow().getDecorView();
        assertEquals("Morgan Lee", text(root, R.id.driver_name));
        assertEquals("10:15 AM - 10:45 AM", text(root, R.id.txtPick_up));
        assertEquals("11:00 AM - 11:30 AM", text(root, R.id.txtDropOff));
        assertEquals("Customer Dropped Off", text(root, R.id.driver_status));
        assertEquals(View.GONE, trip.findViewById(R.id.txtFare).getVisibility());
    }

    @Test
    public void messageHistory() throws Exception {
        post("chat/create-channel/", "identity", "dana_1001@1", "driverid", "101", "message", "Car Problem");
        Activity history = DriverMapTest.tab(DriverMapTest.tabs(server), Driver_History_Activity.class);
        history.findViewById(R.id.btMesghistory).performClick();
        waitUntil("the message", () -> {
            ListView list = history.findViewById(R.id.list_messages);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
        });
        ListView list = history.findViewById(R.id.list_messages);
        assertEquals("Car Problem", text(list.getAdapter().getView(0, null, list), android.R.id.text1));
    }

    @Test
    public void logoutFromTheHistoryTabStopsTheServices() {
        Activity history = DriverMapTest.tab(DriverMapTest.tabs(server), Driver_History_Activity.class);
        history.findViewById(R.id.logout).performClick();
        waitUntil("the login screen", () -> nextActivity(history) == LoginActivity.class);
        List<String> stopped = new ArrayList<>();
        for (android.content.Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(i.getComponent().getClassName());
        }
        assertTrue(stopped.contains(DriverCurrentLocationService.class.getName()));
        assertTrue(stopped.contains(GetJobListService.class.getName()));
        assertEquals("0", server.driverField("101", "loggedin"));
    }
}
