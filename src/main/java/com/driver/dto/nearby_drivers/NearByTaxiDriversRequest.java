package com.driver.dto.nearby_drivers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for the taxis near the driver. Longitude comes before latitude.
 */
public class NearByTaxiDriversRequest {

    @SerializedName("dbid")
    @Expose
    private String dbid;
    @SerializedName("domainid")
    @Expose
    private String domainid;
    @SerializedName("current_longitude")
    @Expose
    private double current_longitude;
    @SerializedName("current_latitude")
    @Expose
    private double current_latitude;
    @SerializedName("taxi_driver_info_id")
    @Expose
    private String taxi_driver_info_id;
    @SerializedName("sessionid")
    @Expose
    private String sessionid;

    public NearByTaxiDriversRequest(String dbid, String domainid, double longitude, double latitude, String taxiDriverInfoId, String sessionid) {
        this.dbid = dbid;
        this.domainid = domainid;
        this.current_longitude = longitude;
        this.current_latitude = latitude;
        this.taxi_driver_info_id = taxiDriverInfoId;
        this.sessionid = sessionid;
    }
}
