package com.torvira.modal;

import java.io.Serializable;

/**
 * One favourite driver of the passenger.
 */
public class Favourite_Drivers_modal implements Serializable {

    private static final long serialVersionUID = 1L;

    private String taxi_driver_info_id;
    private String email_id;
    private String driver_name;
    private String mobile_number;
    private String id;
    private String driver_number;

    public String getTaxi_driver_info_id() {
        return taxi_driver_info_id;
    }

    public void setTaxi_driver_info_id(String taxi_driver_info_id) {
        this.taxi_driver_info_id = taxi_driver_info_id;
    }

    public String getEmail_id() {
        return email_id;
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

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDriver_number() {
        return driver_number;
    }

    public void setDriver_number(String driver_number) {
        this.driver_number = driver_number;
    }
}
