package com.driver.RestApiCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.driver.norrilio.AppConstants;

import org.json.JSONObject;
import org.junit.Test;

import harness.AppTest;
import okhttp3.OkHttpClient;

public class RestApiCallPostTest extends AppTest {

    private final String[] got = new String[3];
    private final RestApiCallListener listener = new RestApiCallListener() {
        @Override
        public void onResponse(String response, int pageId) {
            got[0] = response;
            got[1] = String.valueOf(pageId);
        }

        @Override
        public void onError(String error) {
            got[2] = error;
        }
    };

    @Test
    public void replyReachesListenerWithCallersPageId() throws Exception {
        JSONObject body = new JSONObject().put("sessionid", "s1");
        new RestApiCallPost(AppConstants.DOMAIN_LIST, listener, body, 7, new OkHttpClient()).start();
        waitUntil("the reply", () -> got[0] != null || got[2] != null);
        assertNull(got[2]);
        assertEquals("7", got[1]);
        assertTrue(got[0], got[0].contains("Metro Cabs"));
    }

    @Test
    public void failedCallReachesOnError() {
        new RestApiCallPost(server.baseUrl() + "api/no_such_page.php", listener, new JSONObject(), 7,
                new OkHttpClient()).start();
        waitUntil("the error", () -> got[0] != null || got[2] != null);
        assertNull(got[0]);
        assertNotNull(got[2]);
    }
}
