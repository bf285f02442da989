package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.driver.services.DriverCurrentLocationService;
import com.torvira.norrilio.R;

import harness.AppTest;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The driver is logged out: GPS turned off, a mock location, or by hand from the taxi list. */
public class LogoutTest extends AppTest {

    /** Waits for the logout and opens the login screen it leads to. */
    private LoginActivity loginAfterLogout(android.app.Activity from) {
        waitUntil("the logout", () -> nextActivity(from) == LoginActivity.class);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals("0", server.driverField("101", "loggedin"));
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    @Test
    public void gpsOffLogsOutWithReason() {
        server.setCompanySetting("1", "signRequired", "0");
        TaxiListActivity taxis = TaxiChoiceTest.taxiList();
        TaxiChoiceTest.row(taxis, 0).findViewById(R.id.btnClickHere).performClick();
        TabActivityDriver tabs = (TabActivityDriver) harness.DriverFlow.follow(taxis);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        LoginActivity login = loginAfterLogout(tabs);
        waitUntil("the tab shell to close", tabs::isFinishing);
        assertEquals(login.getString(R.string.Turn_On_Location),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void mockLocationLogsOutFromTaxiList() {
        TaxiListActivity taxis = TaxiChoiceTest.taxiList();
        Robolectric.buildService(DriverCurrentLocationService.class).create().startCommand(0, 1);
        Location fake = new Location(LocationManager.GPS_PROVIDER);
        fake.setLatitude(40.7527);
        fake.setLongitude(-73.9772);
        fake.setAccuracy(5);
        fake.setTime(System.currentTimeMillis());
        fake.setMock(true);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fake);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the service's first location tick
        AlertDialog[] alert = new AlertDialog[1];
        waitUntil("the taxi list's mock-location alert", () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext(); // the login screen behind shows its own alert
                while (c instanceof ContextWrapper && c != taxis) c = ((ContextWrapper) c).getBaseContext();
                if (c == taxis && d.isShowing()) alert[0] = (AlertDialog) d;
            }
            return alert[0] != null;
        });
        assertEquals(taxis.getString(R.string.allow_mock_location), shadowOf(alert[0]).getMessage().toString());
        alert[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        loginAfterLogout(taxis);
    }

    @Test
    public void logoutButtonOfTaxiList() {
        TaxiListActivity taxis = TaxiChoiceTest.taxiList();
        taxis.findViewById(R.id.logout).performClick();
        loginAfterLogout(taxis);
        assertTrue(taxis.isFinishing());
    }
}
