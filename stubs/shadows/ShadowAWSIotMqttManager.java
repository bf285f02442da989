// Stand-in for the AWS IoT MQTT broker (Robolectric shadow of AWSIotMqttManager): relays topics to and from the backend stand-in over HTTP.
package stubs.shadows;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttMessageDeliveryCallback.MessageDeliveryStatus;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttSubscriptionStatusCallback;
import com.driver.norrilio.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in keeps the broker's messages ("mqtt/messages?after=n") and takes the app's
 * publishes ("mqtt/publish"); a connected manager polls it and hands each message whose topic
 * matches a subscription to its callback, on the poller's thread as the SDK does on its own.
 */
@Implements(value = AWSIotMqttManager.class, isInAndroidSdk = false)
public class ShadowAWSIotMqttManager {

    private final Map<String, AWSIotMqttNewMessageCallback> subscriptions = new ConcurrentHashMap<>();
    private volatile String broker;

    @Implementation
    protected void __constructor__(String clientId, String endpoint) {
    }

    @Implementation
    protected void connect(AWSCredentialsProvider credentials, AWSIotMqttClientStatusCallback callback) {
        callback.onStatusChanged(AWSIotMqttClientStatus.Connecting, null);
        final String base = AppConstants.BASE_URL;
        final long start;
        try {
            start = new JSONObject(get(base + "mqtt/messages")).getLong("last");
        } catch (Exception e) {
            callback.onStatusChanged(AWSIotMqttClientStatus.ConnectionLost, e);
            return;
        }
        broker = base;
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                poll(base, start);
            }
        }, "mqtt-stand-in");
        poller.setDaemon(true);
        poller.start();
        callback.onStatusChanged(AWSIotMqttClientStatus.Connected, null);
    }

    @Implementation
    protected boolean disconnect() {
        broker = null;
        subscriptions.clear();
        return true;
    }

    @Implementation
    protected void subscribeToTopic(String topic, AWSIotMqttQos qos, AWSIotMqttNewMessageCallback callback) {
        subscriptions.put(topic, callback);
    }

    @Implementation
    protected void subscribeToTopic(String topic, AWSIotMqttQos qos, AWSIotMqttSubscriptionStatusCallback status,
                                    AWSIotMqttNewMessageCallback callback) {
        subscriptions.put(topic, callback);
        status.onSuccess();
    }

    @Implementation
    protected void unsubscribeTopic(String topic) {
        subscriptions.remove(topic);
    }

    @Implementation
    protected void publishString(String message, String topic, AWSIotMqttQos qos) {
        publishString(message, topic, qos, null, null);
    }

    @Implementation
    protected void publishString(String message, String topic, AWSIotMqttQos qos,
                                 AWSIotMqttMessageDeliveryCallback callback, Object userData) {
        boolean sent = false;
        try {
            String base = broker;
            if (base != null) {
                post(base + "mqtt/publish", "topic=" + URLEncoder.encode(topic, "UTF-8")
                        + "&message=" + URLEncoder.encode(message, "UTF-8"));
                sent = true;
            }
        } catch (IOException e) {
            sent = false;
        }
        if (callback != null) {
            callback.statusChanged(sent ? MessageDeliveryStatus.Success : MessageDeliveryStatus.Fail, userData);
        }
    }

    private void poll(String base, long after) {
        while (base.equals(broker)) {
            try {
                JSONArray messages = new JSONObject(get(base + "mqtt/messages?after=" + after)).getJSONArray("messages");
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject m = messages.getJSONObject(i);
                    after = m.getLong("seq");
                    deliver(m.getString("topic"), m.getString("message").getBytes(StandardCharsets.UTF_8));
                }
                Thread.sleep(100);
            } catch (Exception e) {
                broker = null;  // the backend stand-in is gone (its test ended)
            }
        }
    }

    private void deliver(String topic, byte[] data) {
        for (Map.Entry<String, AWSIotMqttNewMessageCallback> s : subscriptions.entrySet()) {
            if (matches(s.getKey(), topic)) {
                s.getValue().onMessageArrived(topic, data);
            }
        }
    }

    /** MQTT topic filters: "+" matches one level, a final "#" the rest. */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1), t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) {
                return true;
            }
            if (i >= t.length || !(f[i].equals("+") || f[i].equals(t[i]))) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        return read(c);
    }

    private static void post(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        read(c);
    }

    private static String read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
