package com.driver.chat.messages;

import com.twilio.chat.Message;

/**
 * A message that a chat member sent.
 */
public class UserMessage implements ChatMessage {

    private final Message message;

    public UserMessage(Message message) {
        this.message = message;
    }

    @Override
    public String getAuthor() {
        return message.getAuthor();
    }

    @Override
    public String getMessageBody() {
        return message.getMessageBody();
    }

    @Override
    public String getDateCreated() {
        return message.getDateCreated();
    }
}
