package com.driver.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A job assigned to the driver, read by Gson from the job list's "data" array
 * (same keys as a job notification).
 */
public class MultipleJobList implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("pickuptime")
    @Expose
    private String pickuptime;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("pickupaddress")
    @Expose
    private String pickupaddress;
    @SerializedName("DropAddress")
    @Expose
    private String dropAddress;
    @SerializedName("dropoflat")
    @Expose
    private String dropoflat;
    @SerializedName("dropoflang")
    @Expose
    private String dropoflang;
    @SerializedName("smoke")
    @Expose
    private String smoke;
    @SerializedName("cardType")
    @Expose
    private String cardType;
    @SerializedName("AllowPets")
    @Expose
    private String allowPets;
    @SerializedName("AllowChilds")
    @Expose
    private String allowChilds;
    @SerializedName("dGender")
    @Expose
    private String dGender;
    @SerializedName("applePay")
    @Expose
    private String applePay;
    @SerializedName("alwCts")
    @Expose
    private String alwCts;
    @SerializedName("requestedcar")
    @Expose
    private String requestedcar;
    @SerializedName("GiveReward")
    @Expose
    private String giveReward;
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("pickupbetween")
    @Expose
    private String pickupbetween;
    @SerializedName("dropoffbetween")
    @Expose
    private String dropoffbetween;
    @SerializedName("clat")
    @Expose
    private String clat;
    @SerializedName("clong")
    @Expose
    private String clong;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    @SerializedName("waiting_time")
    @Expose
    private String waitingTime;
    @SerializedName("Voucher")
    @Expose
    private String voucher;

    public String getPickuptime() {
        return pickuptime;
    }

    public String getStatus() {
        return status;
    }

    public String getPickupaddress() {
        return pickupaddress;
    }

    public String getDropAddress() {
        return dropAddress;
    }

    public String getDropoflat() {
        return dropoflat;
    }

    public String getDropoflang() {
        return dropoflang;
    }

    public String getSmoke() {
        return smoke;
    }

    public String getCardType() {
        return cardType;
    }

    public String getAllowPets() {
        return allowPets;
    }

    public String getAllowChilds() {
        return allowChilds;
    }

    public String getDGender() {
        return dGender;
    }

    public String getApplePay() {
        return applePay;
    }

    public String getAlwCts() {
        return alwCts;
    }

    public String getRequestedcar() {
        return requestedcar;
    }

    public String getGiveReward() {
        return giveReward;
    }

    public String getPid() {
        return pid;
    }

    public String getPickupbetween() {
        return pickupbetween;
    }

    public String getDropoffbetween() {
        return dropoffbetween;
    }

    public String getClat() {
        return clat;
    }

    public String getClong() {
        return clong;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public String getVoucher() {
        return voucher;
    }
}
