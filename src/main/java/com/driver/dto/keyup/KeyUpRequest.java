package com.driver.dto.keyup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Key-up message (driver available again at a position), published as Gson text over MQTT.
 */
public class KeyUpRequest {

    @SerializedName("driverid")
    @Expose
    private String driverid;
    @SerializedName("driver_number")
    @Expose
    private String driver_number;
    @SerializedName("domainid")
    @Expose
    private String domainid;
    @SerializedName("current_latitude")
    @Expose
    private String current_latitude;
    @SerializedName("current_longitude")
    @Expose
    private String current_longitude;
    @SerializedName("realaddress")
    @Expose
    private String realaddress;
    @SerializedName("dbid")
    @Expose
    private String dbid;
    @SerializedName("sessionid")
    @Expose
    private String sessionid;

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public void setDriver_number(String driver_number) {
        this.driver_number = driver_number;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public void setCurrent_latitude(String current_latitude) {
        this.current_latitude = current_latitude;
    }

    public void setCurrent_longitude(String current_longitude) {
        this.current_longitude = current_longitude;
    }

    public void setRealaddress(String realaddress) {
        this.realaddress = realaddress;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
