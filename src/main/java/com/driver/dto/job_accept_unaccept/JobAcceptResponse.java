package com.driver.dto.job_accept_unaccept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of accepting a job: "data" is "Success" or a message for the driver.
 */
public class JobAcceptResponse {

    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
