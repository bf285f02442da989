// Stand-in for the Twilio chat SDK's Channels (com.twilio.chat), which can't be had: the channels of this process, looked up by unique name or sid.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Channels {

    /** Every channel created in this process, by unique name. */
    private static final Map<String, Channel> ALL = new LinkedHashMap<>();

    private final String identity;

    Channels(String identity) {
        this.identity = identity;
    }

    /** Builds a new channel, given unique and friendly names. */
    public static class ChannelBuilder {
        private final Channels channels;
        private String uniqueName;
        private String friendlyName;

        ChannelBuilder(Channels channels) {
            this.channels = channels;
        }

        public ChannelBuilder withUniqueName(String uniqueName) {
            this.uniqueName = uniqueName;
            return this;
        }

        public ChannelBuilder withFriendlyName(String friendlyName) {
            this.friendlyName = friendlyName;
            return this;
        }

        public void build(CallbackListener<Channel> listener) {
            Channel channel;
            synchronized (ALL) {
                if (uniqueName != null && ALL.containsKey(uniqueName)) {
                    listener.onError(new ErrorInfo(50307, "Channel unique name already exists"));
                    return;
                }
                String sid = "CH" + UUID.randomUUID().toString().replace("-", "");
                channel = new Channel(sid, uniqueName, friendlyName);
                ALL.put(uniqueName != null ? uniqueName : sid, channel);
            }
            listener.onSuccess(channel.viewFor(channels.identity));
        }
    }

    public ChannelBuilder channelBuilder() {
        return new ChannelBuilder(this);
    }

    public void getChannel(String channelSidOrUniqueName, CallbackListener<Channel> listener) {
        Channel found = null;
        synchronized (ALL) {
            for (Channel channel : ALL.values()) {
                if (channelSidOrUniqueName.equals(channel.getUniqueName()) || channelSidOrUniqueName.equals(channel.getSid())) {
                    found = channel;
                    break;
                }
            }
        }
        if (found == null) {
            listener.onError(new ErrorInfo(50300, "Channel not found"));
        } else {
            listener.onSuccess(found.viewFor(identity));
        }
    }

    /** The channels this client has joined. */
    public List<Channel> getSubscribedChannels() {
        List<Channel> subscribed = new ArrayList<>();
        synchronized (ALL) {
            for (Channel channel : ALL.values()) {
                if (channel.hasMember(identity)) {
                    subscribed.add(channel.viewFor(identity));
                }
            }
        }
        return subscribed;
    }
}
