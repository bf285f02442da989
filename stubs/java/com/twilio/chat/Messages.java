// Stand-in for the Twilio chat SDK's Messages (com.twilio.chat), which can't be had: the message list of a channel, in memory.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Messages {

    private final Channel channel;
    private final String identity;

    Messages(Channel channel, String identity) {
        this.channel = channel;
        this.identity = identity;
    }

    /** The last count messages, oldest first. */
    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        List<Message> all = channel.messages;
        synchronized (all) {
            listener.onSuccess(new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size())));
        }
    }

    /** Adds the message under this client's identity and tells every listener of the channel. */
    public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
        if (options.body == null || options.body.isEmpty()) {
            listener.onError(new ErrorInfo(50001, "Message body is empty"));
            return;
        }
        Message message;
        synchronized (channel.messages) {
            message = new Message("IM" + UUID.randomUUID().toString().replace("-", ""), identity,
                    options.body, new Date(), channel.messages.size());
            channel.messages.add(message);
        }
        listener.onSuccess(message);
        for (ChannelListener channelListener : channel.listeners()) {
            channelListener.onMessageAdded(message);
        }
    }
}
