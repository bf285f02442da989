package com.driver.model.tip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body adding a tip to a finished trip.
 */
public class NewTipRequest {

    @SerializedName("tripid")
    @Expose
    private String tripid;
    @SerializedName("tip")
    @Expose
    private String tip;
    @SerializedName("amount")
    @Expose
    private String amount;

    public void setTripid(String tripid) {
        this.tripid = tripid;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
