package com.driver.dto.job_accept_unaccept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for giving back an accepted job.
 */
public class JobUnAcceptRequest {

    @SerializedName("sessionid")
    @Expose
    private String sessionid;
    @SerializedName("dbid")
    @Expose
    private String dbid;
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("driverid")
    @Expose
    private String driverid;

    public JobUnAcceptRequest(String sessionid, String dbid, String pid, String driverid) {
        this.sessionid = sessionid;
        this.dbid = dbid;
        this.pid = pid;
        this.driverid = driverid;
    }
}
