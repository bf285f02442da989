package com.driver.model;

import java.io.Serializable;

/**
 * A reserved or regular trip.
 */
public class reserved_data implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pickupaddress;
    private String dropoffaddress;
    private String noofpassenger;
    private String pickuptime;
    private String pid;
    private String status;
    private String domainid;
    private String pick_up_between;
    private String drop_of_between;
    private String dropoflat;
    private String dropoflang;
    private String waiting_time;
    private String strPassName;

    public String getPickupaddress() {
        return pickupaddress;
    }

    public void setPickupaddress(String pickupaddress) {
        this.pickupaddress = pickupaddress;
    }

    public String getDropoffaddress() {
        return dropoffaddress;
    }

    public void setDropoffaddress(String dropoffaddress) {
        this.dropoffaddress = dropoffaddress;
    }

    public String getNoofpassenger() {
        return noofpassenger;
    }

    public void setNoofpassenger(String noofpassenger) {
        this.noofpassenger = noofpassenger;
    }

    public String getPickuptime() {
        return pickuptime;
    }

    public void setPickuptime(String pickuptime) {
        this.pickuptime = pickuptime;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDomainid() {
        return domainid;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public String getPick_up_between() {
        return pick_up_between;
    }

    public void setPick_up_between(String pick_up_between) {
        this.pick_up_between = pick_up_between;
    }

    public String getDrop_of_between() {
        return drop_of_between;
    }

    public void setDrop_of_between(String drop_of_between) {
        this.drop_of_between = drop_of_between;
    }

    public String getDropoflat() {
        return dropoflat;
    }

    public void setDropoflat(String dropoflat) {
        this.dropoflat = dropoflat;
    }

    public String getDropoflang() {
        return dropoflang;
    }

    public void setDropoflang(String dropoflang) {
        this.dropoflang = dropoflang;
    }

    public String getWaiting_time() {
        return waiting_time;
    }

    public void setWaiting_time(String waiting_time) {
        this.waiting_time = waiting_time;
    }

    public String getStrPassName() {
        return strPassName;
    }

    public void setStrPassName(String strPassName) {
        this.strPassName = strPassName;
    }
}
