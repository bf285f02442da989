// Stand-in for the Twilio chat SDK's ChatClient (com.twilio.chat), which can't be had: a client whose channels and messages live in this process's memory.
package com.twilio.chat;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

public class ChatClient {

    /** Client settings; the stand-in has none. */
    public static class Properties {

        public static class Builder {
            public Properties createProperties() {
                return new Properties();
            }
        }
    }

    private final String identity;
    private final Channels channels;

    private ChatClient(String identity) {
        this.identity = identity;
        this.channels = new Channels(identity);
    }

    /**
     * The identity is read from the access token, a JWT whose payload holds
     * {"grants":{"identity":...}}, as the chat service does.
     */
    public static void create(Context context, String accessToken, Properties properties, CallbackListener<ChatClient> listener) {
        String identity = null;
        try {
            String payload = new String(Base64.decode(accessToken.split("\\.")[1], Base64.URL_SAFE), "UTF-8");
            identity = new JSONObject(payload).getJSONObject("grants").getString("identity");
        } catch (Exception e) {
            identity = null;
        }
        if (identity == null || identity.isEmpty()) {
            listener.onError(new ErrorInfo(20101, "Invalid access token"));
            return;
        }
        listener.onSuccess(new ChatClient(identity));
    }

    public String getMyIdentity() {
        return identity;
    }

    public Channels getChannels() {
        return channels;
    }

    public void shutdown() {
    }
}
