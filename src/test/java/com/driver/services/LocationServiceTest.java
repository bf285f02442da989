package com.driver.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.ListView;

import com.driver.norrilio.AppController;
import com.driver.norrilio.Driver_Request_JobActivity;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** DriverCurrentLocationService, started by the driver's tab screen, sends the driver's position. */
public class LocationServiceTest extends AppTest {

    @Test
    public void driversPositionReachesTheServerAndTheBus() {
        jobRequestTab(server);
        List<Location> onBus = new ArrayList<>();
        ((AppController) app).getBus().toObservableLocation().subscribe(onBus::add);
        setLocation(40.7128, -74.0060);
        startService(DriverCurrentLocationService.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil("the position on the server", () -> "40.7128".equals(server.driverField("101", "current_latitude")));
        assertEquals("-74.006", server.driverField("101", "current_longitude"));
        assertEquals(40.7128, onBus.get(onBus.size() - 1).getLatitude(), 1e-6);
    }

    /** Logs the seeded driver in, picks his taxi and returns the Job Request tab. */
    static Driver_Request_JobActivity jobRequestTab(stubs.server.BackendServer server) {
        server.setCompanySetting("1", "signRequired", "0");
        Activity taxis = DriverFlow.login();
        ListView list = taxis.findViewById(R.id.listtaxis);
        waitUntil("the driver's taxis", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnClickHere).performClick();
        Activity tabs = DriverFlow.follow(taxis);
        // Robolectric cannot host a tab's activity (LocalActivityManager): started with the tab's intent.
        return Robolectric.buildActivity(Driver_Request_JobActivity.class,
                new Intent(tabs, Driver_Request_JobActivity.class)).setup().visible().get();
    }

    /** Runs a service that the app asked to start (Robolectric only records the request). */
    static <T extends Service> T startService(Class<T> service) {
        for (Intent next; (next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildService(service, next).create().startCommand(0, 1).get();
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }
}
