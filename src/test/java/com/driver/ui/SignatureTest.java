package com.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.driver.norrilio.DisclaimerActivity;
import com.driver.norrilio.LoginActivity;
import com.driver.norrilio.TabActivityDriver;
import com.driver.norrilio.TaxiListActivity;
import com.driver.services.SignatureBackgroundService;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The daily agreement and signature between the taxi choice and the tab shell. */
public class SignatureTest extends AppTest {

    private TaxiListActivity taxis;

    /** Logs in with remember-me on (the agreement names the stored company) and picks the taxi. */
    private CaptureDriverDailySignature signatureScreen() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        LoginActivity login = DriverFlow.fillLogin(DRIVER_EMAIL, DRIVER_PASSWORD);
        ((ToggleButton) login.findViewById(R.id.toggle_edit_mode)).setChecked(true);
        login.findViewById(R.id.loginDriver).performClick();
        taxis = (TaxiListActivity) DriverFlow.follow(login);
        ListView list = taxis.findViewById(R.id.listtaxis);
        waitUntil("the taxis", () -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnClickHere).performClick();
        return (CaptureDriverDailySignature) DriverFlow.follow(taxis);
    }

    /** Ticks (or not) the box and presses I agree; hands the disclaimer's result back. */
    private DisclaimerActivity agree(CaptureDriverDailySignature signature, boolean tick) {
        DisclaimerActivity disclaimer = (DisclaimerActivity) DriverFlow.follow(signature);
        ((CheckBox) disclaimer.findViewById(R.id.cbAccept)).setChecked(tick);
        disclaimer.findViewById(R.id.btnIAgree).performClick();
        if (disclaimer.isFinishing()) {
            returnResult(signature, 1, disclaimer);
        }
        return disclaimer;
    }

    private static void returnResult(Activity to, int request, Activity from) {
        shadowOf(to).callOnActivityResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static void sign(CaptureDriverDailySignature signature) {
        ViewGroup content = signature.findViewById(R.id.linearLayout);
        View pad = content.getChildAt(content.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 30, 0));
    }

    /** The upload service, started for a signature file that is gone, sends nothing and does not fail. */
    @Test
    public void missingSignatureFileIsNotUploaded() {
        Intent start = new Intent(app, SignatureBackgroundService.class).putExtra("SIGNATURE_ID", "9001")
                .putExtra("SIGNATURE", new java.io.File(app.getFilesDir(), "gone.png").getPath());
        Robolectric.buildService(SignatureBackgroundService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void acceptSignAndUploadOpensTabShell() {
        CaptureDriverDailySignature signature = signatureScreen();
        DisclaimerActivity disclaimer = agree(signature, true);
        String text = ((TextView) disclaimer.findViewById(R.id.signature_agreement)).getText().toString();
        assertTrue(text, text.contains("METRO CABS") && text.contains("2125550100"));
        assertEquals("1001", ((TextView) disclaimer.findViewById(R.id.driverId)).getText().toString());
        assertEquals("Dana Brooks", ((TextView) disclaimer.findViewById(R.id.driverName)).getText().toString());
        sign(signature);
        signature.findViewById(R.id.getsign).performClick();
        waitUntil("the upload", signature::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        returnResult(taxis, 202, signature);
        assertEquals(TabActivityDriver.class, nextActivity(taxis));
    }

    @Test
    public void untickedBoxOrBackKeepsSignatureLocked() {
        CaptureDriverDailySignature signature = signatureScreen();
        DisclaimerActivity disclaimer = agree(signature, false);
        assertFalse(disclaimer.isFinishing());
        assertEquals(signature.getString(R.string.please_accept_disclaimer), latestToast());
        disclaimer.onBackPressed();
        assertTrue(disclaimer.isFinishing());
        returnResult(signature, 1, disclaimer);
        sign(signature);
        signature.findViewById(R.id.getsign).performClick();
        assertEquals(DisclaimerActivity.class, nextActivity(signature));
        assertFalse(signature.isFinishing());
    }

    @Test
    public void refusedUploadReturnsToTaxiList() {
        CaptureDriverDailySignature signature = signatureScreen();
        agree(signature, true);
        server.suspendDriver("101", 2, "Late documents");
        sign(signature);
        signature.findViewById(R.id.getsign).performClick();
        waitUntil("the refusal", signature::isFinishing);
        assertTrue(latestToast(), latestToast().startsWith("Your account has been suspended"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signature).getResultCode());
        returnResult(taxis, 202, signature);
        assertEquals(taxis.getString(R.string.please_try_again), latestToast());
        assertEquals(null, nextActivity(taxis));
    }
}
