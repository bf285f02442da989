package com.torvira.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.TabActivities.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import harness.AppTest;
import harness.PassengerFlow;

/** The passenger tabs and the logout of each passenger screen, from the passenger entry. */
public class PassengerTabsTest extends AppTest {

    private static final Class<?>[] TABS = {PassengerTripDetailsActivity.class, Favourites_Passenger.class,
            Passenger_Settings_Activity.class, MyTripMain.class};

    private Activity drop;

    /** Builds the activity that the given one just started. */
    private static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in, continues from the pickup and drop-off screens and returns the tab screen. */
    private TabActivity tabs() {
        Activity home = PassengerFlow.login();
        waitUntil("the pickup address", () -> !Utils.getPassenger_Pick_Address(
                app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0)).isEmpty());
        home.findViewById(R.id.btn_pickup_continue).performClick();
        drop = open(home);
        drop.findViewById(R.id.btn_continue).performClick();
        return (TabActivity) open(drop);
    }

    /** Selects tab i and starts its intent (Robolectric's TabHost keeps tab intents unstarted). */
    private Activity tab(TabActivity tabs, int i) {
        tabs.getTabHost().setCurrentTab(i);
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(((ShadowTabHost) Shadow.extract(tabs.getTabHost())).getCurrentTabSpec());
        shadowOf(tabs).clearNextStartedActivities();
        tabs.startActivity(spec.getContentAsIntent());
        return open(tabs);
    }

    /** Opens the screen that a button of the given screen starts. */
    private static Activity click(Activity screen, int buttonId) {
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(buttonId).performClick();
        return open(screen);
    }

    /** Clicks the screen's logout and waits for the server's logout and the login screen. */
    private void logsOut(Activity screen) {
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.logout).performClick();
        waitUntil("the logout of " + screen.getClass().getSimpleName(), () -> nextActivity(screen) == PassengerMainActivity.class);
        assertEquals("0", server.passengerField(PASSENGER_EMAIL, "loggedin"));
    }

    @Test
    public void eachTabOpensItsScreen() {
        TabActivity tabs = tabs();
        assertEquals(0, tabs.getTabHost().getCurrentTab());
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(TABS[i], tab(tabs, i).getClass());
        }
    }

    @Test
    public void eachPassengerScreenLogsOut() {
        TabActivity tabs = tabs();
        logsOut(drop);
        int[] opens = {R.id.fav_address, R.id.fav_driver, R.id.show_reserved_trips, R.id.show_regular_trips};
        Activity screen = null;
        // The four tabs, then favourite addresses and drivers (favourites tab), reserved and regular trips (trips tab).
        for (int i = 0; i < TABS.length + opens.length; i++) {
            PassengerFlow.login();
            screen = i < TABS.length ? tab(tabs, i) : click(tab(tabs, i < 6 ? 1 : 3), opens[i - TABS.length]);
            logsOut(screen);
        }
        // A refused logout: the screen says so and stays.
        server.busyFor("api/logout_user.php", 1);
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.logout).performClick();
        waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null && "Please Try Later."
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertNull(nextActivity(screen));
    }
}
