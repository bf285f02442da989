package com.driver.dto.nearby_drivers.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the taxis near the driver.
 */
public class NearByTaxiDriverResponse {

    @SerializedName(value = "data", alternate = {"Data"})
    @Expose
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
