package com.torvira.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.norrilio.Utils.Utils;
import com.torvira.dialog.MyTripDialog;
import com.torvira.dialog.My_Trip_RegularJobDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import harness.AppTest;
import harness.PassengerFlow;

/** Passenger settings, promo code and trip lists (Passenger_Settings_Activity, PromoCode, MyTripMain). */
public class SettingsAndTripsTest extends AppTest {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Books a trip for the seeded passenger at the backend and returns its id. */
    private String book(String reserved, String when) throws Exception {
        return BookingTest.post(server, "api/book_job.php", new JSONObject().put("passanger_id", "301").put("domainid", "1")
                .put("pickupaddress", "Penn Station").put("DropAddress", "Times Square").put("IsReserved", reserved)
                .put("pickuptime", when).toString()).getString("pid");
    }

    @Test
    public void settingsSaveNameContactLastNameCompanyRememberAndBalloon() {
        PassengerFlow.login();
        Passenger_Settings_Activity settings = Robolectric.buildActivity(Passenger_Settings_Activity.class).setup().visible().get();
        assertEquals("Hale", text(settings.findViewById(R.id.last_name)));
        settings.findViewById(R.id.save_domain).performClick();
        ShadowDialog.getLatestDialog().cancel(); // closed without a choice: nothing stored
        settings.findViewById(R.id.save_settings).performClick();
        assertEquals("", Utils.getPassenger_Domain(BookingTest.prefs()));

        settings.findViewById(R.id.save_domain).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist)).performItemClick(null, 0, 0);
        type(settings, R.id.save_name, "Robyn");
        type(settings, R.id.save_contact, "2125550399");
        type(settings, R.id.last_name, "Hale-Moss");
        ((CheckBox) settings.findViewById(R.id.remember_address)).setChecked(true);
        settings.findViewById(R.id.save_settings).performClick();
        assertEquals("1", Utils.getPassenger_Domain(BookingTest.prefs()));
        assertEquals("Robyn", Utils.getPassengerName(BookingTest.prefs()));
        assertEquals("2125550399", Utils.getPassengerContact(BookingTest.prefs()));
        assertEquals("Hale-Moss", Utils.getPassengerLast_Name(BookingTest.prefs()));
        assertEquals("rememberme", Utils.getPassengerRemember_Address(BookingTest.prefs()));

        settings.findViewById(R.id.save_bulls_eye).performClick();
        Gallery gallery = ShadowDialog.getLatestDialog().findViewById(R.id.gallery);
        assertEquals(9, gallery.getAdapter().getCount());
        gallery.setSelection(3);
        waitUntil("the chosen balloon", () -> Utils.getPassenger_BullsEye(BookingTest.prefs()) == 3);
    }

    @Test
    public void promoCodeAmountIsShownAndASecondUseRefused() {
        PassengerFlow.login();
        Utils.setPassenger_Domain(BookingTest.prefs(), "1");
        Passenger_Settings_Activity settings = Robolectric.buildActivity(Passenger_Settings_Activity.class).setup().visible().get();
        for (int i = 0; i < 2; i++) {
            settings.findViewById(R.id.btnPromoCode).performClick();
            Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
            PromoCode promo = Robolectric.buildActivity(PromoCode.class, asked).setup().visible().get();
            type(promo, R.id.editPromoCode, "WELCOME5");
            promo.findViewById(R.id.btnSubmit).performClick();
            if (i == 0) {
                waitUntil("the accepted code", promo::isFinishing);
                shadowOf(settings).receiveResult(asked, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
                assertEquals("5.00", text(settings.findViewById(R.id.txtPromoCode)));
            } else {
                waitUntil("the refusal", () -> "You have already used this promo code".equals(latestToast()));
                assertFalse(promo.isFinishing());
            }
        }
    }

    @Test
    public void reservedTripIsListedAndCancelled() throws Exception {
        PassengerFlow.login();
        String tomorrow = new SimpleDateFormat("MM-dd-yyyy hh:mm a").format(new Date(System.currentTimeMillis() + 86400000L));
        String id = book("1", tomorrow);
        MyTripMain trips = Robolectric.buildActivity(MyTripMain.class).setup().visible().get();
        trips.findViewById(R.id.show_reserved_trips).performClick();
        ActivityController<MyTrip_ReservedJobsActivity> reserved = Robolectric.buildActivity(MyTrip_ReservedJobsActivity.class,
                shadowOf(trips).getNextStartedActivity()).setup().visible();
        ListView list = reserved.get().findViewById(R.id.listreservedjobs);
        waitUntil("the reserved trip", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(tomorrow, text(list.getAdapter().getView(0, null, list).findViewById(R.id.between_address)));

        list.performItemClick(null, 0, 0);
        MyTripDialog trip = BookingTest.follow(reserved.get(), MyTripDialog.class);
        assertEquals("Penn Station", text(trip.findViewById(R.id.reserved_pickup)));
        trip.findViewById(R.id.btnCancelReserved).performClick();
        waitUntil("the cancelled trip", trip::isFinishing);
        assertEquals("7", server.jobField(id, "status"));
        reserved.pause().resume();
        waitUntil("the emptied list", () -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void regularTripsLoadPageByPageAndOnlyOpenOnesCancel() throws Exception {
        PassengerFlow.login();
        String oldest = book("0", ""), newest = "";
        for (int i = 0; i < 10; i++) {
            newest = book("0", "");
        }
        BookingTest.post(server, "api/job_status.php", "{\"pid\":\"" + oldest + "\",\"status\":\"7\"}");
        MyTripMain trips = Robolectric.buildActivity(MyTripMain.class).setup().visible().get();
        trips.findViewById(R.id.show_regular_trips).performClick();
        ActivityController<MyTrip_RegularJobsActivity> regular = Robolectric.buildActivity(MyTrip_RegularJobsActivity.class,
                shadowOf(trips).getNextStartedActivity()).setup().visible();
        ListView list = regular.get().findViewById(R.id.listreservedjobs);
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        waitUntil("the second page", () -> list.getAdapter().getCount() == 11);
        regular.pause().resume();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        waitUntil("the end of the trips", () -> shadowOf(list).getOnScrollListener() == null);
        assertEquals(11, list.getAdapter().getCount());

        list.performItemClick(null, 10, 0);
        My_Trip_RegularJobDialog cancelled = BookingTest.follow(regular.get(), My_Trip_RegularJobDialog.class);
        assertEquals(View.GONE, cancelled.findViewById(R.id.btnCancelReserved).getVisibility());
        list.performItemClick(null, 0, 0);
        My_Trip_RegularJobDialog open = BookingTest.follow(regular.get(), My_Trip_RegularJobDialog.class);
        open.findViewById(R.id.btnCancelReserved).performClick();
        waitUntil("the cancelled trip", open::isFinishing);
        assertEquals("7", server.jobField(newest, "status"));
        regular.get().findViewById(R.id.login_close).performClick();
        assertTrue(regular.get().isFinishing());
    }
}
