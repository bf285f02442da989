package com.driver.chat.channels;

import com.twilio.chat.Channel;

import java.util.Comparator;

/**
 * Channels by friendly name, ignoring case.
 */
public class CustomChannelComparator implements Comparator<Channel> {

    @Override
    public int compare(Channel first, Channel second) {
        return name(first).compareToIgnoreCase(name(second));
    }

    private static String name(Channel channel) {
        return channel.getFriendlyName() == null ? "" : channel.getFriendlyName();
    }
}
