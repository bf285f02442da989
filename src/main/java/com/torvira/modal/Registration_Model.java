package com.torvira.modal;

/**
 * Passenger account data from a registration or login reply.
 */
public class Registration_Model {

    private String passanger_info_id;
    private String email_id;
    private String passanger_name;
    private String mobile_number;
    private String is_looged_in;

    public void setPassanger_info_id(String passanger_info_id) {
        this.passanger_info_id = passanger_info_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setPassanger_name(String passanger_name) {
        this.passanger_name = passanger_name;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setIs_looged_in(String is_looged_in) {
        this.is_looged_in = is_looged_in;
    }
}
