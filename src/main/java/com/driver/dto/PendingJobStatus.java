package com.driver.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the pending-job check: a message ("success") and the number of pending jobs.
 */
public class PendingJobStatus {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("pending")
    @Expose
    private int pending;

    public String getMessage() {
        return message;
    }

    public int getPending() {
        return pending;
    }
}
