package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.driver.ArrayLists.Domain_ArrayList;
import com.driver.ArrayLists.PersonaInformation;
import com.torvira.norrilio.R;
import com.torvira.norrilio.notifications.MyFirebaseMessagingService;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

/** A new driver registers from the login screen; a driver edits his profile. */
public class RegistrationTest extends AppTest {

    private RegistrationActivity registration(String email) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("device-sam"); // the push token
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        waitUntil("the company list", () -> Domain_ArrayList.getInstance().size() > 0);
        login.findViewById(R.id.registerDriver).performClick();
        RegistrationActivity form = (RegistrationActivity) DriverFlow.follow(login);
        String[] values = {"Sam", "Ortiz", email, "2125550177", "NY-D7730177", "TLC-550177", "pass77", "pass77"};
        int[] ids = {R.id.driver_Name, R.id.driver_Last_Name, R.id.driver_E_mail, R.id.driver_phoneno,
                R.id.driver_licenceno, R.id.driver_govtLicense, R.id.driver_password, R.id.driver_confirmpassword};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], values[i]);
        }
        form.findViewById(R.id.driver_company).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist)).performItemClick(null, 0, 0);
        return form;
    }

    static String alertShown() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
    }

    @Test
    public void newDriverRegistersWithTaxiAndLogsIn() {
        RegistrationActivity form = registration("sam@metrocabs.test");
        ((CheckBox) form.findViewById(R.id.pet_passenger)).setChecked(true);
        form.findViewById(R.id.driver_taxino).performClick();
        TaxiChoiceTest.fillTaxi(ShadowDialog.getLatestDialog(), "T777NY");
        // back from the photo picker: the ticked box still counts
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(form);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
        form.findViewById(R.id.driver_btn_submit).performClick();
        waitUntil("the registration", () -> nextActivity(form) != null);
        assertEquals(LoginActivity.class, nextActivity(form));
        String id = PersonaInformation.getInstance().get(0).getTaxi_driver_info_id();
        assertEquals("1", server.driverField(id, "AllowPets"));

        LoginActivity login = DriverFlow.fillLogin("sam@metrocabs.test", "pass77");
        login.findViewById(R.id.loginDriver).performClick();
        Activity taxis = DriverFlow.follow(login);
        assertEquals("T777NY", ((TextView) TaxiChoiceTest.row(taxis, 0).findViewById(R.id.txtTaxiNo)).getText().toString());
    }

    @Test
    public void untickedPetBoxRegistersNoPets() {
        RegistrationActivity form = registration("ann@metrocabs.test");
        CheckBox pets = form.findViewById(R.id.pet_passenger);
        pets.setChecked(true);
        pets.setChecked(false);
        form.findViewById(R.id.driver_taxino).performClick();
        TaxiChoiceTest.fillTaxi(ShadowDialog.getLatestDialog(), "T778NY");
        form.findViewById(R.id.driver_btn_submit).performClick();
        waitUntil("the registration", () -> nextActivity(form) != null);
        assertEquals("0", server.driverField(PersonaInformation.getInstance().get(0).getTaxi_driver_info_id(), "AllowPets"));
    }

    /** The camera is handed a content Uri to write to; the photo it writes there becomes the form's picture. */
    @Test
    public void cameraPhotoIsTakenThroughAContentUri() throws Exception {
        ProviderInfo files = new ProviderInfo();
        files.authority = "com.torvira.norrilio.fileprovider";
        files.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(files); // as in the manifest
        RegistrationActivity form = registration("lee@metrocabs.test");
        form.findViewById(R.id.image_driver).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraLayout).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(80, ((ImageView) form.findViewById(R.id.image_driver)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void takenEmailIsRefused() {
        RegistrationActivity form = registration(DRIVER_EMAIL);
        form.findViewById(R.id.driver_btn_submit).performClick();
        waitUntil("the refusal", () -> "Email address already exists".equals(alertShown()));
        assertEquals(null, nextActivity(form));
    }

    @Test
    public void driverEditsProfile() {
        DriverFlow.login();
        Change_Reg_Info_Activity profile = Robolectric.buildActivity(Change_Reg_Info_Activity.class).setup().visible().get();
        assertEquals("Dana", ((TextView) profile.findViewById(R.id.driver_Name)).getText().toString());
        type(profile, R.id.driver_phoneno, "2125550199");
        profile.findViewById(R.id.save_changes).performClick();
        waitUntil("the reply", () -> profile.getString(R.string.Changed_Successfully).equals(alertShown()));
        assertEquals("2125550199", server.driverField("101", "mobile_number"));
    }
}
