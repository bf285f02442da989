/*
 * Holds one invitation's details as plain strings, written through setters and read back through
 * getters with no validation or conversion. A list of further Driver_invites can hang off each
 * instance, so one object may carry several nested invites. It implements Serializable, so whole
 * instances, nested list included, can go through Java serialization.
 */
package com.driver.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and previously serialized instances then fail to load with
 * InvalidClassException.
 */
public class Driver_invites implements Serializable {

    /**
     * Every field is a String that stays null until set, so coordinates, times, counts and fares
     * must be parsed by the caller. Integer.parseInt on an unset noofpassanger throws
     * NumberFormatException, and Double.parseDouble on an unset clat throws NullPointerException.
     */
    private String status,clat,clang,requestdata,id,pdevicetoken,pdeviceid,pickupaddress,
            pickuptime,noofpassanger,dropoflang,dropoflat,pid,requestedcar,DropAddress,ContactNo,
            domainid,Name,dropoftime,dropoffbetween,pickupbetween,fare,passengerFare;



    /**
     * Elements are of this same type, so serializing an instance walks the whole nested tree. A
     * list that contains its own owner is still handled, because Java serialization tracks objects
     * it has already written.
     */
    private ArrayList<Driver_invites> requestdataArrayList;

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getPassengerFare() {
        return passengerFare;
    }

    public void setPassengerFare(String passengerFare) {
        this.passengerFare = passengerFare;
    }

    public String getPickupbetween() {
        return pickupbetween;
    }

    public void setPickupbetween(String pickupbetween) {
        this.pickupbetween = pickupbetween;
    }

    public String getDropoffbetween() {
        return dropoffbetween;
    }

    public void setDropoffbetween(String dropoffbetween) {
        this.dropoffbetween = dropoffbetween;
    }

    public String getDropoftime() {
        return dropoftime;
    }

    public void setDropoftime(String dropoftime) {
        this.dropoftime = dropoftime;
    }

    public String getDomainid() {
        return domainid;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public String getRequestedcar() {
        return requestedcar;
    }

    public void setRequestedcar(String requestedcar) {
        this.requestedcar = requestedcar;
    }

    public String getDropAddress() {
        return DropAddress;
    }

    /**
     * Capitalized fields such as DropAddress, ContactNo and Name are assigned without this,
     * because the lowercase parameter names do not shadow them.
     */
    public void setDropAddress(String dropAddress) {
        DropAddress = dropAddress;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this invite's nested list.
     */
    public ArrayList<Driver_invites> getRequestdataArrayList() {
        return requestdataArrayList;
    }

    public void setRequestdataArrayList(ArrayList<Driver_invites> requestdataArrayList) {
        this.requestdataArrayList = requestdataArrayList;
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

    public String getClat() {
        return clat;
    }

    public void setClat(String clat) {
        this.clat = clat;
    }

    public String getClang() {
        return clang;
    }

    public void setClang(String clang) {
        this.clang = clang;
    }

    public String getRequestdata() {
        return requestdata;
    }

    public void setRequestdata(String requestdata) {
        this.requestdata = requestdata;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPdevicetoken() {
        return pdevicetoken;
    }

    public void setPdevicetoken(String pdevicetoken) {
        this.pdevicetoken = pdevicetoken;
    }

    public String getPdeviceid() {
        return pdeviceid;
    }

    public void setPdeviceid(String pdeviceid) {
        this.pdeviceid = pdeviceid;
    }

    public String getPickupaddress() {
        return pickupaddress;
    }

    public void setPickupaddress(String pickupaddress) {
        this.pickupaddress = pickupaddress;
    }

    public String getPickuptime() {
        return pickuptime;
    }

    public void setPickuptime(String pickuptime) {
        this.pickuptime = pickuptime;
    }

    public String getNoofpassanger() {
        return noofpassanger;
    }

    public void setNoofpassanger(String noofpassanger) {
        this.noofpassanger = noofpassanger;
    }

    public String getDropoflang() {
        return dropoflang;
    }

    public void setDropoflang(String dropoflang) {
        this.dropoflang = dropoflang;
    }

    public String getDropoflat() {
        return dropoflat;
    }

    public void setDropoflat(String dropoflat) {
        this.dropoflat = dropoflat;
    }
}
