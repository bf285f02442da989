/*
 * Carries the fields of a request body that Gson turns into JSON: a session value, several
 * identifiers, a longitude and latitude pair and a vouchers string. Each field is bound to a short
 * JSON key by @SerializedName, and @Expose keeps it in the output when Gson is set to serialize
 * only exposed fields. The constructor fills every field at once, and the setters let a caller
 * change any one later.
 */
package com.driver.dto.regular_job.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Jsonobject {

    @SerializedName("sessionid") @Expose private String mSessionid;
    @SerializedName("dbid") @Expose private String mDbid;
    @SerializedName("vT") @Expose private String mVt;
    @SerializedName("acn") @Expose private String mAcn;
    @SerializedName("did") @Expose private String mDid;
    @SerializedName("drid") @Expose private String mDrid;
    /**
     * Longitude and latitude are primitives, so they are never null; Gson always writes them as
     * numbers.
     */
    @SerializedName("lon") @Expose private double mLon;
    @SerializedName("lat") @Expose private double mLat;
    @Expose
    @SerializedName("vouchers")
    private String mVouchers;

    /**
     * The argument order puts lon before lat, so swapping the two at a call site silently stores
     * each coordinate under the other key.
     */
    public Jsonobject(String sessionid, String dbid, String vt, String acn, String did, String drid, double lon, double lat,String vouchers) {
        mSessionid = sessionid;
        mDbid = dbid;
        mVt = vt;
        mAcn = acn;
        mDid = did;
        mDrid = drid;
        mLon = lon;
        mLat = lat;
        mVouchers=vouchers;
    }

    public String getSessionid() {
        return mSessionid;
    }

    public void setSessionid(String sessionid) {
        mSessionid = sessionid;
    }

    public String getDbid() {
        return mDbid;
    }

    public void setDbid(String dbid) {
        mDbid = dbid;
    }

    public String getVt() {
        return mVt;
    }

    public void setVt(String vt) {
        mVt = vt;
    }

    public String getAcn() {
        return mAcn;
    }

    public void setAcn(String acn) {
        mAcn = acn;
    }

    public String getDid() {
        return mDid;
    }

    public void setDid(String did) {
        mDid = did;
    }

    public String getDrid() {
        return mDrid;
    }

    public void setDrid(String drid) {
        mDrid = drid;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double lon) {
        mLon = lon;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    /**
     * Vouchers are read and written through getmVouchers and setmVouchers, unlike the unprefixed
     * accessor names used for the other fields.
     */
    public String getmVouchers() {
        return mVouchers;
    }

    public void setmVouchers(String mVouchers) {
        this.mVouchers = mVouchers;
    }
}
