package com.torvira.norrilio.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RatingBar;
import android.widget.TextView;

import com.driver.dialog.New_job;
import com.driver.norrilio.AppConstants;
import com.driver.norrilio.Driver_Request_JobActivity;
import com.driver.norrilio.Notification_Suspend_Activity;
import com.google.firebase.messaging.RemoteMessage;
import com.torvira.norrilio.Passenger_Waiting_for_driver_Notification;
import com.torvira.norrilio.R;
import com.torvira.norrilio.Rate_Driver_Activity;

import harness.AppTest;
import harness.DriverFlow;
import harness.PassengerFlow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Server-side changes reach the device as pushes, which MyFirebaseMessagingService turns into screens. */
public class PushMessagesTest extends AppTest {

    private static final String DRIVER_DEVICE = "driver-device";
    private static final String RIDER_DEVICE = "rider-device";
    private MyFirebaseMessagingService device;

    @Before
    public void pushService() {
        device = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @Test
    public void pushedJobOfferOpensNewJobAndItsAcceptReachesTheServer() {
        device.onNewToken(DRIVER_DEVICE);
        DriverFlow.login();
        String pid = book(RIDER_DEVICE);
        New_job offer = deliver(DRIVER_DEVICE, New_job.class);
        assertEquals("Penn Station, New York", text(offer, R.id.pick_up_address));
        offer.findViewById(R.id.accept_btn).performClick();
        waitUntil("the job assigned to the driver", () -> "101".equals(server.jobField(pid, "driverid")));
        assertEquals("1", server.jobField(pid, "status"));
    }

    @Test
    public void passengerSeesTheDriverWhoAcceptedAndRatesHimAfterTheTrip() {
        device.onNewToken(RIDER_DEVICE);
        PassengerFlow.login();
        String pid = book(RIDER_DEVICE);
        post("api/accept_driver.php", "{\"pid\":\"" + pid + "\",\"driverid\":\"101\"}");
        Passenger_Waiting_for_driver_Notification waiting = deliver(RIDER_DEVICE, Passenger_Waiting_for_driver_Notification.class);
        assertEquals("Dana", text(waiting, R.id.driver_name));
        assertEquals("1001", text(waiting, R.id.car_nmber_name));

        post("api/job_status.php", "{\"pid\":\"" + pid + "\",\"driverid\":\"101\",\"status\":\"6\"}");
        Rate_Driver_Activity rate = deliver(RIDER_DEVICE, Rate_Driver_Activity.class);
        ((RatingBar) rate.findViewById(R.id.rateDriver)).setRating(4);
        rate.findViewById(R.id.rate_submit_driver).performClick();
        waitUntil("the rating stored", () -> !server.records("rating").isEmpty());
        assertEquals("101", server.records("rating").get(0).get("driverid"));
        assertEquals(4, Double.parseDouble(server.records("rating").get(0).get("rating")), 0.01);
    }

    @Test
    public void suspensionIsCountedDownOverAllItsHoursAndThenEnds() {
        device.onNewToken(DRIVER_DEVICE);
        DriverFlow.login();
        server.suspendDriver("101", 25, "Late for pickups");
        Notification_Suspend_Activity suspended = deliver(DRIVER_DEVICE, Notification_Suspend_Activity.class);
        assertEquals("Late for pickups", text(suspended, R.id.resaon));
        assertEquals("1Day(s)", text(suspended, R.id.txtDaysNumber));

        shadowOf(suspended.getMainLooper()).idleFor(Duration.ofHours(2));
        assertTrue("still suspended after 2 of 25 hours", server.driverField("101", "suspended_till") != null);
        shadowOf(suspended.getMainLooper()).idleFor(Duration.ofHours(23).plusSeconds(1));
        waitUntil("the driver reactivated", () -> server.driverField("101", "suspended_till") == null);
        waitUntil("the job screen", () -> nextActivity(suspended) == Driver_Request_JobActivity.class);
    }

    @Test
    public void suspensionOfFractionalHoursWithoutCompanyIsCountedDownAndRetriedUntilActive() {
        device.onNewToken(DRIVER_DEVICE);
        DriverFlow.login();
        server.suspendDriver("101", 2, "Late for pickups");
        Map<String, String> push = server.takePushes(DRIVER_DEVICE).get(0);
        push.remove("DomainName");
        push.put("SuspendedFor", "1.5");
        device.onMessageReceived(new RemoteMessage.Builder(DRIVER_DEVICE).setData(push).build());
        Notification_Suspend_Activity suspended = opened(Notification_Suspend_Activity.class);
        assertEquals("Late for pickups", text(suspended, R.id.resaon));

        String activate = AppConstants.ACTIVATE_DRIVER;
        AppConstants.ACTIVATE_DRIVER = server.baseUrl() + "api/unreachable.php";
        shadowOf(suspended.getMainLooper()).idleFor(Duration.ofHours(2).plusSeconds(1));
        AppConstants.ACTIVATE_DRIVER = activate; // the first call has already gone to the unreachable address
        waitUntil("the driver reactivated", () -> {
            shadowOf(suspended.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return server.driverField("101", "suspended_till") == null;
        });
    }

    /** Hands the pushes queued for the token to the service, as the device does; brings up the screen opened. */
    private <T extends Activity> T deliver(String token, Class<T> screen) {
        List<Map<String, String>> pushes = server.takePushes(token);
        assertFalse("no push for " + token, pushes.isEmpty());
        for (Map<String, String> data : pushes) {
            device.onMessageReceived(new RemoteMessage.Builder(token).setData(data).build());
        }
        return opened(screen);
    }

    /** A passenger books a ride on his device. */
    private String book(String deviceToken) {
        String reply = post("api/book_job.php", "{\"passanger_id\":\"301\",\"domainid\":\"1\",\"passangerdeviceToken\":\""
                + deviceToken + "\",\"pickupaddress\":\"Penn Station, New York\",\"pick_up_latitude\":\"40.7506\","
                + "\"pick_up_longitude\":\"-73.9935\",\"DropAddress\":\"Mount Sinai Hospital, New York\","
                + "\"dropoflat\":\"40.7900\",\"dropoflang\":\"-73.9526\",\"taxitype\":\"Sedan\"}");
        return reply.replaceAll(".*\"pid\":\"(\\d+)\".*", "$1");
    }

    private String post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
