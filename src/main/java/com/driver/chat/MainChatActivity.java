package com.driver.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.driver.chat.channels.ChannelAdapter;
import com.driver.chat.messages.JoinedStatusMessage;
import com.driver.chat.messages.LeftStatusMessage;
import com.driver.chat.messages.MessageAdapter;
import com.driver.norrilio.AppController;
import com.torvira.norrilio.R;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChannelListener;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Member;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with the base: opens the driver's channel (named by the chat identity, made when missing),
 * lists its messages and sends new ones. The "message" extra (the chosen topic) is put in the
 * input box. The connected client comes from AppController's ChatClientManager.
 */
public class MainChatActivity extends Activity {

    private ChatClient chatClient;
    private Channel currentChannel;
    private ChannelAdapter channelAdapter;
    private MessageAdapter messageAdapter;
    private ListView messagesList;
    private EditText writeMessage;

    private final ChannelListener channelListener = new ChannelListener() {
        @Override
        public void onMessageAdded(Message message) {
            messageAdapter.addMessage(message);
            messagesList.setSelection(messageAdapter.getCount() - 1);
        }

        @Override
        public void onMemberAdded(Member member) {
            messageAdapter.addStatusMessage(new JoinedStatusMessage(member.getIdentity()));
        }

        @Override
        public void onMemberDeleted(Member member) {
            messageAdapter.addStatusMessage(new LeftStatusMessage(member.getIdentity()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.main_chat);

        ListView channelsList = findViewById(R.id.listViewChannels);
        messagesList = findViewById(R.id.listViewMessages);
        writeMessage = findViewById(R.id.writeMessageEditText);
        Button sendButton = findViewById(R.id.sendChatMessageButton);
        Button closeButton = findViewById(R.id.chat_close);

        channelAdapter = new ChannelAdapter(this, new ArrayList<Channel>());
        channelsList.setAdapter(channelAdapter);
        channelsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChannel((Channel) channelAdapter.getItem(position));
            }
        });
        messageAdapter = new MessageAdapter(this);
        messagesList.setAdapter(messageAdapter);

        if (getIntent().hasExtra("message")) {
            writeMessage.setText(getIntent().getStringExtra("message"));
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chatClient = AppController.getChatClientManager().getChatClient();
        if (chatClient == null) {
            Toast.makeText(this, "Chat is not connected", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        openOwnChannel();
    }

    private void openOwnChannel() {
        final String uniqueName = AppController.getChatClientManager().getIdentity();
        chatClient.getChannels().getChannel(uniqueName, new CallbackListener<Channel>() {
            @Override
            public void onSuccess(Channel channel) {
                openChannel(channel);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                chatClient.getChannels().channelBuilder().withUniqueName(uniqueName).withFriendlyName(uniqueName)
                        .build(new CallbackListener<Channel>() {
                            @Override
                            public void onSuccess(Channel channel) {
                                openChannel(channel);
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                Toast.makeText(MainChatActivity.this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    private void openChannel(final Channel channel) {
        if (currentChannel != null) {
            currentChannel.removeListener(channelListener);
        }
        currentChannel = channel;
        channel.join(new StatusListener() {
            @Override
            public void onSuccess() {
                channelAdapter.setChannels(new ArrayList<>(chatClient.getChannels().getSubscribedChannels()));
                loadMessages(channel);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                loadMessages(channel);
            }
        });
    }

    private void loadMessages(final Channel channel) {
        channel.getMessages().getLastMessages(50, new CallbackListener<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                messageAdapter.setMessages(messages);
                messagesList.setSelection(messageAdapter.getCount() - 1);
                channel.addListener(channelListener);
            }
        });
    }

    private void sendMessage() {
        String text = writeMessage.getText().toString().trim();
        if (currentChannel == null || text.isEmpty()) {
            return;
        }
        currentChannel.getMessages().sendMessage(Message.options().withBody(text), new CallbackListener<Message>() {
            @Override
            public void onSuccess(Message message) {
                writeMessage.setText("");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                Toast.makeText(MainChatActivity.this, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (currentChannel != null) {
            currentChannel.removeListener(channelListener);
        }
        super.onDestroy();
    }
}
