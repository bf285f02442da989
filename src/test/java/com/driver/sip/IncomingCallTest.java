package com.driver.sip;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.sip.SipManager;
import android.widget.ListView;

import com.driver.norrilio.TabActivityDriver;
import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The driver's tab screen registers the SIP account from login, and IncomingCallReceiver takes a call. */
public class IncomingCallTest extends AppTest {

    @Test
    public void incomingCallIsAnsweredByTheTabScreen() throws Exception {
        server.setCompanySetting("1", "signRequired", "0");
        Activity taxis = DriverFlow.login();
        ListView list = taxis.findViewById(R.id.listtaxis);
        waitUntil("the driver's taxis", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnClickHere).performClick();
        TabActivityDriver tabs = (TabActivityDriver) DriverFlow.follow(taxis);
        assertEquals("sip:d1001@localhost", tabs.sipProfile.getUriString());
        waitUntil("the SIP registration", () -> statuses().contains("Ready"));

        SipManager.ring("sip:dispatch@localhost");
        waitUntil("the call taken", () -> statuses().contains("dispatch@localhost"));
        assertEquals(false, statuses().contains("Incoming call failed."));
    }

    private static List<String> statuses() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("status")) messages.add(item.msg);
        return messages;
    }
}
