package com.driver.RestApiCall;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a JSON request on its own thread, as the form field "JsonObject" holding the JSON text
 * (as ApiService does), and hands the reply body with the caller's page id, or the error message,
 * to the listener on the main thread.
 */
public class RestApiCallPost extends Thread {

    private final String url;
    private final RestApiCallListener listener;
    private final JSONObject body;
    private final int pageId;
    private final OkHttpClient client;

    public RestApiCallPost(String url, RestApiCallListener listener, JSONObject body, int pageId, OkHttpClient client) {
        this.url = url;
        this.listener = listener;
        this.body = body;
        this.pageId = pageId;
        this.client = client;
    }

    @Override
    public void run() {
        String reply = null;
        String error = null;
        try {
            reply = post(client, url, body);
        } catch (Exception e) {
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        final String response = reply;
        final String message = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message == null) {
                    listener.onResponse(response, pageId);
                } else {
                    listener.onError(message);
                }
            }
        });
    }

    /** The reply body of a successful POST; an IOException for a failed call or an HTTP error. */
    static String post(OkHttpClient client, String url, JSONObject body) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .post(new FormBody.Builder().add("JsonObject", body.toString()).build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return response.body() != null ? response.body().string() : "";
        }
    }
}
