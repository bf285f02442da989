package com.driver.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the daily driver signature upload; the signature is a Base64 image.
 */
public class UploadSignatureRequest {

    @SerializedName("domainid")
    @Expose
    private int domainid;
    @SerializedName("driverid")
    @Expose
    private int driverid;
    @SerializedName("driverno")
    @Expose
    private String driverno;
    @SerializedName("signature")
    @Expose
    private String signature;
    @SerializedName("localPath")
    @Expose
    private String localPath;

    public void setDomainid(int domainid) {
        this.domainid = domainid;
    }

    public void setDriverid(int driverid) {
        this.driverid = driverid;
    }

    public void setDriverno(String driverno) {
        this.driverno = driverno;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
