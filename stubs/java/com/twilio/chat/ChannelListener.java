// Stand-in for the Twilio chat SDK's ChannelListener (com.twilio.chat), which can't be had: events of one channel.
package com.twilio.chat;

public interface ChannelListener {

    void onMessageAdded(Message message);

    void onMemberAdded(Member member);

    void onMemberDeleted(Member member);
}
