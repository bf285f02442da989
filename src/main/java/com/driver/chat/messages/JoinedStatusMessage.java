/*
 * Builds the status row text from the author. For example, author "sam" gives "sam joined the
 * channel".
 */
package com.driver.chat.messages;

public class JoinedStatusMessage extends StatusMessage {

    public JoinedStatusMessage(String author) {
        super(author);
    }

    @Override
    public String getMessageBody() {
        return getAuthor() + " joined the channel";
    }
}
