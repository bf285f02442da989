package com.torvira.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import harness.AppTest;
import harness.PassengerFlow;

/** Passenger login, password reset and registration, from the passenger entry. */
public class PassengerLoginTest extends AppTest {

    private PassengerMainActivity openLogin() {
        Domain_ArrayList.getInstance().clear();
        PassengerMainActivity main = Robolectric.buildActivity(PassengerMainActivity.class).setup().get();
        waitUntil("the company list", () -> !Domain_ArrayList.getInstance().isEmpty());
        return main;
    }

    private void login(PassengerMainActivity main, String email, String password) {
        type(main, R.id.user_Name, email);
        type(main, R.id.user_password, password);
        main.findViewById(R.id.loginDriver).performClick();
    }

    private static String alertAfter(String what) {
        // The progress dialog is an AlertDialog too; the answer is the alert that follows it.
        waitUntil(what, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.dismiss();
        return shadowOf(alert).getMessage().toString();
    }

    @Test
    public void loginRemembersCredentialsAndOpensPickupScreen() {
        PassengerMainActivity main = openLogin();
        type(main, R.id.user_Name, PASSENGER_EMAIL);
        type(main, R.id.user_password, PASSENGER_PASSWORD);
        main.findViewById(R.id.toggle_edit_mode).performClick();
        main.findViewById(R.id.toggle_pas_autologin).performClick();
        main.findViewById(R.id.loginDriver).performClick();
        waitUntil("the pickup screen", () -> nextActivity(main) == passengerCurrentLocationActivity.class);
        SharedPreferences prefs = app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0);
        assertEquals("301", Utils.getPassenger_Info_ID(prefs));
        assertTrue(Utils.get_Passenger_Toggle_auto_login(prefs));

        PassengerMainActivity again = Robolectric.buildActivity(PassengerMainActivity.class).setup().get();
        assertEquals(PASSENGER_EMAIL, ((TextView) again.findViewById(R.id.user_Name)).getText().toString());
        assertEquals(PASSENGER_PASSWORD, ((TextView) again.findViewById(R.id.user_password)).getText().toString());
    }

    @Test
    public void refusalsAreShown() {
        PassengerMainActivity main = openLogin();
        login(main, PASSENGER_EMAIL, "");
        assertEquals("Please Enter Password.", alertAfter("empty password"));
        login(main, PASSENGER_EMAIL, "wrong");
        assertEquals("Invalid credentials supplied or activation is pending", alertAfter("refusal"));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-a");
        PassengerFlow.login();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-b");
        login(main, PASSENGER_EMAIL, PASSENGER_PASSWORD);
        assertEquals("You are already logged into some other device", alertAfter("other device"));
        assertEquals(null, nextActivity(main));
    }

    @Test
    public void forgottenPasswordIsMailed() {
        PassengerMainActivity main = openLogin();
        main.findViewById(R.id.forgetPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.forget_email)).setText(PASSENGER_EMAIL);
        dialog.findViewById(R.id.forget_submit).performClick();
        waitUntil("the answer", () -> !dialog.isShowing());
        assertEquals("Password sent to your Email id", latestToast());
    }

    @Test
    public void registrationAsksForActivationAndRefusesATakenEmail() {
        PassengerMainActivity main = openLogin();
        main.findViewById(R.id.registerPassenger).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        PassengerRegistrationActivity reg = Robolectric.buildActivity(PassengerRegistrationActivity.class, next).setup().get();
        app.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, 0).edit()
                .putString(NorriLioPreferences.DEVICE_TOKEN, "token-new").commit();
        type(reg, R.id.passenger_Name, "Ann");
        type(reg, R.id.passenger_Last_Name, "Lee");
        type(reg, R.id.passenger_phoneno, "2125550999");
        type(reg, R.id.passenger_password, "secret");
        type(reg, R.id.passenger_address, "1 Main St");
        type(reg, R.id.passenger_city, "New York");
        type(reg, R.id.passenger_zip, "10001");
        type(reg, R.id.passenger_state, "NY");
        type(reg, R.id.passenger_E_mail, "ann@example.test");
        reg.findViewById(R.id.passenger_domain).performClick();
        ListView companies = ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
        companies.performItemClick(null, 0, 0);
        assertEquals("Metro Cabs", ((TextView) reg.findViewById(R.id.passenger_domain)).getText().toString());

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        reg.findViewById(R.id.driver_btn_submit).performClick();
        waitUntil("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Registering"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(done).getMessage().toString();
        assertTrue(message, message.startsWith("Registered Successfully.To activate"));
        assertEquals("40.758", server.passengerField("ann@example.test", "current_latitude"));
        assertEquals("1", server.passengerField("ann@example.test", "domainid"));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("back to login", () -> nextActivity(reg) == PassengerMainActivity.class);

        reg.findViewById(R.id.driver_btn_submit).performClick();
        assertEquals("Email address already exists", alertAfter("the second answer"));
    }
}
