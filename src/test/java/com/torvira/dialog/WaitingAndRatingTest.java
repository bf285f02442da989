package com.torvira.dialog;

import static com.torvira.norrilio.BookingTest.advance;
import static com.torvira.norrilio.BookingTest.deliverPushes;
import static com.torvira.norrilio.BookingTest.openBooking;
import static com.torvira.norrilio.BookingTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norrilio.Utils.Utils;
import com.torvira.norrilio.BookingTest;
import com.torvira.norrilio.Favourite_Driver;
import com.torvira.norrilio.PassengerTripDetailsActivity;
import com.torvira.norrilio.Passenger_AcceptedDriver;
import com.torvira.norrilio.Passenger_Waiting_for_driver_Notification;
import com.torvira.norrilio.R;
import com.torvira.norrilio.Rate_Driver_Activity;
import com.torvira.norrilio.Show_Flag_Activity;
import com.torvira.serviceIntervalCall.IntervalCallService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import harness.AppTest;
import stubs.shadows.ShadowGoogleMap;

/** Waiting for a driver (Timer_Dialog), the accepted driver, the driver on the way, rating him. */
public class WaitingAndRatingTest extends AppTest {

    private PassengerTripDetailsActivity ptda;

    @Before
    public void freshProcess() {
        Favourite_Driver.isShown = false;
    }

    private ActivityController<Timer_Dialog> bookNow() {
        ptda = openBooking();
        ((CheckBox) ptda.findViewById(R.id.pet_passenger)).setChecked(true);
        ptda.findViewById(R.id.btn_book_now).performClick();
        waitUntil("the waiting screen", () -> nextActivity(ptda) == Timer_Dialog.class);
        return Robolectric.buildActivity(Timer_Dialog.class, shadowOf(ptda).getNextStartedActivity()).setup();
    }

    private String pid() {
        return Utils.getPassenger_P_Id(BookingTest.prefs());
    }

    private void driverPosts(String path, String status) throws Exception {
        post(server, path, "{\"pid\":\"" + pid() + "\",\"driverid\":\"101\",\"status\":\"" + status + "\"}");
    }

