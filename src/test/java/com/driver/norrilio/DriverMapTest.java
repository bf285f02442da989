package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.services.DriverCurrentLocationService;
import com.driver.ui.NearestDriverActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BackendServer;
import stubs.shadows.ShadowGoogleApiAvailability;
import stubs.shadows.ShadowGoogleMap;

public class DriverMapTest extends AppTest {

    /** Logs the seeded driver in and takes the first taxi: the tab shell TabActivityDriver. */
    public static Activity tabs(BackendServer server) {
        server.setCompanySetting("1", "signRequired", "0");
        Activity taxis = DriverFlow.login();
        ListView list = taxis.findViewById(R.id.listtaxis);
        waitUntil("the driver's taxis", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnClickHere).performClick();
        return DriverFlow.follow(taxis);
    }

    /** Opens a tab's activity as the tab host does, with the shell as its parent (Robolectric can't host tabs). */
    public static <T extends Activity> T tab(Activity tabs, Class<T> cls) {
        return tabController(tabs, cls).get();
    }

    static <T extends Activity> ActivityController<T> tabController(Activity tabs, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls,
                new Intent(tabs, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        shadowOf(controller.get()).setParent(tabs);
        return controller.setup().visible();
    }

    static List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        if (ShadowGoogleMap.getLatestMap() == null) return titles;
        for (Marker m : ((ShadowGoogleMap) Shadow.extract(ShadowGoogleMap.getLatestMap())).getMarkers()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    @Test
    public void mapShowsOwnPositionAndNearbyTaxis() {
        String other = server.driverOnline("1", 40.7590, -73.9840);
        tab(tabs(server), DriverLocationActivity.class);
        waitUntil("the nearby taxi", () -> markerTitles().contains(other));
        setLocation(40.7585, -73.9850);
        waitUntil("the own marker", () -> markerTitles().contains(app.getString(R.string.Your_Current_Location)));
        assertTrue(markerTitles().contains(other));
        assertEquals(40.7585, ShadowGoogleMap.getLatestMap().getCameraPosition().target.latitude, 1e-6);
    }

    /** The tab host makes a new map activity on each visit (CLEAR_TOP); the turned and tilted map stays so. */
    @Test
    public void reopenedMapTabKeepsTheTurnedMap() {
        Activity tabs = tabs(server);
        String own = app.getString(R.string.Your_Current_Location);
        ActivityController<DriverLocationActivity> first = tabController(tabs, DriverLocationActivity.class);
        waitUntil("the own marker", () -> markerTitles().contains(own));
        GoogleMap map = ShadowGoogleMap.getLatestMap();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(map.getCameraPosition().target, 18, 30, 90)));
        first.pause().stop().destroy();
        tab(tabs, DriverLocationActivity.class);
        waitUntil("the own marker on the new map", () -> ShadowGoogleMap.getLatestMap() != map && markerTitles().contains(own));
        assertEquals(90, ShadowGoogleMap.getLatestMap().getCameraPosition().bearing, 1e-3);
        assertEquals(30, ShadowGoogleMap.getLatestMap().getCameraPosition().tilt, 1e-3);
    }

    @Test
    public void withoutPlayServicesTheMapTabAsksForAnUpdate() {
        Activity tabs = tabs(server);
        ShadowGoogleApiAvailability.setStatus(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED);
        DriverLocationActivity map = tab(tabs, DriverLocationActivity.class);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the store page", () -> shadowOf(map).peekNextStartedActivity() != null);
        assertEquals("market", shadowOf(map).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void nearestDriversAreListedNearestFirst() {
        String far = server.driverOnline("1", 40.7900, -73.9526);
        String near = server.driverOnline("1", 40.7590, -73.9840);
        Activity tabs = tabs(server);
        tab(tabs, DriverLocationActivity.class);
        waitUntil("the stored position", () -> !app.getSharedPreferences(
                com.driver.utils.NorriLioPreferences.NORRILIO_PREFERENCES, 0).getString("DRIVER_CURRENT_LAT", "").isEmpty());
        ListView list = Robolectric.buildActivity(NearestDriverActivity.class).setup().get()
                .findViewById(R.id.list_nearest_drivers);
        waitUntil("the drivers", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Taxi " + near, row(list, 0));
        assertEquals("Taxi " + far, row(list, 1));
    }

    static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void logoutFromTheMapTabStopsTheServices() {
        DriverLocationActivity map = tab(tabs(server), DriverLocationActivity.class);
        map.findViewById(R.id.logout).performClick();
        waitUntil("the login screen", () -> nextActivity(map) == LoginActivity.class);
        List<String> stopped = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) stopped.add(i.getComponent().getClassName());
        assertTrue(stopped.contains(DriverCurrentLocationService.class.getName()));
        assertEquals("0", server.driverField("101", "loggedin"));
    }
}
