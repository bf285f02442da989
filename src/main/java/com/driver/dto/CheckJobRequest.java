package com.driver.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the periodic pending-job check.
 */
public class CheckJobRequest {

    @SerializedName("driverid")
    @Expose
    private int driverid;

    public void setDriverid(int driverid) {
        this.driverid = driverid;
    }
}
