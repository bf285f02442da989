package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.driver.dto.signature.SignatureRequest;
import com.driver.dto.signature.SignatureRequest_Table;
import com.driver.joblist.database.DatabaseMethod;
import com.driver.services.ReservationJobsService;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.torvira.serviceIntervalCall.TripStatusService;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The driver's Reserved Jobs tab: the list, a reservation trip, signature, no-show and retries. */
public class ReservationsTest extends AppTest {

    TabActivity tabs;
    DriverReservation tab;
    ListView list;

    /** Logs in, picks the taxi, opens the Reserved Jobs tab and runs its polling service once. */
    DriverReservation reservedJobs() {
        server.setCompanySetting("1", "signRequired", "0");
        Activity taxis = DriverFlow.login();
        ListView taxiList = taxis.findViewById(R.id.listtaxis);
        waitUntil("the driver's taxis", () -> taxiList.getAdapter() != null && taxiList.getAdapter().getCount() > 0);
        taxiList.getAdapter().getView(0, null, taxiList).findViewById(R.id.btnClickHere).performClick();
        tabs = (TabActivity) DriverFlow.follow(taxis);
        // Robolectric's TabHost records tabs without starting them: the tab's intent is started
        // in the tab activity's LocalActivityManager, as TabHost does on a device.
        noSandboxActivityCheck();
        TabHost.TabSpec spec = shadowOf(tabs.getTabHost()).getSpecByTag("reservedjobs");
        tabs.getLocalActivityManager().startActivity("reservedjobs", shadowOf(spec).getContentAsIntent());
        tab = (DriverReservation) tabs.getLocalActivityManager().getActivity("reservedjobs");
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (ReservationJobsService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(ReservationJobsService.class, started).create().startCommand(0, 1);
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list = tab.findViewById(R.id.listreservedjobs);
        waitUntil("the reserved jobs", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return tab;
    }

    /**
     * Robolectric's package manager cannot answer the SDK-sandbox check that API 35 makes when a
     * TabHost starts a tab's activity after the first, so the flag behind that check is turned off.
     */
    static void noSandboxActivityCheck() {
        try {
            FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
            flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
            Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
            field.setAccessible(true);
            field.set(null, flags);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reservedJobsAreGroupedByDateAndOnlyTodaysOpen() {
        reservedJobs();
        View first = row(0), second = row(1), third = row(2);
        assertEquals("Today", text(first, R.id.txtHeaderDate));
        assertEquals("Avery Quinn", text(first, R.id.txtMemberName));
        assertEquals(View.GONE, second.findViewById(R.id.relative_header).getVisibility());
        assertEquals("Morgan Lee", text(second, R.id.txtMemberName));
        assertEquals("Tomorrow", text(third, R.id.txtHeaderDate));

        Settings.Global.putInt(tab.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        third.findViewById(R.id.relative_list_items).performClick();
        assertEquals(tab.getString(R.string.please_set_time_to_automatic), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        Settings.Global.putInt(tab.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        third.findViewById(R.id.relative_list_items).performClick();
        assertEquals(tab.getString(R.string.job_not_for_today), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(View.GONE, tab.findViewById(R.id.root_container).getVisibility());
    }

    /** Taps the row with automatic time on and waits for the reservation details. */
    void open(int position, String member) {
        Settings.Global.putInt(tab.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        row(position).findViewById(R.id.relative_list_items).performClick();
        waitUntil("the details of " + member, () -> tab.findViewById(R.id.txtMemberName) != null
                && member.equals(text(tab.findViewById(R.id.root_container), R.id.txtMemberName)));
    }

    void press(int id) {
        tab.findViewById(id).performClick();
    }

    void stepTo(String status) {
        press(R.id.btnDrivingToCustomerAndWaitingForCustomer);
        waitUntil("status " + status, () -> status.equals(server.jobField("9001", "status")));
    }

    @Test
    public void mtpaReservationSendsPickupStepsWithinTheDistanceLimit() {
        server.setCompanySetting("1", "distrestrictions", "1");
        reservedJobs();
        open(1, "Morgan Lee");
        assertEquals("MT-5001", text(tab.findViewById(R.id.root_container), R.id.txtTripNumber));
        stepTo("2");
        press(R.id.btnDrivingToCustomerAndWaitingForCustomer); // 1.3 km from the pickup, limit 0.4 km
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("2", server.jobField("9001", "status"));
        setLocation(40.7506, -73.9935);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        stepTo("8");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.countdownTimer).getVisibility());
        stepTo("5");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNG encoding, as the signature is stored and sent
    public void customerSignsThenTheDropOffCompletesTheJob() {
        reservedJobs();
        open(1, "Morgan Lee");
        press(R.id.btnJobCompleted);
        assertEquals(tab.getString(R.string.Please_Select_Picked_Up_Address), latestToast());
        stepTo("2");
        stepTo("8");
        stepTo("5");
        press(R.id.btnJobCompleted);
        assertEquals(tab.getString(R.string.Please_Select_Dropped_off_Address), latestToast());

        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build());
        press(R.id.btnSignature);
        Intent sign = shadowOf(app).getNextStartedActivity();
        CaptureSignature capture = Robolectric.buildActivity(CaptureSignature.class, sign).setup().visible().get();
        capture.findViewById(R.id.getsign).performClick();
        assertTrue(capture.isFinishing());
        waitUntil("the signature upload", () -> { // the work is queued with a 1 s delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "1".equals(server.jobField("9001", "signature"));
        });
        waitUntil("the row marked sent", () -> SQLite.select().from(SignatureRequest.class)
                .where(SignatureRequest_Table.isSavedToServer.eq(true)).queryList().size() == 1);

        tabs.getLocalActivityManager().dispatchPause(false); // the signature screen covered the tabs
        tabs.getLocalActivityManager().dispatchResume();
        waitUntil("the signed state", () -> tab.findViewById(R.id.btnSignature1).getVisibility() == View.VISIBLE
                && tab.findViewById(R.id.btnSignature).getVisibility() == View.GONE);
        press(R.id.btnReadyToDropOff);
        waitUntil("the completed job", () -> "6".equals(server.jobField("9001", "status")));
        assertEquals("40.758", server.jobField("9001", "logdropoff_latitude"));
        assertEquals("-73.9855", server.jobField("9001", "logdropoff_longitude"));
    }

    @Test
    public void resetJobThenMarkNoShow() {
        reservedJobs();
        open(1, "Morgan Lee");
        stepTo("2");
        // Both replies pass through the screen's one response field: the step's must be taken first.
        waitUntil("the step's reply", () -> tab.findViewById(R.id.btnDrivingToCustomerAndWaitingForCustomer).isClickable());
        press(R.id.btnReset);
        waitUntil("the reset", () -> ShadowToast.showedToast(tab.getString(R.string.Job_Reset_Successfully)));
        assertEquals("1", server.jobField("9001", "status"));
        waitUntil("the reloaded step", () -> tab.getString(R.string.Driving_To_Customer).equals(
                ((TextView) tab.findViewById(R.id.btnDrivingToCustomerAndWaitingForCustomer)).getText().toString()));
        press(R.id.btnNoShow);
        ShadowDialog.getLatestDialog().findViewById(R.id.accept).performClick();
        waitUntil("the no-show", () -> "4".equals(server.jobField("9001", "status")));
        assertEquals("", Utils.getReservedJobId(tab.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0)));
    }

    @Test
    public void otherReservationStartsAsRegularTripForTheRowTapped() {
        reservedJobs();
        Settings.Global.putInt(tab.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        View first = row(0);
        row(2); // the list renders the later rows too
        first.findViewById(R.id.relative_list_items).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quit).performClick();
        waitUntil("the trip screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent trip = shadowOf(app).getNextStartedActivity();
        assertEquals(RegularJobAsignmentActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("9002", trip.getStringExtra("pid"));
        assertEquals("LaGuardia Airport, Queens, NY 11371", trip.getStringExtra("drop_off"));
    }

    @Test
    public void failedStatusUpdateIsStoredAndResent() {
        reservedJobs();
        open(1, "Morgan Lee");
        server.busyFor("api/job_status.php", 1);
        shadowOf(app).clearStartedServices();
        press(R.id.btnDrivingToCustomerAndWaitingForCustomer);
        waitUntil("the retry service", () -> shadowOf(app).peekNextStartedService() != null);
        Intent retry = shadowOf(app).getNextStartedService();
        assertEquals(TripStatusService.class.getName(), retry.getComponent().getClassName());
        assertEquals("1", server.jobField("9001", "status"));
        Robolectric.buildService(TripStatusService.class, retry).create().startCommand(0, 1);
        waitUntil("the resent status", () -> "2".equals(server.jobField("9001", "status")));
        waitUntil("the stored row removed", () -> new DatabaseMethod(app).open().statusCheck().getCount() == 0);
    }
}
