// Stand-in for the Twilio chat SDK's Channel (com.twilio.chat), which can't be had: a channel kept in this process's memory.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Channel {

    private final String sid;
    private final String uniqueName;
    private final String friendlyName;
    private final Date dateCreated = new Date();
    final List<Message> messages = new ArrayList<>();
    private final Set<String> members = new LinkedHashSet<>();
    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();
    /** The identity of the client that got this view of the channel. */
    private final String identity;
    private final Channel shared;

    Channel(String sid, String uniqueName, String friendlyName) {
        this.sid = sid;
        this.uniqueName = uniqueName;
        this.friendlyName = friendlyName;
        this.identity = null;
        this.shared = this;
    }

    /** One client's view of a shared channel. */
    private Channel(Channel shared, String identity) {
        this.sid = shared.sid;
        this.uniqueName = shared.uniqueName;
        this.friendlyName = shared.friendlyName;
        this.identity = identity;
        this.shared = shared;
    }

    Channel viewFor(String identity) {
        return new Channel(this, identity);
    }

    boolean hasMember(String identity) {
        synchronized (shared.members) {
            return shared.members.contains(identity);
        }
    }

    List<ChannelListener> listeners() {
        return shared.listeners;
    }

    public String getSid() {
        return sid;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public Date getDateCreatedAsDate() {
        return shared.dateCreated;
    }

    public Messages getMessages() {
        return new Messages(shared, identity);
    }

    /** Makes this client a member; members already in the channel just succeed. */
    public void join(StatusListener listener) {
        boolean added;
        synchronized (shared.members) {
            added = shared.members.add(identity);
        }
        listener.onSuccess();
        if (added) {
            Member member = new Member(identity);
            for (ChannelListener channelListener : shared.listeners) {
                channelListener.onMemberAdded(member);
            }
        }
    }

    public void addListener(ChannelListener listener) {
        shared.listeners.add(listener);
    }

    public void removeListener(ChannelListener listener) {
        shared.listeners.remove(listener);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Channel && ((Channel) o).sid.equals(sid);
    }

    @Override
    public int hashCode() {
        return sid.hashCode();
    }
}
