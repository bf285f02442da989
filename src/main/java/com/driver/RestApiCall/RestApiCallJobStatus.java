package com.driver.RestApiCall;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import okhttp3.OkHttpClient;

/**
 * Posts a job status change like RestApiCallPost, and hands the reply with the page id and the
 * status that was sent (or the error message) to the listener on the main thread.
 */
public class RestApiCallJobStatus extends Thread {

    private final String url;
    private final RestApiCallListenerJobStatus listener;
    private final JSONObject body;
    private final int pageId;
    private final String status;
    private final OkHttpClient client;

    public RestApiCallJobStatus(String url, RestApiCallListenerJobStatus listener, JSONObject body, int pageId,
                                String status, OkHttpClient client) {
        this.url = url;
        this.listener = listener;
        this.body = body;
        this.pageId = pageId;
        this.status = status;
        this.client = client;
    }

    @Override
    public void run() {
        String reply = null;
        String error = null;
        try {
            reply = RestApiCallPost.post(client, url, body);
        } catch (Exception e) {
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        final String response = reply;
        final String message = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message == null) {
                    listener.onResponseJob(response, pageId, status);
                } else {
                    listener.onErrorJob(message);
                }
            }
        });
    }
}
