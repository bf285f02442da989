package com.driver.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Logout request, sent as Gson text in the "JsonObject" form field.
 */
public class LogOutRequest {

    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("usertype")
    @Expose
    private String usertype;
    @SerializedName("dbid")
    @Expose
    private String dbid;
    @SerializedName("sessionid")
    @Expose
    private String sessionid;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
