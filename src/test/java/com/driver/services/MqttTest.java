package com.driver.services;

import android.widget.ListView;

import com.driver.norrilio.Driver_Request_JobActivity;
import com.torvira.norrilio.R;

import harness.AppTest;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** With MQTT on, MqttService links the driver app to the broker (the AWS IoT shadow relaying the backend). */
public class MqttTest extends AppTest {

    @Test
    public void bookedJobReachesTheDriversListOverTheBroker() {
        server.setCompanySetting("1", "allowMqtt", "1");
        server.busyFor("api/v2/check_pending_job.php", 1000);  // no polled refresh: only the broker's message
        Driver_Request_JobActivity jobs = LocationServiceTest.jobRequestTab(server);
        LocationServiceTest.startService(MqttService.class);
        ListView list = jobs.findViewById(R.id.listdriver_invites);

        book();
        waitUntil("the booked job in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    /** A passenger books a ride for any taxi of the company. */
    private void book() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/book_job.php").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"passanger_id\":\"301\",\"domainid\":\"1\",\"pickupaddress\":\"Penn Station, New York\","
                        + "\"pick_up_latitude\":\"40.7506\",\"pick_up_longitude\":\"-73.9935\",\"taxitype\":\"Sedan\"}")
                        .getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
