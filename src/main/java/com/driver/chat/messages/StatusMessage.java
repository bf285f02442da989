package com.driver.chat.messages;

import org.joda.time.DateTime;

/**
 * A status line about a member (joined, left), dated when it is made.
 */
public abstract class StatusMessage implements ChatMessage {

    private final String author;
    private final String dateCreated;

    public StatusMessage(String author) {
        this.author = author;
        this.dateCreated = DateTime.now().toString();
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public String getDateCreated() {
        return dateCreated;
    }
}
