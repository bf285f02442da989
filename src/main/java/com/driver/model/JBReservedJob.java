/*
 * Holds one reserved job as text fields, each starting as an empty string rather than null. Values
 * are written through setters and read back unchanged, with no parsing or checks.
 */
package com.driver.model;

public class JBReservedJob {

    /**
     * Because each field starts as "", a getter called before its setter returns an empty string.
     * isEmpty() checks therefore work without a null guard, unless a caller explicitly sets null.
     */
    private String strReservedJobName ="";
    private String strReservedJobId="";
    private String strReservedJobTime="";
    private String strResDrop="";
    private String strReservedJobMtmTripno="";
    private String strReservedJobType="";
    private String strPickupaddress="";
    /**
     * strColorCodePicker and strColorCode are separate fields with their own accessors; setting
     * one leaves the other unchanged.
     */
    private String strColorCodePicker ="";
    private String strGroupedCount= "";
    private String strColorCode= "";

    public String getStrResDrop() {
        return strResDrop;
    }

    public void setStrResDrop(String strResDrop) {
        this.strResDrop = strResDrop;
    }

    public String getStrColorCodePicker() {
        return strColorCodePicker;
    }

    public void setStrColorCodePicker(String strColorCodePicker) {
        this.strColorCodePicker = strColorCodePicker;
    }

    public String getStrGroupedCount() {
        return strGroupedCount;
    }

    public void setStrGroupedCount(String strGroupedCount) {
        this.strGroupedCount = strGroupedCount;
    }

    public String getStrColorCode() {
        return strColorCode;
    }

    public void setStrColorCode(String strColorCode) {
        this.strColorCode = strColorCode;
    }

    public String getStrReservedJobType() {
        return strReservedJobType;
    }

    public void setStrReservedJobType(String strReservedJobType) {
        this.strReservedJobType = strReservedJobType;
    }

    public String getStrReservedJobName() {
        return strReservedJobName;
    }

    public void setStrReservedJobName(String strReservedJobName) {
        this.strReservedJobName = strReservedJobName;
    }

    public String getStrReservedJobId() {
        return strReservedJobId;
    }

    public void setStrReservedJobId(String strReservedJobId) {
        this.strReservedJobId = strReservedJobId;
    }

    public String getStrReservedJobTime() {
        return strReservedJobTime;
    }

    public void setStrReservedJobTime(String strReservedJobTime) {
        this.strReservedJobTime = strReservedJobTime;
    }

    public String getStrReservedJobMtmTripno() {
        return strReservedJobMtmTripno;
    }

    public void setStrReservedJobMtmTripno(String strReservedJobMtmTripno) {
        this.strReservedJobMtmTripno = strReservedJobMtmTripno;
    }

    /**
     * The pickup address accessors are spelled setstrPickupaddress and getstrPickupaddress, with a
     * lowercase str, so callers and any name-based property lookup must use exactly that casing.
     */
    public void setstrPickupaddress(String strPickupaddress) {
        this.strPickupaddress = strPickupaddress;
    }

    public String getstrPickupaddress() {
        return strPickupaddress;
    }
}
