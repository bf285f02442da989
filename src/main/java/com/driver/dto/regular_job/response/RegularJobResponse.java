/*
 * Holds a server reply that Gson fills from JSON: status strings, a message and a payload under
 * two keys that differ only in case.
 */
package com.driver.dto.regular_job.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegularJobResponse {

    @SerializedName("dStats") @Expose private String mDstats;
    @Expose
    @SerializedName("sw_asgn")
    private String mSwAsgn;
    @SerializedName("ACN") @Expose private String mAcn;
    @SerializedName("message") @Expose private String mMessage;
    /**
     * JSON keys are case-sensitive, so "Data" fills this list while "data" below fills a separate
     * string; a reply may carry either or both.
     */
    @SerializedName("Data") @Expose private List<Data> mData;
    @Expose
    @SerializedName("data")
    private String mdata;

    public String getDstats() {
        return mDstats;
    }

    public void setDstats(String dstats) {
        mDstats = dstats;
    }

    public String getSwAsgn() {
        return mSwAsgn;
    }

    public void setSwAsgn(String mSwAsgn) {
        this.mSwAsgn=mSwAsgn;
    }

    public String getAcn() {
        return mAcn;
    }

    public void setAcn(String acn) {
        mAcn = acn;
    }

    public List<Data> getData() {
        return mData;
    }

    public void setData(List<Data> data) {
        mData = data;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getDataOuter() {
        return mdata;
    }

    /**
     * Overloads setData by parameter type: passing a String stores into the lowercase "data" field
     * read by getDataOuter, not into the list.
     */
    public void setData(String mData) {
        this.mdata = mData;
    }

}
