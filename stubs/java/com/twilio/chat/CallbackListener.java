// Stand-in for the Twilio chat SDK's CallbackListener (com.twilio.chat), which can't be had: the answer of a chat call.
package com.twilio.chat;

public abstract class CallbackListener<T> {

    public abstract void onSuccess(T result);

    public void onError(ErrorInfo errorInfo) {
    }
}
