/*
 * Builds the status row text from the author. For example, "sam" gives "sam left the channel".
 */
package com.driver.chat.messages;

public class LeftStatusMessage extends StatusMessage {

    public LeftStatusMessage(String author) {
        super(author);
    }

    @Override
    public String getMessageBody() {
        return getAuthor() + " left the channel";
    }
}
