package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.driver.ArrayLists.PersonaInformation;
import com.driver.dialog.Make_Dialog;
import com.driver.dialog.Model_Dialog;
import com.driver.services.DriverCurrentLocationService;
import com.driver.services.MqttService;
import com.driver.ui.CaptureDriverDailySignature;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.List;

/** Taxi choice after login, the tab shell behind it, and the login rebuilt after the process died. */
public class TaxiChoiceTest extends AppTest {

    /** Logs the seeded driver in and returns the taxi list it lands on. */
    static TaxiListActivity taxiList() {
        return (TaxiListActivity) DriverFlow.login();
    }

    static View row(Activity taxis, int position) {
        ListView list = taxis.findViewById(R.id.listtaxis);
        waitUntil("the driver's taxis", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void choosingTaxiOpensTabShell() {
        server.setCompanySetting("1", "signRequired", "0");
        TaxiListActivity taxis = taxiList();
        View row = row(taxis, 0);
        assertEquals("T201NY", ((TextView) row.findViewById(R.id.txtTaxiNo)).getText().toString());
        assertEquals("Toyota", ((TextView) row.findViewById(R.id.mak)).getText().toString());
        row.findViewById(R.id.btnClickHere).performClick();
        assertEquals(TabActivityDriver.class, nextActivity(taxis));
    }

    @Test
    public void signRequiredAsksForSignatureFirst() {
        TaxiListActivity taxis = taxiList();
        row(taxis, 0).findViewById(R.id.btnClickHere).performClick();
        assertEquals(CaptureDriverDailySignature.class, nextActivity(taxis));
        assertEquals(202, shadowOf(taxis).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void tabShellHoldsFourTabsAndStartsServices() {
        server.setCompanySetting("1", "signRequired", "0");
        server.setCompanySetting("1", "allowMqtt", "1");
        TaxiListActivity taxis = taxiList();
        row(taxis, 0).findViewById(R.id.btnClickHere).performClick();
        shadowOf(app).clearStartedServices();
        TabActivityDriver tabs = (TabActivityDriver) DriverFlow.follow(taxis);
        List<String> services = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(i.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(DriverCurrentLocationService.class.getName()));
        assertTrue(services.toString(), services.contains(MqttService.class.getName()));
        // Robolectric's TabHost keeps the tabs' specs instead of hosting their activities.
        ShadowTabHost host = Shadow.extract(tabs.getTabHost());
        Class<?>[] screens = {Driver_History_Activity.class, Driver_Request_JobActivity.class,
                DriverLocationActivity.class, DriverReservation.class};
        String[] tags = {"History", "Job Required", "driverlocation", "reservedjobs"};
        for (int i = 0; i < tags.length; i++) {
            ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(tags[i]));
            assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
        }
        assertEquals("Job Required", tabs.getTabHost().getCurrentTabTag());
    }

    /** Fills an add-taxi form through its own buttons: year list, make and model lookups, colour, date. */
    static void fillTaxi(Dialog form, String plate) {
        ((EditText) form.findViewById(R.id.driver_noPlate)).setText(plate);
        ((EditText) form.findViewById(R.id.driver_diamond)).setText("D-" + plate);
        form.findViewById(R.id.driver_vehicleyear).performClick();
        pick(ShadowDialog.getLatestDialog(), 1);
        form.findViewById(R.id.driver_make).performClick();
        waitUntil("the makes", () -> ShadowDialog.getLatestDialog() instanceof Make_Dialog);
        pick(ShadowDialog.getLatestDialog(), 0);
        form.findViewById(R.id.driver_model).performClick();
        waitUntil("the models", () -> ShadowDialog.getLatestDialog() instanceof Model_Dialog);
        pick(ShadowDialog.getLatestDialog(), 1);
        form.findViewById(R.id.driver_color).performClick();
        pick(ShadowDialog.getLatestDialog(), 5);
        form.findViewById(R.id.driver_inspectionDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView date = form.findViewById(R.id.driver_inspectionDate);
        waitUntil("the inspection date", () -> date.getText().length() > 0);
        form.findViewById(R.id.driver_add_ok).performClick();
    }

    private static void pick(Dialog list, int position) {
        ListView rows = list.findViewById(R.id.dialoglist);
        rows.performItemClick(null, position, position);
    }

    @Test
    public void driverAddsTaxi() {
        TaxiListActivity taxis = taxiList();
        taxis.findViewById(R.id.driver_addTaxis).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        fillTaxi(form, "T555NY");
        assertEquals("Toyota", ((TextView) form.findViewById(R.id.driver_make)).getText().toString());
        assertEquals("Prius", ((TextView) form.findViewById(R.id.driver_model)).getText().toString());
        View added = row(taxis, 1);
        assertEquals("T555NY", ((TextView) added.findViewById(R.id.txtTaxiNo)).getText().toString());
        assertEquals("2014", ((TextView) added.findViewById(R.id.year)).getText().toString());
    }

    /** An add that cannot reach the server, or cannot be built without the driver's details, closes its spinner with an alert. */
    @Test
    public void failedTaxiAddsAreReported() {
        TaxiListActivity taxis = taxiList();
        AppConstants.ADD_TAXI = server.baseUrl() + "api/unreachable.php";
        taxis.findViewById(R.id.driver_addTaxis).performClick();
        fillTaxi(ShadowDialog.getLatestDialog(), "T556NY");
        waitUntil("the failure alert", () -> alertShown(app.getString(R.string.no_response_from_server)));

        PersonaInformation.getInstance().clear();
        taxis.findViewById(R.id.driver_addTaxis).performClick();
        fillTaxi(ShadowDialog.getLatestDialog(), "T557NY");
        assertTrue(alertShown("Please Try Later."));
    }

    /** The given alert shows and no spinner does. */
    private static boolean alertShown(String message) {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest != null && latest.isShowing() && message.equals(String.valueOf(shadowOf(latest).getMessage()))
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void loginRebuiltAfterProcessDied() {
        LoginActivity login = DriverFlow.fillLogin(DRIVER_EMAIL, DRIVER_PASSWORD);
        ((ToggleButton) login.findViewById(R.id.toggle_edit_mode)).setChecked(true); // remember me
        login.findViewById(R.id.loginDriver).performClick();
        DriverFlow.follow(login);
        PersonaInformation.getInstance().clear();
        Intent intent = new Intent(app, TaxiListActivity.class).putExtra("domainid", "1");
        TaxiListActivity taxis = Robolectric.buildActivity(TaxiListActivity.class, intent).setup().get();
        waitUntil("the re-login", () -> nextActivity(taxis) != null);
        assertEquals(TabActivityDriver.class, nextActivity(taxis));
        assertEquals(1, PersonaInformation.getInstance().size());
    }
}
