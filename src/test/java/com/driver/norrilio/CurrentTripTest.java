package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.dialog.Trip_Canceled_Dialog;
import com.driver.norrilio.payment.RideCompletedActivity;
import com.driver.ui.dialog.Dialog_Map;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The current trip (RegularJobAsignmentActivity), opened from the assigned-jobs row of the Job Request tab. */
public class CurrentTripTest extends AppTest {

    @After
    public void closeJobTab() {
        JobScreens.close();
    }

    private String pid;

    private RegularJobAsignmentActivity openTrip() {
        return openTrip(JobScreens.jobRequestTab(server));
    }

    private RegularJobAsignmentActivity openTrip(Driver_Request_JobActivity jobs) {
        pid = JobScreens.book(server, "Times Square, Broadway, New York, NY 10036", 40.7580, -73.9855,
                "ContactNo", "2125550301");
        JobScreens.post(server, "api/accept_driver.php", "pid", pid, "driverid", "101");
        JobScreens.tab.pause().resume();
        RecyclerView assigned = jobs.findViewById(R.id.multipleJobsRecycler);
        waitUntil("the assigned row", () -> assigned.findViewHolderForAdapterPosition(0) != null);
        assigned.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_job_status).performClick();
        RegularJobAsignmentActivity trip = (RegularJobAsignmentActivity) DriverFlow.follow(jobs);
        waitUntil("driving to the customer (status 2)", () -> "2".equals(server.jobField(pid, "status")));
        return trip;
    }

    private void step(RegularJobAsignmentActivity trip, int label, String status) {
        Button button = trip.findViewById(R.id.btn_change_text);
        waitUntil("the step " + trip.getString(label), () -> button.isClickable()
                && button.getText().toString().equals(trip.getString(label)));
        button.performClick();
        waitUntil("status " + status, () -> status.equals(server.jobField(pid, "status")));
    }

    @Test
    public void tripStepsToCompletionOpenPayment() {
        RegularJobAsignmentActivity trip = openTrip();
        TextView distance = trip.findViewById(R.id.txtCustomerDistance);
        waitUntil("the live distance", () -> distance.getText().toString().contains(trip.getString(R.string.mtrs_away)));
        step(trip, R.string.Waiting_For_Customer, "8");
        step(trip, R.string.Customer_Picked_Up, "5");
        step(trip, R.string.Customer_Dropped_Off, "6");
        waitUntil("the payment screen", () -> nextActivity(trip) == RideCompletedActivity.class);
        Intent paying = shadowOf(trip).getNextStartedActivity();
        assertEquals(pid, paying.getStringExtra("jon_id"));
        assertEquals(server.jobField(pid, "fare"), paying.getStringExtra("fare"));
    }

    @Test
    public void tripStartsWithoutLocationPermission() {
        Driver_Request_JobActivity jobs = JobScreens.jobRequestTab(server);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RegularJobAsignmentActivity trip = openTrip(jobs);
        assertEquals(trip.getString(R.string.Waiting_For_Customer),
                ((Button) trip.findViewById(R.id.btn_change_text)).getText().toString());
    }

    @Test
    public void pickupRefusedBeyond400mWhenRestricted() {
        server.setCompanySetting("1", "distrestrictions", "1");
        RegularJobAsignmentActivity trip = openTrip();
        setLocation(40.7527, -73.9772);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Button button = trip.findViewById(R.id.btn_change_text);
        waitUntil("the waiting step", button::isClickable);
        button.performClick();
        assertEquals(trip.getString(R.string.Waiting_For_Customer), button.getText().toString());
        assertEquals("2", server.jobField(pid, "status"));
    }

    @Test
    public void jobCancelledOnServerShowsNotice() {
        RegularJobAsignmentActivity trip = openTrip();
        JobScreens.post(server, "api/job_status.php", "pid", pid, "status", "7", "reason", "Plans changed");
        Button button = trip.findViewById(R.id.btn_change_text);
        waitUntil("the waiting step", button::isClickable);
        button.performClick();
        waitUntil("the cancelled-trip notice", () -> nextActivity(trip) == Trip_Canceled_Dialog.class);
    }

    @Test
    public void noShowAfterWaitingSendsStatus4WithReason() {
        RegularJobAsignmentActivity trip = openTrip();
        step(trip, R.string.Waiting_For_Customer, "8");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        trip.findViewById(R.id.btn_passenger_not_reached).performClick();
        waitUntil("status 4", () -> "4".equals(server.jobField(pid, "status")));
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = reasons.findViewById(R.id.dialoglist);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("(2) Passenger not answering phone", ((TextView) trip.findViewById(R.id.select_reason)).getText().toString());
        trip.findViewById(R.id.submit_reason).performClick();
        waitUntil("the reason", () -> "(2) Passenger not answering phone".equals(server.jobField(pid, "reason")));
    }

    @Test
    public void callCustomerWithAndWithoutPermission() {
        RegularJobAsignmentActivity trip = openTrip();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        trip.findViewById(R.id.btnCallCustomer).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(trip).getNextStartedActivity().getAction());
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        trip.findViewById(R.id.btnCallCustomer).performClick();
        trip.onRequestPermissionsResult(shadowOf(trip).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals(Intent.ACTION_DIAL, shadowOf(trip).getNextStartedActivity().getAction());
    }

    @Test
    public void navigateToDropOffThroughTheMapChoice() {
        RegularJobAsignmentActivity trip = openTrip();
        trip.findViewById(R.id.btn_navigate_bottom).performClick();
        Intent choice = shadowOf(trip).getNextStartedActivity();
        assertEquals(Dialog_Map.class.getName(), choice.getComponent().getClassName());
        assertEquals(server.jobField(pid, "DropAddress"), choice.getStringExtra("address"));
        assertEquals(server.jobField(pid, "dropoflat"), choice.getStringExtra("lat_dropoff"));
        Dialog_Map map = Robolectric.buildActivity(Dialog_Map.class, choice).setup().get();
        map.findViewById(R.id.btwaze).performClick();
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().contains("&ll=40.7506,-73.9935"));
        trip.findViewById(R.id.btn_navigate_bottom).performClick();
        String link = shadowOf(trip).getNextStartedActivity().getDataString();
        assertTrue(link, link.startsWith("https://waze.com/") && link.contains("&ll=40.7506,-73.9935"));
    }
}
