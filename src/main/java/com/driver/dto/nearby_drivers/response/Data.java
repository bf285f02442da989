package com.driver.dto.nearby_drivers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One nearby taxi: its position (text) and driver number.
 */
public class Data {

    @SerializedName("current_latitude")
    @Expose
    private String current_latitude;
    @SerializedName("current_longitude")
    @Expose
    private String current_longitude;
    @SerializedName("driver_number")
    @Expose
    private String driver_number;

    public String getCurrent_latitude() {
        return current_latitude;
    }

    public String getCurrent_longitude() {
        return current_longitude;
    }

    public String getDriver_number() {
        return driver_number;
    }
}
