// Stand-in for the Twilio chat SDK's StatusListener (com.twilio.chat), which can't be had: the answer of a chat call without a result.
package com.twilio.chat;

public abstract class StatusListener {

    public abstract void onSuccess();

    public void onError(ErrorInfo errorInfo) {
    }
}
