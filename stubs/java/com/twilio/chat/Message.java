// Stand-in for the Twilio chat SDK's Message (com.twilio.chat), which can't be had: one message of a channel, kept in memory.
package com.twilio.chat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Message {

    /** What to send: the body. */
    public static class Options {
        String body;

        public Options withBody(String body) {
            this.body = body;
            return this;
        }
    }

    private final String sid;
    private final String author;
    private final String messageBody;
    private final String dateCreated;
    private final long messageIndex;

    Message(String sid, String author, String messageBody, Date dateCreated, long messageIndex) {
        this.sid = sid;
        this.author = author;
        this.messageBody = messageBody;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.dateCreated = iso.format(dateCreated);
        this.messageIndex = messageIndex;
    }

    public static Options options() {
        return new Options();
    }

    public String getSid() {
        return sid;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessageBody() {
        return messageBody;
    }

    /** ISO 8601 in UTC, e.g. "2024-05-01T09:30:00.000Z". */
    public String getDateCreated() {
        return dateCreated;
    }

    public long getMessageIndex() {
        return messageIndex;
    }
}
