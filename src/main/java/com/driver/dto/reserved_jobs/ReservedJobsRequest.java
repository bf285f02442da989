package com.driver.dto.reserved_jobs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for the driver's reserved jobs (same keys as DriverReservation's request).
 */
public class ReservedJobsRequest {

    @SerializedName("sessionid")
    @Expose
    private String sessionid;
    @SerializedName("dbid")
    @Expose
    private String dbid;
    @SerializedName("taxi_driver_info_id")
    @Expose
    private String driverid;

    public ReservedJobsRequest(String sessionid, String dbid, String driverid) {
        this.sessionid = sessionid;
        this.dbid = dbid;
        this.driverid = driverid;
    }
}
