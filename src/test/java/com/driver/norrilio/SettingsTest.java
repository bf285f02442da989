package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.PowerManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.driver.dialog.AutoRequst;
import com.driver.dialog.DateExpire;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SettingsTest extends AppTest {

    /** The settings screen, opened from the Job Request tab's settings button. */
    private ActivityController<DriverSettings> settings() {
        Activity jobs = DriverMapTest.tab(DriverMapTest.tabs(server), Driver_Request_JobActivity.class);
        jobs.findViewById(R.id.btnSettings).performClick();
        return Robolectric.buildActivity(DriverSettings.class, shadowOf(jobs).getNextStartedActivity()).setup();
    }

    /** Taps the row, then the choice on the screen it opened. */
    private static void choose(Activity settings, int row, int choice) {
        settings.findViewById(row).performClick();
        DriverFlow.follow(settings).findViewById(choice).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsAreChangedAndShownOnReturn() {
        ActivityController<DriverSettings> controller = settings();
        DriverSettings settings = controller.get();
        choose(settings, R.id.tvChoosenMap, R.id.btmap);
        choose(settings, R.id.relative_Themes, R.id.relative_Pink);
        choose(settings, R.id.relative_job_list, R.id.btn13sec);
        settings.findViewById(R.id.toggle_HideIns).performClick();
        settings.findViewById(R.id.toggle_send_request).performClick();
        Intent request = shadowOf(settings).getNextStartedActivity();
        AutoRequst auto = Robolectric.buildActivity(AutoRequst.class, request).setup().get();
        auto.findViewById(R.id.btn5min).performClick();
        shadowOf(settings).receiveResult(request, shadowOf(auto).getResultCode(), shadowOf(auto).getResultIntent());
        controller.pause().resume();
        assertEquals("Google Map", text(settings, R.id.tvChoosenMap));
        assertEquals(app.getString(R.string.Pink), text(settings, R.id.txtThemesDefault));
        assertEquals(app.getColor(R.color.pink), ((ColorDrawable) settings.findViewById(R.id.linear_one).getBackground()).getColor());
        assertEquals("13 " + app.getString(R.string.second), text(settings, R.id.txtJobListTime));
        assertEquals("( 5 Min)", text(settings, R.id.txtRequestTime));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.toggle_send_request1).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.toggle_HideIns1).getVisibility());
        ((SeekBar) settings.findViewById(R.id.seekbarVolume)).setProgress(3);
        assertEquals(3, ((AudioManager) settings.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void autoRequestKeepsTheScreenOnOnlyWhileInFront() {
        ActivityController<AutoRequst> auto = Robolectric.buildActivity(AutoRequst.class).setup();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        auto.pause().stop();
        assertFalse(lock.isHeld());
        auto.restart().resume();
        assertTrue(lock.isHeld());
        auto.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }

    @Test
    public void spanishChangesTheAppTexts() {
        DriverSettings settings = settings().get();
        settings.findViewById(R.id.tvChoosenLanguage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.spanish).performClick();
        DriverSettings again = Robolectric.buildActivity(DriverSettings.class).setup().get();
        assertEquals("Español", text(again, R.id.tvChoosenLanguage));
        assertEquals("7 segundos", text(again, R.id.txtJobListTime));
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void aTabletFontSizeIsShown() {
        ActivityController<DriverSettings> controller = settings();
        DriverSettings settings = controller.get();
        settings.findViewById(R.id.relative_Fonts_size).performClick();
        Activity sizes = DriverFlow.follow(settings);
        ((WheelView) sizes.findViewById(R.id.speed)).setCurrentItem(20);
        sizes.findViewById(R.id.btnOk).performClick();
        controller.pause().resume();
        assertEquals("56", text(settings, R.id.txtJobListFontSize));
    }

    @Test
    public void expiringDocumentsAreAcknowledged() {
        String soon = new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date(System.currentTimeMillis() + 5 * 86400000L));
        server.setDocumentExpiry("101", "InsExpDate", soon);
        Activity jobs = DriverMapTest.tab(DriverMapTest.tabs(server), Driver_Request_JobActivity.class);
        Activity notice = DriverFlow.follow(jobs);
        assertEquals(DateExpire.class, notice.getClass());
        assertEquals(soon, text(notice, R.id.txtInsuranceDate));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.txtInsuranceDate).getVisibility());
        notice.findViewById(R.id.btnOK).performClick();
        waitUntil("the notice to close", notice::isFinishing);
        assertEquals("InsExpDate", server.records("lic_log").get(0).get("doc_details"));
        assertTrue(server.records("lic_log").size() == 1);
    }
}
