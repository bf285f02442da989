// Stand-in for the Twilio chat SDK's ErrorInfo (com.twilio.chat), which can't be had: why a chat call failed.
package com.twilio.chat;

public class ErrorInfo {

    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
