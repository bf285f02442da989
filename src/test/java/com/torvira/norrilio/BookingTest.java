package com.torvira.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.driver.database.ContentProviderDatabase;
import com.driver.norrilio.AppConstants;
import com.driver.utils.NorriLioPreferences;
import com.google.firebase.messaging.RemoteMessage;
import com.norrilio.Utils.Utils;
import com.torvira.dialog.Timer_Dialog;
import com.torvira.norrilio.notifications.MyFirebaseMessagingService;
import com.torvira.serviceIntervalCall.IntervalCallService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import harness.AppTest;
import harness.DriverFlow;
import harness.PassengerFlow;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.BackendServer;

/** Booking now or for later, price only, the no-job and save-job replies (PassengerTripDetailsActivity). */
public class BookingTest extends AppTest {

    public static final String TOKEN = "rider-device";

    /** Logs the passenger in (with a push token), sets pickup and drop-off, opens the booking screen. */
    public static PassengerTripDetailsActivity openBooking() {
        return bookingScreen().get();
    }

    /** As openBooking, with the screen's controller (to rotate or close it). */
    public static ActivityController<PassengerTripDetailsActivity> bookingScreen() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(TOKEN);
        PassengerFlow.login();
        SharedPreferences prefs = prefs();
        Utils.setPassenger_Domain(prefs, "1"); // the company as chosen in the settings screen
        Utils.setPassenger_Pick_Address(prefs, "Times Square, Broadway, New York, NY 10036");
        prefs.edit().putString(NorriLioPreferences.PASSENGER_PICK_UP_LATITUDE, "40.7580")
                .putString(NorriLioPreferences.PASSENGER_PICK_UP_LONGITUDE, "-73.9855").commit();
        Utils.setPassenger_Dro_Off_Address(prefs, "Grand Central Terminal, 89 E 42nd St, New York, NY 10017");
        Utils.setPassenger_Drop_Off_latitude(prefs, "40.7527");
        Utils.setPassenger_Drop_Off_longitude(prefs, "-73.9772");
        return Robolectric.buildActivity(PassengerTripDetailsActivity.class).setup().visible();
    }

    public static SharedPreferences prefs() {
        return org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
    }

    /** Waits for the activity the given one starts and brings it up. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> nextActivity(from) == type);
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().visible().get();
    }

    /** Hands the server's queued pushes for this device to the app's messaging service. */
    public static void deliverPushes(BackendServer server) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        for (Map<String, String> data : server.takePushes(TOKEN)) {
            service.onMessageReceived(new RemoteMessage.Builder(TOKEN).setData(data).build());
        }
    }

    /** Posts as the driver app does (form field "JsonObject"). */
    public static JSONObject post(BackendServer server, String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(new FormBody.Builder().add("JsonObject", json).build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    public static void advance(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Opens the favourite-driver picker from the booking screen, takes the first row and returns it. */
    public static void pickFavourite(PassengerTripDetailsActivity ptda) {
        ptda.findViewById(R.id.pick_favourite_driver).performClick();
        Intent started = shadowOf(ptda).getNextStartedActivityForResult().intent;
        Favourite_Driver picker = Robolectric.buildActivity(Favourite_Driver.class, started).setup().visible().get();
        ListView list = picker.findViewById(R.id.listdriver_invites);
        waitUntil("the favourite drivers", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).performClick();
        shadowOf(ptda).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    public static void saveFavourite(BackendServer server) throws Exception {
        post(server, "api/passenger_save_drivers.php", "{\"pid\":\"301\",\"favtype\":\"driver\","
                + "\"action\":\"save\",\"driver_number\":\"D1001\",\"domainid\":\"1\"}");
    }

    private static Dialog shownDialog(String what) {
        waitUntil(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    private static String job(BackendServer server, String key) {
        return server.jobField(Utils.getPassenger_P_Id(prefs()), key);
    }

    @Test
    public void bookNowSendsEachTaxiRowWithItsOptionsAndWaits() {
        PassengerTripDetailsActivity ptda = openBooking();
        ptda.findViewById(R.id.taxi_increment).performClick();
        // the type dialog's Minivan/SUV button (Robolectric's showDialog prepares it before its views exist)
        ptda.setTaxi("Minivan/SUV");
        for (int i = 0; i < 12; i++) {
            ptda.findViewById(R.id.passenger_increment).performClick();
        }
        assertEquals("11", ((TextView) ptda.findViewById(R.id.passenger_number)).getText().toString());
        assertEquals("Number of passengers can't exceed total capacity of taxies", latestToast());
        ((CheckBox) ptda.findViewById(R.id.child_passenger)).setChecked(true);
        ((CheckBox) ptda.findViewById(R.id.cat_passenger)).setChecked(true);
        ((CheckBox) ptda.findViewById(R.id.smoke_passenger)).setChecked(true);
        ((CheckBox) ptda.findViewById(R.id.child_passenger)).setChecked(false);
        ptda.findViewById(R.id.btn_book_now).performClick();

        Timer_Dialog timer = follow(ptda, Timer_Dialog.class);
        Intent poll = shadowOf(app).getNextStartedService();
        assertEquals(IntervalCallService.class.getName(), poll.getComponent().getClassName());
        assertEquals("0", timer.getIntent().getStringExtra("reservedType"));
        assertEquals("11", job(server, "noofpassanger"));
        assertEquals("0", job(server, "AllowChilds"));
        assertEquals("1", job(server, "alwCts"));
        assertEquals("1", job(server, "smoke"));
        assertEquals("2", timer.getIntent().getStringExtra("nooftaxi"));
        assertTrue(job(server, "requestedcar").matches("Minivan/SUV|Sedan"));
    }

    @Test
    public void noJobReplyOffersAnotherFavouriteDriver() throws Exception {
        PassengerTripDetailsActivity ptda = openBooking();
        saveFavourite(server);
        server.suspendDriver("101", 2, "Documents");
        pickFavourite(ptda);
        assertEquals("1001", ((TextView) ptda.findViewById(R.id.btnFavDriver)).getText().toString());
        ptda.findViewById(R.id.btn_book_now).performClick();

        AlertDialog alert = (AlertDialog) shownDialog("the no-job alert");
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("No taxi is available"));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Favourite_Driver.class, nextActivity(ptda));
    }

    @Test
    public void favouriteDriversRejectLetsThePassengerChooseAnother() throws Exception {
        MyFirebaseMessagingService driverPhone = Robolectric.setupService(MyFirebaseMessagingService.class);
        driverPhone.onNewToken("driver-device");
        DriverFlow.login();
        PassengerTripDetailsActivity ptda = openBooking();
        saveFavourite(server);
        pickFavourite(ptda);
        ptda.findViewById(R.id.btn_book_now).performClick();
        follow(ptda, Timer_Dialog.class);
        Map<String, String> request = server.takePushes("driver-device").get(0);
        assertEquals("fav_request", request.get("type"));
        driverPhone.onMessageReceived(new RemoteMessage.Builder("driver-device").setData(request).build());
        opened(DriverAcceptFav.class).findViewById(R.id.notice_other).performClick();

        waitUntil("the refusal", () -> server.takePushes(TOKEN).stream().anyMatch(push -> {
            driverPhone.onMessageReceived(new RemoteMessage.Builder(TOKEN).setData(push).build());
            return "fav_rejected".equals(push.get("type"));
        }));
        assertEquals("0", job(server, "status"));
        FavRejectNotification notice = opened(FavRejectNotification.class);
        notice.findViewById(R.id.notice_other).performClick();
        PassengerTripDetailsActivity again = follow(notice, PassengerTripDetailsActivity.class);
        Intent picker = shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals(Favourite_Driver.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("selectDriver", false));
    }

    @Test
    public void failedBookingsAreSavedAndBothResentTenMinutesLater() throws Exception {
        PassengerTripDetailsActivity ptda = openBooking();
        ((CheckBox) ptda.findViewById(R.id.pet_passenger)).setChecked(true);
        server.busyFor("api/book_job.php", 2);
        for (int i = 0; i < 2; i++) {
            ptda.findViewById(R.id.btn_book_now).performClick();
            Dialog save = shownDialog("the save-job offer");
            save.findViewById(R.id.save_job_btn).performClick();
        }
        advance(Duration.ofMinutes(10));

        follow(ptda, Timer_Dialog.class);
        waitUntil("both saved jobs resent", () -> post(server, "api/regular_job.php",
                "{\"pid\":\"301\",\"pageno\":\"0\"}").getJSONArray("data").length() == 2);
        assertEquals("1", job(server, "AllowPets"));
        try (Cursor left = app.getContentResolver().query(ContentProviderDatabase.Save_Job.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, left.getCount());
        }
        assertFalse("a resend's progress dialog is left open", progressShowing());
    }

    private static boolean progressShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing());
    }

    @Test
    public void aSavedJobIsNotResentFromAClosedScreen() {
        ActivityController<PassengerTripDetailsActivity> screen = bookingScreen();
        server.busyFor("api/book_job.php", 1);
        screen.get().findViewById(R.id.btn_book_now).performClick();
        shownDialog("the save-job offer").findViewById(R.id.save_job_btn).performClick();
        screen.pause().stop().destroy();
        advance(Duration.ofMinutes(10));
        try (Cursor left = app.getContentResolver().query(ContentProviderDatabase.Save_Job.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, left.getCount());
        }
    }

    @Test
    public void unreachableServerClosesTheBookingSpinner() {
        PassengerTripDetailsActivity ptda = openBooking();
        AppConstants.TOKENURL = server.baseUrl() + "api/unreachable.php";
        ptda.findViewById(R.id.btn_book_now).performClick();
        AlertDialog alert = (AlertDialog) shownDialog("the failure alert");
        assertEquals("No Response from server.Please Try Later.", shadowOf(alert).getMessage().toString());
        assertFalse(progressShowing());
    }

    @Test
    public void aSmallerTaxiLowersThePassengerCount() {
        PassengerTripDetailsActivity ptda = openBooking();
        ptda.setTaxi("Minivan/SUV");
        for (int i = 0; i < 6; i++) {
            ptda.findViewById(R.id.passenger_increment).performClick();
        }
        ptda.setTaxi("Sedan");
        assertEquals("4", ((TextView) ptda.findViewById(R.id.passenger_number)).getText().toString());
    }

    @Test
    public void theChosenFavouriteDriverSurvivesRotation() throws Exception {
        ActivityController<PassengerTripDetailsActivity> screen = bookingScreen();
        saveFavourite(server);
        pickFavourite(screen.get());
        screen.recreate();
        screen.get().findViewById(R.id.btn_book_now).performClick();
        follow(screen.get(), Timer_Dialog.class);
        assertEquals("101", job(server, "fav_driver"));
    }

    @Test
    public void aRemovedFavouriteDriverIsNotBookedNorShownAfterRotation() throws Exception {
        ActivityController<PassengerTripDetailsActivity> screen = bookingScreen();
        saveFavourite(server);
        pickFavourite(screen.get());
        screen.get().findViewById(R.id.btnRemoveDriver).performClick();
        screen.recreate();
        assertEquals(View.GONE, screen.get().findViewById(R.id.linear_one).getVisibility());
        screen.get().findViewById(R.id.btn_book_now).performClick();
        follow(screen.get(), Timer_Dialog.class);
        assertEquals("", job(server, "fav_driver"));
    }

    @Test
    public void reserveSendsThePickedTimeInTheOtherHalfOfTheDay() {
        PassengerTripDetailsActivity ptda = openBooking();
        ptda.findViewById(R.id.btn_reserved).performClick();
        Dialog when = ShadowDialog.getLatestDialog();
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24;
        TimePicker picker = when.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(30);
        when.findViewById(R.id.btnsaveWhen).performClick();

        Timer_Dialog timer = follow(ptda, Timer_Dialog.class);
        assertEquals("1", timer.getIntent().getStringExtra("reservedType"));
        assertEquals("1", job(server, "IsReserved"));
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 30);
        assertEquals(new SimpleDateFormat("MM-dd-yyyy hh:mm a").format(at.getTime()), job(server, "pickuptime"));
    }

    @Test
    public void priceOnlyShowsThePushedFareAlsoSouthOfTheEquator() {
        setLocation(-33.8688, 151.2093);
        PassengerTripDetailsActivity ptda = openBooking();
        ptda.findViewById(R.id.passenger_price_only).performClick();
        follow(ptda, Timer_Dialog.class);
        assertEquals("You have Successfully requested for Price Only !!", latestToast());

        deliverPushes(server);
        Intent shown = shadowOf(app).getNextStartedActivity();
        Price_only_Activity price = Robolectric.buildActivity(Price_only_Activity.class, shown).setup().visible().get();
        assertEquals("Sedan", ((TextView) price.findViewById(R.id.driver_car)).getText().toString());
        assertEquals("Metro Cabs", ((TextView) price.findViewById(R.id.driver_domain)).getText().toString());
        assertTrue(((TextView) price.findViewById(R.id.passenger_price)).getText().toString().matches(".*\\d+\\.\\d\\d"));
    }
}
