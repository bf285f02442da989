package com.torvira.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.norrilio.AppConstants;
import com.norrilio.Utils.Utils;
import com.torvira.ArrayList.Favourite_Address_List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import harness.AppTest;
import harness.PassengerFlow;

/** Favourite addresses and drivers (Favourites_Passenger and the booking screen). */
public class FavouritesTest extends AppTest {

    @Test
    public void favouriteDriverIsAddedFromItsNumberAndDeletedWithTheRowButton() throws Exception {
        PassengerFlow.login();
        Utils.setPassenger_Domain(BookingTest.prefs(), "1"); // the company as chosen in the settings screen
        Favourite_Driver screen = Robolectric.buildActivity(Favourite_Driver.class).setup().visible().get();
        ListView list = screen.findViewById(R.id.listdriver_invites);
        waitUntil("the empty list", () -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());

        screen.findViewById(R.id.save_favourite_driver).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.add_driver_number)).setText("1001");
        add.findViewById(R.id.save_driver).performClick();
        waitUntil("the saved driver", () -> list.getAdapter().getCount() == 1);
        assertEquals("101", BookingTest.post(server, "api/passenger_retrieve_drivers.php", "{\"pid\":\"301\"}")
                .getJSONArray("Data").getJSONObject(0).getString("taxi_driver_info_id"));

        list.getAdapter().getView(0, null, list).findViewById(R.id.btnDelete).performClick();
        waitUntil("the deleted driver", () -> BookingTest.post(server, "api/passenger_retrieve_drivers.php",
                "{\"pid\":\"301\"}").has("message"));
        waitUntil("the emptied list", () -> list.getAdapter().getCount() == 0);
    }

    private static String alert() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Fills the add or update dialog and presses its button. */
    private static void fill(Dialog form, int button, String... values) {
        int[] ids = {R.id.add_location, R.id.add_address, R.id.add_city, R.id.add_state, R.id.add_zip};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(values[i]);
        }
        form.findViewById(button).performClick();
    }

    @Test
    public void favouriteAddressIsAddedGeocodedUpdatedAndDeleted() {
        PassengerFlow.login();
        Utils.setPassenger_Domain(BookingTest.prefs(), "1");
        Favourites_Passenger favourites = Robolectric.buildActivity(Favourites_Passenger.class).setup().visible().get();
        favourites.findViewById(R.id.fav_address).performClick();
        Passenger_favourite_Address screen = BookingTest.follow(favourites, Passenger_favourite_Address.class);
        ListView list = screen.findViewById(R.id.listdriver_invites);
        waitUntil("no addresses yet", () -> "No Data Found.".equals(alert()));

        screen.findViewById(R.id.save_favourite_address).performClick();
        fill(ShadowDialog.getLatestDialog(), R.id.save_address, "Work", "Grand Central Terminal", "New York", "NY", "10017");
        waitUntil("the saved address", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("40.7527", Favourite_Address_List.getInstance().get(0).getLatlon());

        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.update_favourite_address).performClick();
        fill(ShadowDialog.getLatestDialog(), R.id.update_address, "Train", "Penn Station", "New York", "NY", "10001");
        waitUntil("the geocoded update", () -> "40.7506".equals(Favourite_Address_List.getInstance().get(0).getLatlon()));
        assertEquals("Train", Favourite_Address_List.getInstance().get(0).getLocation());

        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_favourite_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_add).performClick();
        waitUntil("the emptied list", () -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void unreachableServerClosesTheAddressSpinner() {
        PassengerFlow.login();
        AppConstants.PASSENGER_RETRIEVE_ADDRESS = server.baseUrl() + "api/unreachable.php";
        Passenger_favourite_Address screen = Robolectric.buildActivity(Passenger_favourite_Address.class).setup().visible().get();
        waitUntil("the failure alert", () -> "No Response from server.".equals(alert()));
        assertFalse(screen.dialog.isShowing());
    }

    @Test
    public void dropOffSavedFromTheBookingScreenIsPickedAgainOnTheDropOffMap() {
        PassengerTripDetailsActivity ptda = BookingTest.openBooking();
        ptda.findViewById(R.id.save_drop_off).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((TextView) save.findViewById(R.id.add_location)).setText("Square");
        save.findViewById(R.id.save_address).performClick();
        waitUntil("the saved favourite", () -> "Saved Successfully".equals(alert()));

        Passenger_DropOff_Location drop = Robolectric.buildActivity(Passenger_DropOff_Location.class).setup().visible().get();
        waitUntil("the drop-off at the map centre", () -> Utils.getPassenger_Dro_Off_Address(BookingTest.prefs()).startsWith("Times"));
        drop.onFromFavClick(null);
        Intent pick = shadowOf(drop).getNextStartedActivityForResult().intent;
        Passenger_favourite_Address picker = Robolectric.buildActivity(Passenger_favourite_Address.class, pick).setup().visible().get();
        ListView list = picker.findViewById(R.id.listdriver_invites);
        waitUntil("the favourite", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        shadowOf(drop).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Grand Central Terminal, 89 E 42nd St, New York, NY 10017", Utils.getPassenger_Dro_Off_Address(BookingTest.prefs()));
        assertEquals("40.7527", Utils.getPassenger_Drop_Off_latitude(BookingTest.prefs()));
    }
}
