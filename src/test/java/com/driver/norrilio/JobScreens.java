package com.driver.norrilio;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubs.server.BackendServer;

/** Takes the seeded driver from login through the taxi choice to the Job Request tab. */
class JobScreens {

    static org.robolectric.android.controller.ActivityController<Driver_Request_JobActivity> tab;

    /**
     * TabActivityDriver opens on its "Job Required" tab; Robolectric cannot host a tab's activity
     * (LocalActivityManager), so it is started with the tab's intent.
     */
    static Driver_Request_JobActivity jobRequestTab(BackendServer server) {
        server.setCompanySetting("1", "signRequired", "0");
        Activity taxis = DriverFlow.login();
        ListView list = taxis.findViewById(R.id.listtaxis);
        AppTest.waitUntil("the driver's taxis", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnClickHere).performClick();
        Activity tabs = DriverFlow.follow(taxis);
        if (!(tabs instanceof TabActivityDriver)) throw new AssertionError("taxi choice opened " + tabs);
        Intent tab = new Intent(tabs, Driver_Request_JobActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        JobScreens.tab = Robolectric.buildActivity(Driver_Request_JobActivity.class, tab).setup().visible();
        return JobScreens.tab.get();
    }

    /** Posts to the server the way the passenger app's RestApiCallPost does; gives the reply. */
    static JSONObject post(BackendServer server, String path, String... keyValues) {
        try {
            JSONObject body = new JSONObject();
            for (int i = 0; i < keyValues.length; i += 2) body.put(keyValues[i], keyValues[i + 1]);
            Request request = new Request.Builder().url(server.baseUrl() + path)
                    .post(new FormBody.Builder().add("JsonObject", body.toString()).build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return new JSONObject(response.body().string());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The seeded passenger books a Sedan now from the given address; gives the job id. */
    static String book(BackendServer server, String pickup, double lat, double lng, String... more) {
        String[] fields = {"passanger_id", "301", "domainid", "1", "pickupaddress", pickup, "taxitype", "Sedan",
                "pick_up_latitude", String.valueOf(lat), "pick_up_longitude", String.valueOf(lng),
                "DropAddress", "Penn Station, 7th Ave, New York, NY 10001", "dropoflat", "40.7506", "dropoflang", "-73.9935"};
        String[] all = new String[fields.length + more.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return post(server, "api/book_job.php", all).optString("pid");
    }

    /** The latest start of the given service, or null. */
    static Intent startedService(Activity activity, Class<?> service) {
        Intent found = null;
        for (Intent next; (next = org.robolectric.Shadows.shadowOf(activity).getNextStartedService()) != null; ) {
            if (service.getName().equals(next.getComponent().getClassName())) found = next;
        }
        return found;
    }

    /** Ends the Job Request tab, so that its 10 s pending poll does not reach the next test's server. */
    static void close() {
        if (tab != null) tab.pause().stop().destroy();
        tab = null;
    }
}
