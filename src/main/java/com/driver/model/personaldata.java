package com.driver.model;

import java.util.ArrayList;

/**
 * Driver profile (the logged-in driver, or a driver near the passenger).
 */
public class personaldata {

    private String taxi_driver_info_id;
    private String email_id;
    private String driver_name;
    private String driver_number;
    private String mobile_number;
    private String password;
    private String current_latitude;
    private String current_longitude;
    private String price_per_hour;
    private String profile_image;
    private String govlicense;
    private String driver_licence;
    private String domainid;
    private String udid;
    private String device_token;
    private String distance;
    private ArrayList<TaxiDetails> taxi_Info;

    public String getTaxi_driver_info_id() {
        return taxi_driver_info_id;
    }

    public void setTaxi_driver_info_id(String taxi_driver_info_id) {
        this.taxi_driver_info_id = taxi_driver_info_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_number() {
        return driver_number;
    }

    public void setDriver_number(String driver_number) {
        this.driver_number = driver_number;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCurrent_latitude() {
        return current_latitude;
    }

    public void setCurrent_latitude(String current_latitude) {
        this.current_latitude = current_latitude;
    }

    public String getCurrent_longitude() {
        return current_longitude;
    }

    public void setCurrent_longitude(String current_longitude) {
        this.current_longitude = current_longitude;
    }

    public void setPrice_per_hour(String price_per_hour) {
        this.price_per_hour = price_per_hour;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getGovlicense() {
        return govlicense;
    }

    public void setGovlicense(String govlicense) {
        this.govlicense = govlicense;
    }

    public String getDriver_licence() {
        return driver_licence;
    }

    public void setDriver_licence(String driver_licence) {
        this.driver_licence = driver_licence;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public ArrayList<TaxiDetails> getTaxi_Info() {
        return taxi_Info;
    }

    public void setTaxi_Info(ArrayList<TaxiDetails> taxi_Info) {
        this.taxi_Info = taxi_Info;
    }
}
