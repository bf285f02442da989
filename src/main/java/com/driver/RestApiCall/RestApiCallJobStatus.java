package com.driver.RestApiCall;

import org.json.JSONObject;

import okhttp3.OkHttpClient;

/**
 * Posts a job status change like RestApiCallPost, and hands the reply with the page id and the
 * status that was sent (or the error message) to the listener on the main thread.
 */
public class RestApiCallJobStatus extends RestApiCallPost {

    public RestApiCallJobStatus(String url, final RestApiCallListenerJobStatus listener, JSONObject body, int pageId,
                                final String status, OkHttpClient client) {
        super(url, new RestApiCallListener() {
            @Override
            public void onResponse(String response, int pageId) {
                listener.onResponseJob(response, pageId, status);
            }

            @Override
            public void onError(String error) {
                listener.onErrorJob(error);
            }
        }, body, pageId, client);
    }
}
