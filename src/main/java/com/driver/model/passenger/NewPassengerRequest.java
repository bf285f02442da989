package com.driver.model.passenger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of a job the driver creates for a walk-in passenger.
 */
public class NewPassengerRequest {

    @SerializedName("sessionid")
    @Expose
    private String sessionid;
    @SerializedName("dbid")
    @Expose
    private String dbid;
    @SerializedName("domainid")
    @Expose
    private String domainid;
    @SerializedName("driverid")
    @Expose
    private String driverid;
    @SerializedName("driver_number")
    @Expose
    private String driver_number;
    @SerializedName("taxitype")
    @Expose
    private String taxitype;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    @SerializedName("pickupaddress")
    @Expose
    private String pickupaddress;
    @SerializedName("DropAddress")
    @Expose
    private String dropAddress;
    @SerializedName("noofpassanger")
    @Expose
    private String noofpassanger;
    @SerializedName("current_latitude")
    @Expose
    private String current_latitude;
    @SerializedName("current_longitude")
    @Expose
    private String current_longitude;

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public void setDriver_number(String driver_number) {
        this.driver_number = driver_number;
    }

    public void setTaxitype(String taxitype) {
        this.taxitype = taxitype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setPickupaddress(String pickupaddress) {
        this.pickupaddress = pickupaddress;
    }

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public void setNoofpassanger(String noofpassanger) {
        this.noofpassanger = noofpassanger;
    }

    public void setCurrent_latitude(String current_latitude) {
        this.current_latitude = current_latitude;
    }

    public void setCurrent_longitude(String current_longitude) {
        this.current_longitude = current_longitude;
    }
}
