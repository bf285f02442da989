package com.driver.chat.messages;

/**
 * One row of the chat list: a user's message or a status line.
 */
public interface ChatMessage {

    String getAuthor();

    String getMessageBody();

    /** ISO 8601 text, for DateFormatter. */
    String getDateCreated();
}
