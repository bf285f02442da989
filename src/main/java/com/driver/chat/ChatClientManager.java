package com.driver.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.driver.chat.listeners.TaskCompletionListener;
import com.driver.norrilio.AppConstants;
import com.driver.utils.NorriLioPreferences;
import com.norrilio.Utils.Utils;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the app's one chat client. Connecting asks the server for a chat access token for the
 * driver's chat identity (the one PresetChatMessages creates the channel for) and creates the
 * client with it.
 */
public class ChatClientManager {

    private final Context context;
    private ChatClient chatClient;
    private String identity;

    public ChatClientManager(Context context) {
        this.context = context;
    }

    /** "firstname_drivernumber@dbid", as PresetChatMessages sends it. */
    public String getIdentity() {
        SharedPreferences preferences = context.getSharedPreferences(NorriLioPreferences.NORRILIO_PREFERENCES, Context.MODE_PRIVATE);
        return Utils.getDriverFName(preferences).toLowerCase() + "_" + Utils.getDriver_Number(preferences)
                + "@" + Utils.getDomainId(preferences);
    }

    public ChatClient getChatClient() {
        return chatClient;
    }

    public void connectClient(final TaskCompletionListener<Void, String> listener) {
        final String wantedIdentity = getIdentity();
        if (chatClient != null && wantedIdentity.equals(identity)) {
            listener.onSuccess(null);
            return;
        }
        StringRequest tokenRequest = new StringRequest(Request.Method.POST, AppConstants.BASE_URL + "chat/token/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String token;
                        try {
                            token = new JSONObject(response).getString("token");
                        } catch (Exception e) {
                            listener.onError("No chat token");
                            return;
                        }
                        createClient(token, wantedIdentity, listener);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(String.valueOf(error.getMessage()));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("identity", wantedIdentity);
                return params;
            }
        };
        Volley.newRequestQueue(context).add(tokenRequest);
    }

    private void createClient(String token, final String wantedIdentity, final TaskCompletionListener<Void, String> listener) {
        if (chatClient != null) {
            chatClient.shutdown();
            chatClient = null;
        }
        ChatClient.create(context, token, new ChatClient.Properties.Builder().createProperties(),
                new CallbackListener<ChatClient>() {
                    @Override
                    public void onSuccess(ChatClient client) {
                        chatClient = client;
                        identity = wantedIdentity;
                        listener.onSuccess(null);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        listener.onError(errorInfo.getMessage());
                    }
                });
    }
}
