/*
 * Holds one job entry as a flat set of string fields plus one boolean, with a getter and setter
 * for each string and no logic of its own. Values pass through unchanged, so any parsing,
 * defaulting or comparison happens in callers. Unlike Driver_invites, it does not implement
 * Serializable.
 */
package com.driver.model;

public class job_List {


    /**
     * All these fields default to null, not to an empty string as in JBReservedJob, so callers
     * must null-check them. For example, getDistance().equals("0") throws NullPointerException on
     * a fresh object, while "0".equals(getDistance()) returns false.
     */
    private String status, clat, clong, distance, id, pdevicetoken, pdeviceid, pickupaddress, pickuptime, noofpassanger, dropoflang, dropoflat, requestedcar, timetoreach, pickupbetween, dropoffbetween,
            driver_number, statusType, distance_in_sec, AutoAssign, joblistStatus, jobStatusLocal, autoAssigntime, Show_Assigne,AllowChilds,AllowPets,smoke,cardType,applePay,alwCts,voucher,dType,rwd,RewardJob;


    private boolean unAcceptVisible;

    public String getRewardJob() {
        return RewardJob;
    }

    /**
     * Capitalized fields such as RewardJob, AutoAssign, Show_Assigne, AllowPets and AllowChilds
     * are assigned without this, because the lowercase parameter names do not clash with them.
     */
    public void setRewardJob(String rewardJob) {
        RewardJob = rewardJob;
    }

    /**
     * rwd and RewardJob are distinct fields with separate accessors; setting one never updates the
     * other.
     */
    public String getRwd() {
        return rwd;
    }

    public void setRwd(String rwd) {
        this.rwd = rwd;
    }

    /**
     * The accessors for dType are named getdType and setdType, keeping the field's lowercase first
     * letter, so callers must use that exact spelling.
     */
    public String getdType() {
        return dType;
    }

    public void setdType(String dType) {
        this.dType = dType;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getApplePay() {
        return applePay;
    }

    public void setApplePay(String applePay) {
        this.applePay = applePay;
    }

    public String getAlwCts() {
        return alwCts;
    }

    public void setAlwCts(String alwCts) {
        this.alwCts = alwCts;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getSmoke() {
        return smoke;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public String getAllowPets() {
        return AllowPets;
    }

    public void setAllowPets(String allowPets) {
        AllowPets = allowPets;
    }

    public String getAllowChilds() {
        return AllowChilds;
    }

    public void setAllowChilds(String allowChilds) {
        AllowChilds = allowChilds;
    }

    public String getShow_Assigne() {
        return Show_Assigne;
    }

    public void setShow_Assigne(String show_Assigne) {
        Show_Assigne = show_Assigne;
    }

    /**
     * autoAssigntime and AutoAssign are stored independently, and nothing here keeps the two
     * consistent.
     */
    public String getAutoAssigntime() {
        return autoAssigntime;
    }

    public void setAutoAssigntime(String autoAssigntime) {
        this.autoAssigntime = autoAssigntime;
    }

    /**
     * jobStatusLocal, joblistStatus, status and statusType are four independent fields; setting
     * one leaves the others untouched.
     */
    public String getJobStatusLocal() {
        return jobStatusLocal;
    }

    public void setJobStatusLocal(String jobStatusLocal) {
        this.jobStatusLocal = jobStatusLocal;
    }

    public String getJoblistStatus() {
        return joblistStatus;
    }

    public void setJoblistStatus(String joblistStatus) {
        this.joblistStatus = joblistStatus;
    }

    public String getAutoAssign() {
        return AutoAssign;
    }

    public void setAutoAssign(String autoAssign) {
        AutoAssign = autoAssign;
    }

    public String getDriver_number() {
        return driver_number;
    }

    public void setDriver_number(String driver_number) {
        this.driver_number = driver_number;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    /**
     * distance_in_sec is held as text beside distance, so a caller needing a number must parse it.
     * Long.parseLong on an unset value throws NumberFormatException.
     */
    public String getDistance_in_sec() {
        return distance_in_sec;
    }

    public void setDistance_in_sec(String distance_in_sec) {
        this.distance_in_sec = distance_in_sec;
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

    public String getRequestedcar() {
        return requestedcar;
    }

    public void setRequestedcar(String requestedcar) {
        this.requestedcar = requestedcar;
    }

    public String getTimetoreach() {
        return timetoreach;
    }

    public void setTimetoreach(String timetoreach) {
        this.timetoreach = timetoreach;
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

    /**
     * dropoflang and dropoflat are set separately, so a caller can read one coordinate updated
     * while the other is still null or stale.
     */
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * clat and clong are stored as strings, so Double.parseDouble(getClat()) throws
     * NullPointerException before clat is set and NumberFormatException on non-numeric text.
     */
    public String getClat() {
        return clat;
    }

    public void setClat(String clat) {
        this.clat = clat;
    }

    public String getClong() {
        return clong;
    }

    public void setClong(String clong) {
        this.clong = clong;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
