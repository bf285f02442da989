package com.torvira.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.utils.NorriLioPreferences;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.norrilio.Utils.Utils;
import com.torvira.TabActivities.TabActivity;
import com.torvira.modal.Favourite_Address_Getter_Setter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import harness.AppTest;
import harness.PassengerFlow;
import stubs.shadows.ShadowGoogleMap;

/** Pickup and drop-off maps, from the passenger entry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PassengerMapsTest extends AppTest {

    private static final String TIMES_SQUARE = "Times Square, Broadway, New York, NY 10036";
    private static final String PENN = "Penn Station, 7th Ave, New York, NY 10001";
    private static final String GRAND_CENTRAL = "Grand Central Terminal, 89 E 42nd St, New York, NY 10017";

    private SharedPreferences prefs() {
        return app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
    }

    private Activity pickupScreen() {
        Activity home = PassengerFlow.login();
        waitUntil("the pickup address", () -> TIMES_SQUARE.equals(Utils.getPassenger_Pick_Address(prefs())));
        return home;
    }

    @Test
    public void pickupFollowsMapCentreAndSearch() {
        Activity home = pickupScreen();
        assertEquals("40.758", Utils.getPassenger_Pick_latitude(prefs()));
        ShadowGoogleMap.getLatestMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.7527, -73.9772), 18f));
        waitUntil("the moved pickup", () -> GRAND_CENTRAL.equals(
                ((TextView) home.findViewById(R.id.txt_pickup_address)).getText().toString()));
        assertEquals("40.7527", Utils.getPassenger_Pick_latitude(prefs()));

        AutoCompleteTextView search = home.findViewById(R.id.edit_pickup_search);
        search.requestFocus();
        search.setText("Penn");
        waitUntil("suggestions", () -> search.getAdapter().getCount() > 0);
        assertEquals(PENN, search.getAdapter().getItem(0));
        ListView popup = new ListView(home);
        popup.setAdapter(search.getAdapter());
        search.getOnItemClickListener().onItemClick(popup, null, 0, 0);
        waitUntil("the picked address", () -> PENN.equals(Utils.getPassenger_Pick_Address(prefs())));
        assertEquals("40.7506", Utils.getPassenger_Pick_latitude(prefs()));

        home.findViewById(R.id.btn_pickup_continue).performClick();
        assertEquals(Passenger_DropOff_Location.class, nextActivity(home));
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.pickup_logout).performClick();
        waitUntil("the logout", () -> nextActivity(home) == PassengerMainActivity.class);
    }

    @Test
    public void dropOffFollowsMapTypedAddressPresetsAndFavourites() {
        Activity home = pickupScreen();
        home.findViewById(R.id.btn_pickup_continue).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Passenger_DropOff_Location drop = Robolectric.buildActivity(Passenger_DropOff_Location.class, next).setup().visible().get();
        waitUntil("the drop-off at the map centre", () -> TIMES_SQUARE.equals(Utils.getPassenger_Dro_Off_Address(prefs())));
        assertEquals("40.758", Utils.getPassenger_Drop_Off_latitude(prefs()));

        ShadowGoogleMap.getLatestMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.7527, -73.9772), 18f));
        waitUntil("the moved drop-off", () -> GRAND_CENTRAL.equals(Utils.getPassenger_Dro_Off_Address(prefs())));
        assertEquals(TIMES_SQUARE, Utils.getPassenger_Pick_Address(prefs()));

        drop.findViewById(R.id.btn_type_address).performClick();
        Dialog typed = ShadowDialog.getLatestDialog();
        ((TextView) typed.findViewById(R.id.editLocation)).setText("Penn Station");
        typed.findViewById(R.id.btn_submit).performClick();
        assertEquals("Penn Station", Utils.getPassenger_Dro_Off_Address(prefs()));
        assertEquals("40.7506", Utils.getPassenger_Drop_Off_latitude(prefs()));

        Favourite_Address_Getter_Setter fav = new Favourite_Address_Getter_Setter();
        fav.setAddress("Mount Sinai Hospital");
        fav.setCity("");
        fav.setLatlon("40.79");
        fav.setLongi("-73.9526");
        drop.onFromFavClick(null);
        Intent pick = shadowOf(drop).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("select", false));
        shadowOf(drop).receiveResult(pick, 1, new Intent().putExtra("result", fav));
        assertEquals("Mount Sinai Hospital", Utils.getPassenger_Dro_Off_Address(prefs()));
        assertEquals("40.79", Utils.getPassenger_Drop_Off_latitude(prefs()));

        drop.findViewById(R.id.btnjfk).performClick();
        assertEquals(TabActivity.class, nextActivity(drop));
        assertEquals("40.642755", Utils.getPassenger_Drop_Off_latitude(prefs()));
        screenshot(drop, "passenger-dropoff");
    }
}
