/*
 * Gson request body carrying a driver's identifiers and current position, with each field written
 * under the snake-case key in its annotation. The constructor fills five fields and the session id
 * is set separately, so a caller that needs it must call setSessionid before serializing. All
 * values are Strings and are stored exactly as given.
 */
package com.driver.dto.current_location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriversCurrentLocationRequest {

    @SerializedName("dbid")
    @Expose
    private String mDbid;
    @SerializedName("domainid")
    @Expose
    private String mDomainid;
    @SerializedName("driverid")
    @Expose
    private String mDriverid;
    /**
     * Coordinates are held and sent as strings, so callers format them before construction;
     * nothing here checks that they are numeric.
     */
    @SerializedName("current_longitude")
    @Expose
    private String mCurrentLongitude;
    @SerializedName("current_latitude")
    @Expose
    private String mCurrentLatitude;
    /**
     * The constructor does not set this field. It stays null until setSessionid is called, and
     * Gson omits null fields by default.
     */
    @SerializedName("sessionid")
    @Expose
    private String mSessionid;

    /**
     * The argument order puts longitude before latitude. Both are Strings, so a call with the two
     * swapped still compiles.
     */
    public DriversCurrentLocationRequest(String dbid, String domainid, String driverid, String currentLongitude, String currentLatitude) {
        mDbid = dbid;
        mDomainid = domainid;
        mDriverid = driverid;
        mCurrentLongitude = currentLongitude;
        mCurrentLatitude = currentLatitude;
    }

    public String getSessionid() {
        return mSessionid;
    }

    public void setSessionid(String sessionid) {
        mSessionid = sessionid;
    }

    /**
     * @return The dbid
     */
    public String getDbid() {
        return mDbid;
    }

    /**
     * @param dbid The dbid
     */
    public void setDbid(String dbid) {
        mDbid = dbid;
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
        mDomainid = domainid;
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
        mDriverid = driverid;
    }

    /**
     * @return The currentLongitude
     */
    public String getCurrentLongitude() {
        return mCurrentLongitude;
    }

    /**
     * @param currentLongitude The current_longitude
     */
    public void setCurrentLongitude(String currentLongitude) {
        mCurrentLongitude = currentLongitude;
    }

    /**
     * @return The currentLatitude
     */
    public String getCurrentLatitude() {
        return mCurrentLatitude;
    }

    /**
     * @param currentLatitude The current_latitude
     */
    public void setCurrentLatitude(String currentLatitude) {
        mCurrentLatitude = currentLatitude;
    }
}
