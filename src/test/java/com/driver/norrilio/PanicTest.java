package com.driver.norrilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.driver.dialog.EmergencyPanic;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class PanicTest extends AppTest {

    @Test
    public void panicAlarmStaysUntilTheBaseHasSeenIt() {
        Activity jobs = DriverMapTest.tab(DriverMapTest.tabs(server), Driver_Request_JobActivity.class);
        jobs.findViewById(R.id.btn_panic).performClick();
        Activity question = DriverFlow.follow(jobs);
        assertEquals(EmergencyPanic.class, question.getClass());
        question.findViewById(R.id.btnYes).performClick();
        Activity alarm = DriverFlow.follow(question);
        assertEquals(PanicScreen.class, alarm.getClass());
        assertEquals("40.758", server.records("panic").get(0).get("lat"));
        waitUntil("the first panic log", () -> ((PanicScreen) alarm).response != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alarm.isFinishing());
        server.acknowledgePanic("101");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        waitUntil("the alarm screen to close", alarm::isFinishing);
    }

    @Test
    public void mediaButtonSendsAKeyUpWithTheAddress() {
        DriverMapTest.tab(DriverMapTest.tabs(server), Driver_Request_JobActivity.class);
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        app.sendOrderedBroadcast(press, null);
        waitUntil("the key-up", () -> "Times Square, Broadway, New York, NY 10036".equals(server.driverField("101", "realaddress")));
    }

    @Test
    public void testScreenIsDeclaredAndOpens() throws Exception {
        app.getPackageManager().getActivityInfo(new ComponentName(app, TestActivity.class), 0);
        assertFalse(Robolectric.buildActivity(TestActivity.class).setup().get().isFinishing());
    }
}