    private static Dialog shownDialog(String what) {
        waitUntil(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private String countdown(Activity timer) {
        return ((TextView) timer.findViewById(R.id.countdown_timer)).getText().toString();
    }

    @Test
    public void countdownSurvivesResumeAndAnAdvertWithoutImageThenCancelSendsStatus7() {
        server.busyFor("api/passenger_advertisement.php", 1);
        ActivityController<Timer_Dialog> controller = bookNow();
        advance(Duration.ofSeconds(20));
        controller.pause().resume();
        advance(Duration.ofSeconds(2));
        assertTrue(countdown(controller.get()), countdown(controller.get()).compareTo("00 : 40") <= 0);

        controller.get().findViewById(R.id.btnCancel).performClick();
        waitUntil("the cancelled job", () -> controller.get().isFinishing());
        assertEquals("7", server.jobField(pid(), "status"));
    }

    @Test
    public void noCarAtTheEndIsSavedAndResentAsANewWait() {
        Timer_Dialog timer = bookNow().get();
        String first = pid();
        advance(Duration.ofMinutes(1));
        shownDialog("the save-job offer").findViewById(R.id.save_job_btn).performClick();

        waitUntil("the new waiting screen", () -> nextActivity(timer) == Timer_Dialog.class);
        Intent next = shadowOf(timer).getNextStartedActivity();
        assertEquals("0", next.getStringExtra("reservedType"));
        assertEquals("9", server.jobField(first, "status"));
        assertTrue(!first.equals(pid()));
        assertEquals("1", server.jobField(pid(), "AllowPets"));
    }

    @Test
    public void reservedJobAtTheEndCanBeCancelled() {
        ptda = openBooking();
        ptda.findViewById(R.id.btn_reserved).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsaveWhen).performClick();
        waitUntil("the waiting screen", () -> nextActivity(ptda) == Timer_Dialog.class);
        Timer_Dialog timer = Robolectric.buildActivity(Timer_Dialog.class, shadowOf(ptda).getNextStartedActivity())
                .setup().get();
        advance(Duration.ofMinutes(1));
        shownDialog("the reserved-job notice").findViewById(R.id.cancel_reserved).performClick();
        waitUntil("the cancelled reservation", () -> timer.isFinishing());
        assertEquals("7", server.jobField(pid(), "status"));
    }

    @Test
    public void silentFavouriteDriverEndsInNoDriverNotice() throws Exception {
        ptda = openBooking();
        BookingTest.saveFavourite(server);
        BookingTest.pickFavourite(ptda);
        ptda.findViewById(R.id.btn_book_now).performClick();
        waitUntil("the waiting screen", () -> nextActivity(ptda) == Timer_Dialog.class);
        Timer_Dialog timer = Robolectric.buildActivity(Timer_Dialog.class, shadowOf(ptda).getNextStartedActivity())
                .setup().get();
        assertEquals("101", server.jobField(pid(), "fav_driver"));
        advance(Duration.ofMinutes(1));
        assertEquals(Dialog_No_Driver.class, nextActivity(timer));
    }

    @Test
    public void acceptedDriverIsPolledAfterTheIntervalAndShown() throws Exception {
        bookNow();
        Intent poll = shadowOf(app).getNextStartedService();
        assertEquals(IntervalCallService.class.getName(), poll.getComponent().getClassName());
        Robolectric.buildService(IntervalCallService.class, poll).create().startCommand(0, 1);
        driverPosts("api/accept_driver.php", "1");
        advance(Duration.ofMinutes(1));

        waitUntil("the accepted driver", () -> shadowOf(app).peekNextStartedActivity() != null
                && shadowOf(app).peekNextStartedActivity().getComponent().getClassName()
                .equals(Passenger_AcceptedDriver.class.getName()));
        Activity shown = Robolectric.buildActivity(Passenger_AcceptedDriver.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Dana", ((TextView) shown.findViewById(R.id.txt_accepted_driver_name)).getText().toString());
    }

    private Passenger_Waiting_for_driver_Notification driverOnTheWay() throws Exception {
        bookNow();
        driverPosts("api/accept_driver.php", "1");
        deliverPushes(server);
        return Robolectric.buildActivity(Passenger_Waiting_for_driver_Notification.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void driverOnTheWayIsShownAndTheRideCanBeCancelled() throws Exception {
        setLocation(-33.8688, 151.2093);
        Passenger_Waiting_for_driver_Notification onTheWay = driverOnTheWay();
        assertEquals("Dana", ((TextView) onTheWay.findViewById(R.id.driver_name)).getText().toString());
        assertEquals("1001", ((TextView) onTheWay.findViewById(R.id.car_nmber_name)).getText().toString());
        waitUntil("driver and passenger on the map",
                () -> ((ShadowGoogleMap) Shadow.extract(ShadowGoogleMap.getLatestMap())).getMarkers().size() == 2);

        onTheWay.findViewById(R.id.btnJobCancel).performClick();
        waitUntil("the cancelled ride", onTheWay::isFinishing);
        assertEquals("7", server.jobField(pid(), "status"));
    }

    @Test
    public void rightHereTellsTheDriverThenOffersToQuitAndFlagShowsTheFlag() throws Exception {
        Passenger_Waiting_for_driver_Notification onTheWay = driverOnTheWay();
        onTheWay.findViewById(R.id.right_here).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.min_5).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Quit_Dialog);
        waitUntil("the driver told", () -> "5 Minutes".equals(server.jobField(pid(), "passenger_ready_in")));

        onTheWay.findViewById(R.id.flag).performClick();
        assertEquals(Show_Flag_Activity.class, nextActivity(onTheWay));
    }

    @Test
    public void finishedRideIsRatedAndTheDriverSavedAsFavourite() throws Exception {
        bookNow();
        driverPosts("api/accept_driver.php", "1");
        server.takePushes(BookingTest.TOKEN); // the driver-on-the-way notice
        driverPosts("api/job_status.php", "6");
        deliverPushes(server);
        Rate_Driver_Activity rate = Robolectric.buildActivity(Rate_Driver_Activity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        rate.findViewById(R.id.save_Driver).performClick();
        waitUntil("the saved favourite", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Favourite Driver Saved Successfully.".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ((RatingBar) rate.findViewById(R.id.rateDriver)).setRating(4);
        rate.findViewById(R.id.rate_submit_driver).performClick();
        waitUntil("the rating sent", rate::isFinishing);
        String data = post(server, "api/passenger_interval_call.php", "{\"pid\":\"" + pid() + "\"}").toString();
        assertTrue(data, data.contains("\"total_rating\":\"4\""));
    }
}
