package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.services.GetJobListService;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import harness.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/** The Job Request tab: open offers, accepting them, key-up, busy/available, walk-in jobs, logout. */
public class JobOffersTest extends AppTest {

    @After
    public void closeJobTab() {
        JobScreens.close();
    }

    private static final String TIMES_SQUARE = "Times Square, Broadway, New York, NY 10036";

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void bookedJobIsListedAndCancelledRowGoes() {
        String pid = JobScreens.book(server, TIMES_SQUARE, 40.7580, -73.9855, "noofpassanger", "3", "allowPets", "1");
        Driver_Request_JobActivity jobs = JobScreens.jobRequestTab(server);
        ListView list = jobs.findViewById(R.id.listdriver_invites);
        waitUntil("the offer", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View offer = row(list, 0);
        assertEquals(TIMES_SQUARE, ((TextView) offer.findViewById(R.id.pickupaddress)).getText().toString());
        assertEquals("3", ((TextView) offer.findViewById(R.id.nopassenger)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.imageDog).getVisibility());

        // With MQTT off the list is kept current by GetJobListService, handed the screen's messenger.
        Intent service = JobScreens.startedService(jobs, GetJobListService.class);
        assertNotNull(service.getParcelableExtra("messenger"));
        JobScreens.post(server, "api/job_status.php", "pid", pid, "status", "7", "reason", "");
        ServiceController<GetJobListService> refresh = Robolectric.buildService(GetJobListService.class, service).create().startCommand(0, 1);
        waitUntil("the cancelled row", () -> list.getAdapter().getCount() == 1 && jobs.getString(R.string.Job_Cancelled)
                .equals(((TextView) row(list, 0).findViewById(R.id.txtStatus)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, list.getAdapter().getCount());
        refresh.destroy();
    }

    @Test
    public void acceptUnacceptAndHide() {
        String pid = JobScreens.book(server, TIMES_SQUARE, 40.7580, -73.9855);
        Driver_Request_JobActivity jobs = JobScreens.jobRequestTab(server);
        ListView list = jobs.findViewById(R.id.listdriver_invites);
        waitUntil("the offer", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.requestJob).performClick();
        waitUntil("the accept", () -> "1".equals(server.jobField(pid, "status")));
        assertEquals("101", server.jobField(pid, "driverid"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btnUnaccept).getVisibility());
        row(list, 0).findViewById(R.id.btnUnaccept).performClick();
        waitUntil("the un-accept", () -> "0".equals(server.jobField(pid, "status")));
        row(list, 0).findViewById(R.id.btnCross).performClick();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void autoAcceptTakesOnlyJobsWithinTheTime() {
        String near = JobScreens.book(server, TIMES_SQUARE, 40.7580, -73.9855);
        String far = JobScreens.book(server, "JFK International Airport, Queens, NY 11430", 40.6413, -73.7781);
        Utils.setSettingsAutoRequestTime(app.getSharedPreferences(com.driver.utils.NorriLioPreferences.NORRILIO_PREFERENCES, 0), "5");
        JobScreens.jobRequestTab(server);
        waitUntil("the auto-accept", () -> "1".equals(server.jobField(near, "status")));
        assertEquals("0", server.jobField(far, "status"));
    }

    @Test
    public void keyUpGoesByRestWithoutMqtt() {
        Driver_Request_JobActivity jobs = JobScreens.jobRequestTab(server);
        setLocation(40.7527, -73.9772);
        jobs.findViewById(R.id.key_up).performClick();
        waitUntil("the key-up", () -> server.driverField("101", "current_latitude").startsWith("40.7527"));
    }

    @Test
    public void busyStopsAndAvailableRestartsTheRefresh() {
        Driver_Request_JobActivity jobs = JobScreens.jobRequestTab(server);
        shadowOf(jobs).clearStartedServices();
        jobs.findViewById(R.id.btn_bzy).performClick();
        assertEquals(GetJobListService.class.getName(), shadowOf(jobs).getNextStoppedService().getComponent().getClassName());
        jobs.findViewById(R.id.btn_bzy).performClick();
        assertNotNull(JobScreens.startedService(jobs, GetJobListService.class));
    }

    @Test
    public void walkInPassengerJobIsCreatedAndListed() {
        Driver_Request_JobActivity jobs = JobScreens.jobRequestTab(server);
        View plus = jobs.findViewById(R.id.iv_plus);
        assertEquals(View.VISIBLE, plus.getVisibility());
        plus.performClick();
        AddPassengerActivity add = (AddPassengerActivity) harness.DriverFlow.follow(jobs);
        type(add, R.id.et_passenger_name, "Sam Walker");
        type(add, R.id.et_pickup_address, TIMES_SQUARE);
        type(add, R.id.et_dropoff_address, "Penn Station, 7th Ave, New York, NY 10001");
        add.findViewById(R.id.btn_create_job).performClick();
        waitUntil("the new job", add::isFinishing);
        JobScreens.tab.pause().resume();
        RecyclerView assigned = jobs.findViewById(R.id.multipleJobsRecycler);
        waitUntil("the assigned row", () -> assigned.getAdapter() != null && assigned.getAdapter().getItemCount() == 1);
    }

    @Test
    public void logoutReturnsToLogin() {
        Driver_Request_JobActivity jobs = JobScreens.jobRequestTab(server);
        jobs.findViewById(R.id.logout).performClick();
        waitUntil("the login screen", () -> nextActivity(jobs) == LoginActivity.class);
        assertTrue(jobs.isFinishing());
        assertEquals("0", server.driverField("101", "loggedin"));
    }
}
