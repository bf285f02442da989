// Stand-in for the Twilio chat SDK's Member (com.twilio.chat), which can't be had: one user in a channel.
package com.twilio.chat;

public class Member {

    private final String identity;

    Member(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }
}
