package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.ui.dialog.LanguageDialog;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Launcher, language choice, driver login (manual and automatic), logout, register. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndLoginTest extends AppTest {

    private SharedPreferences prefs() {
        return app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
    }

    private static String alertText() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void firstStartAsksLanguageLaterStartSkipsIt() {
        SplashScreen first = Robolectric.buildActivity(SplashScreen.class).setup().get();
        LanguageDialog choice = (LanguageDialog) ShadowDialog.getLatestDialog();
        assertEquals(null, nextActivity(first));
        choice.findViewById(R.id.spanish).performClick();
        assertEquals(MainActivity.class, nextActivity(first));
        assertEquals("Español", app.getString(R.string.spanish));

        SplashScreen later = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class, nextActivity(later));
        assertTrue(later.isFinishing());
    }

    @Test
    public void languageChangeInSettingsChangesTexts() {
        ActivityController<DriverSettings> settings = Robolectric.buildActivity(DriverSettings.class).setup();
        assertEquals("English", ((TextView) settings.get().findViewById(R.id.tvChoosenLanguage)).getText().toString());
        settings.get().findViewById(R.id.tvChoosenLanguage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.spanish).performClick();
        waitUntil("the screen in Spanish", () -> "Español".equals(
                ((TextView) settings.get().findViewById(R.id.tvChoosenLanguage)).getText().toString()));
    }

    @Test
    public void loginOpensTaxiChoiceAndStoresRememberMeAndAutoLogin() {
        LoginActivity login = DriverFlow.fillLogin(DRIVER_EMAIL, DRIVER_PASSWORD);
        login.findViewById(R.id.toggle_edit_mode).performClick();
        login.findViewById(R.id.toggle_auto_login).performClick();
        screenshot(login, "login");
        login.findViewById(R.id.loginDriver).performClick();
        Activity taxis = DriverFlow.follow(login);
        assertEquals(TaxiListActivity.class, taxis.getClass());
        ListView list = taxis.findViewById(R.id.listtaxis);
        waitUntil("the taxi rows", () -> list.getChildCount() > 0);
        assertEquals("T201NY", ((TextView) list.getChildAt(0).findViewById(R.id.txtTaxiNo)).getText().toString());
        screenshot(taxis, "taxi-choice");
        assertEquals(DRIVER_EMAIL, Utils.getDriv_User_Name(prefs()));
        assertEquals("Metro Cabs", Utils.getDriv_Company(prefs()));
        assertTrue(Utils.get_Driver_Toggle_auto_login(prefs()));
        // read the way CaptureDriverDailySignature, DriverTaxisAdapter and the base screens read it
        assertEquals("1001", login.sharedPrefsHelper.get("driver_number", "UN_KNOWN_DRIVER_ID"));
    }

    @Test
    public void loginWithOpenTripResumesIt() {
        String trip = server.openTrip("101", PASSENGER_EMAIL);
        LoginActivity login = DriverFlow.fillLogin(DRIVER_EMAIL, DRIVER_PASSWORD);
        login.findViewById(R.id.loginDriver).performClick();
        waitUntil("the trip screens", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent job = shadowOf(login).getNextStartedActivity();
        assertEquals(RegularJobAsignmentActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(TabActivityDriver.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(job.getStringExtra("empty").contains("\"pid\":\"" + trip + "\""));
    }

    @Test
    public void loginRefusals() {
        server.busyFor("api/domain_list.php", 1);
        Domain_ArrayList.getInstance().clear();
        LoginActivity noCompanies = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil("the server alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.no_response_from_server), alertText());
        type(noCompanies, R.id.user_Name, DRIVER_EMAIL);
        type(noCompanies, R.id.user_password, DRIVER_PASSWORD);
        type(noCompanies, R.id.user_domain, "Metro Cabs");
        noCompanies.findViewById(R.id.loginDriver).performClick();
        assertEquals(app.getString(R.string.Checking_Internet_Connection), latestToast());

        LoginActivity login = DriverFlow.fillLogin("", "");
        login.findViewById(R.id.loginDriver).performClick();
        assertEquals(app.getString(R.string.Please_Enter_User_Name), alertText());
        type(login, R.id.user_Name, DRIVER_EMAIL);
        type(login, R.id.user_password, "wrong");
        login.findViewById(R.id.loginDriver).performClick();
        waitUntil("the refusal", () -> app.getString(R.string.invalid_credential_supplied).equals(alertText()));
        server.suspendDriver("101", 2, "Late");
        type(login, R.id.user_password, DRIVER_PASSWORD);
        login.findViewById(R.id.loginDriver).performClick();
        waitUntil("the suspension", () -> alertText().contains("suspended"));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void forcedUpdateKeepsDriverOut() {
        server.setCompanySetting("1", "min_app_version", "2.0");
        LoginActivity login = DriverFlow.fillLogin(DRIVER_EMAIL, DRIVER_PASSWORD);
        login.findViewById(R.id.loginDriver).performClick();
        waitUntil("the update dialog", () -> alertText().contains("update"));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the store page", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(login.isFinishing());
    }

    @Test
    public void startScreenLogsInAutomaticallyOnceAutoLoginIsStored() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        start.findViewById(R.id.btnLoginDriver).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = DriverFlow.fillLogin(DRIVER_EMAIL, DRIVER_PASSWORD);
        login.findViewById(R.id.toggle_auto_login).performClick();
        login.findViewById(R.id.loginDriver).performClick();
        assertEquals(TaxiListActivity.class, DriverFlow.follow(login).getClass());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.btnLoginDriver).performClick();
        waitUntil("the taxi choice", () -> nextActivity(again) == TaxiListActivity.class);
    }

    @Test
    public void startScreenMenuLogsOutDriverAndPassenger() {
        harness.PassengerFlow.login();
        DriverFlow.login();
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(start).clickMenuItem(R.id.menu_Ok);
        waitUntil("the process end", () -> ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals("0", server.driverField("101", "loggedin"));
        waitUntil("the passenger logout", () -> "0".equals(server.passengerField(PASSENGER_EMAIL, "loggedin")));
    }

    @Test
    public void registerButtonOpensRegistration() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerDriver).performClick();
        assertEquals(RegistrationActivity.class, nextActivity(login));
    }
}
