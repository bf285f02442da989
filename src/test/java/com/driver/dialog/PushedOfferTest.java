package com.driver.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.driver.norrilio.LoginActivity;
import com.driver.norrilio.RegularJobAsignmentActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.torvira.norrilio.R;
import com.torvira.norrilio.notifications.MyFirebaseMessagingService;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A job offer pushed to the logged-in driver's device, answered on the screen the push service opens;
 * and the cancelled-trip notice, which closes the open trip only for its own job.
 */
public class PushedOfferTest extends AppTest {

    private static final String PICKUP = "Grand Central Terminal, 89 E 42nd St, New York, NY 10017";
    private MyFirebaseMessagingService device;
    private String pid;

    /** A passenger books a ride near the driver; gives the offer the server pushed to the driver's device. */
    private Map<String, String> offer() throws Exception {
        device = Robolectric.setupService(MyFirebaseMessagingService.class);
        device.onNewToken("driver-device");
        DriverFlow.login();
        String body = "{\"passanger_id\":\"301\",\"domainid\":\"1\",\"taxitype\":\"Sedan\",\"pickupaddress\":\"" + PICKUP
                + "\",\"pick_up_latitude\":\"40.7527\",\"pick_up_longitude\":\"-73.9772\"}";
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/book_job.php")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute()) {
            pid = new org.json.JSONObject(r.body().string()).getString("pid");
        }
        List<Map<String, String>> pushes = server.takePushes("driver-device");
        assertEquals("new_job", pushes.get(0).get("type"));
        return new HashMap<>(pushes.get(0));
    }

    /** Gives the push to the service; brings up the screen it opens. */
    private <T extends Activity> T deliver(Map<String, String> data, Class<T> screen) {
        device.onMessageReceived(new RemoteMessage.Builder("x").setData(data).build());
        return opened(screen);
    }

    @Test
    public void offerAsPopupIsAcceptedOverTheLoginScreen() throws Exception {
        Map<String, String> data = offer();
        data.put("type", "job_popup"); // the same offer, sent to be shown over the app's open screen
        deliver(data, LoginActivity.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof Accept_notification_Dialog);
        assertEquals(PICKUP, ((TextView) popup.findViewById(R.id.offer_pickup)).getText().toString());
        popup.findViewById(R.id.offer_accept).performClick();
        waitUntil("the job assigned to the driver", () -> "101".equals(server.jobField(pid, "driverid")));
    }

    @Test
    public void newJobClosedDeclinesTheOffer() throws Exception {
        New_job offer = deliver(offer(), New_job.class);
        assertEquals(PICKUP, ((TextView) offer.findViewById(R.id.pick_up_address)).getText().toString());
        offer.findViewById(R.id.msg_close).performClick();
        assertTrue(offer.isFinishing());
        waitUntil("the offer declined", () -> server.jobField(pid, "declined").contains(",101,"));
        assertEquals("0", server.jobField(pid, "status"));
    }

    @Test
    public void cancelNoticeOfAnotherJobLeavesTheOpenTrip() {
        String trip = server.openTrip("101", PASSENGER_EMAIL);
        Activity open = DriverFlow.login(); // the login resumes the open trip
        assertTrue(open instanceof RegularJobAsignmentActivity);
        Intent notice = new Intent(app, Trip_Canceled_Dialog.class).putExtra("HAS", "HAS");
        Robolectric.buildActivity(Trip_Canceled_Dialog.class, new Intent(notice).putExtra("JOB_ID", "9003")).setup();
        assertFalse(open.isFinishing());
        Robolectric.buildActivity(Trip_Canceled_Dialog.class, notice.putExtra("JOB_ID", trip)).setup();
        assertTrue(open.isFinishing());
    }
}
