/*
 * Request body for accepting a job, serialized by Gson to snake-case keys such as driver_number
 * and pid. The constructor fills all nine fields at once, and each setter replaces one of them
 * afterwards. Nothing is validated, so null strings pass through unchanged. Unlike the location
 * request, the coordinates here are doubles and are written as JSON numbers.
 */
package com.driver.dto.job_accept_unaccept;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobAcceptRequest {

    /**
     * Session id sent with the request; unlike the location request, it is supplied at
     * construction.
     */
    @SerializedName("sessionid")
    @Expose
    private String mSessionid;
    @SerializedName("driver_number")
    @Expose
    private String mDriverNumber;
    @SerializedName("taxitype")
    @Expose
    private String mTaxitype;
    @SerializedName("realaddress")
    @Expose
    private String mRealaddress;
    @SerializedName("domainid")
    @Expose
    private String mDomainid;
    @SerializedName("driverid")
    @Expose
    private String mDriverid;
    /**
     * Primitive doubles cannot be null, so both coordinates are always written to the JSON, even
     * when they are 0.0.
     */
    @SerializedName("current_longitude")
    @Expose
    private double mCurrentLongitude;
    @SerializedName("current_latitude")
    @Expose
    private double mCurrentLatitude;
    /**
     * Job identifier sent under the key pid; the constructor takes it as pId.
     */
    @SerializedName("pid")
    @Expose
    private String mPid;

    /**
     * Parameter order matters. Longitude comes before latitude, and six String parameters sit side
     * by side, so a swapped argument still compiles and is sent under the wrong key.
     */
    public JobAcceptRequest(String sessionid, String driverNumber, String taxitype, String realaddress, String domainid, String driverid, double currentLongitude, double currentLatitude, String pId) {
        this.mSessionid = sessionid;
        this.mDriverNumber = driverNumber;
        this.mTaxitype = taxitype;
        this.mRealaddress = realaddress;
        this.mDomainid = domainid;
        this.mDriverid = driverid;
        // The coordinates are copied as primitive values, so later changes to the caller's
        // variables do not affect this request.
        this.mCurrentLongitude = currentLongitude;
        this.mCurrentLatitude = currentLatitude;
        this.mPid = pId;
    }

    /**
     * @return The sessionid
     */
    public String getSessionid() {
        return mSessionid;
    }

    /**
     * @param sessionid The sessionid
     */
    public void setSessionid(String sessionid) {
        this.mSessionid = sessionid;
    }

    /**
     * @return The driverNumber
     */
    public String getDriverNumber() {
        return mDriverNumber;
    }

    /**
     * @param driverNumber The driver_number
     */
    public void setDriverNumber(String driverNumber) {
        this.mDriverNumber = driverNumber;
    }

    /**
     * @return The taxitype
     */
    public String getTaxitype() {
        return mTaxitype;
    }

    /**
     * @param taxitype The taxitype
     */
    public void setTaxitype(String taxitype) {
        this.mTaxitype = taxitype;
    }

    /**
     * @return The realaddress
     */
    public String getRealaddress() {
        return mRealaddress;
    }

    /**
     * @param realaddress The realaddress
     */
    public void setRealaddress(String realaddress) {
        this.mRealaddress = realaddress;
    }

    /**
     * @return The domainid
     */
    public String getDomainid() {
        return mDomainid;
    }

    /**
     * @param domainid The domainid
     */
    public void setDomainid(String domainid) {
        this.mDomainid = domainid;
    }

    /**
     * @return The driverid
     */
    public String getDriverid() {
        return mDriverid;
    }

    /**
     * @param driverid The driverid
     */
    public void setDriverid(String driverid) {
        this.mDriverid = driverid;
    }

    /**
     * @return The currentLongitude
     */
    public double getCurrentLongitude() {
        return mCurrentLongitude;
    }

    /**
     * @param currentLongitude The current_longitude
     */
    public void setCurrentLongitude(double currentLongitude) {
        this.mCurrentLongitude = currentLongitude;
    }

    /**
     * @return The currentLatitude
     */
    public double getCurrentLatitude() {
        return mCurrentLatitude;
    }

    /**
     * @param currentLatitude The current_latitude
     */
    public void setCurrentLatitude(double currentLatitude) {
        this.mCurrentLatitude = currentLatitude;
    }

    /**
     * @return The pid
     */
    public String getPid() {
        return mPid;
    }

    /**
     * @param pid The pid
     */
    public void setPid(String pid) {
        this.mPid = pid;
    }
}
