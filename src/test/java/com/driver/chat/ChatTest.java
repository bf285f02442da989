package com.driver.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.torvira.norrilio.R;

import harness.AppTest;
import harness.DriverFlow;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChatTest extends AppTest {

    private Activity openChat() {
        Activity taxis = DriverFlow.login();
        taxis.findViewById(R.id.chatWithBase_layout).performClick();
        Activity topics = DriverFlow.follow(taxis);
        topics.findViewById(R.id.tvAccident).performClick();
        return DriverFlow.follow(topics);
    }

    @Test
    public void aTopicOpensTheChatWithTheBase() {
        Activity chat = openChat();
        assertEquals(MainChatActivity.class, chat.getClass());
        String topic = server.records("chat").get(0).get("message");
        assertEquals("dana_1001@1", server.records("chat").get(0).get("identity"));
        TextView input = chat.findViewById(R.id.writeMessageEditText);
        assertEquals(topic, input.getText().toString());
        chat.findViewById(R.id.sendChatMessageButton).performClick();
        ListView messages = chat.findViewById(R.id.listViewMessages);
        waitUntil("the sent message", () -> messages.getAdapter().getCount() > 0
                && topic.equals(((TextView) messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null,
                messages).findViewById(R.id.textMyMessage)).getText().toString()));
        assertEquals("", input.getText().toString());
    }

    /** The base, as another chat client, writes in the driver's channel. */
    private void baseWrites(String text) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + "chat/token/")
                .post(new FormBody.Builder().add("identity", "base").build()).build();
        String token;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            token = new JSONObject(response.body().string()).getString("token");
        }
        ChatClient.create(app, token, new ChatClient.Properties.Builder().createProperties(), new CallbackListener<ChatClient>() {
            @Override
            public void onSuccess(ChatClient base) {
                base.getChannels().getChannel("dana_1001@1", new CallbackListener<Channel>() {
                    @Override
                    public void onSuccess(Channel channel) {
                        channel.getMessages().sendMessage(Message.options().withBody(text), new CallbackListener<Message>() {
                            @Override
                            public void onSuccess(Message sent) {
                            }
                        });
                    }
                });
            }
        });
    }

    @Test
    public void aResolvedChatClosesOnce() throws Exception {
        Activity chat = openChat();
        baseWrites("Your issue has been marked as resolved.");
        ListView messages = chat.findViewById(R.id.listViewMessages);
        int last = messages.getAdapter().getCount() - 1;
        assertEquals("base", ((TextView) messages.getAdapter().getView(last, null, messages)
                .findViewById(R.id.textViewAuthor)).getText().toString());
        messages.getAdapter().getView(last, null, messages);
        int closeDialogs = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.buttonClose) != null) closeDialogs++;
        assertEquals(1, closeDialogs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(chat.isFinishing());
    }
}
