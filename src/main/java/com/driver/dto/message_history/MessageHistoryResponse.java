package com.driver.dto.message_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of ApiService.getMessageHistory: the messages the base sent to the driver.
 */
public class MessageHistoryResponse {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * One message with its date text.
     */
    public static class Data {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("date")
        @Expose
        private String date;

        public String getMessage() {
            return message;
        }

        public String getDate() {
            return date;
        }
    }
}
