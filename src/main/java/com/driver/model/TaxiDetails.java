package com.driver.model;

/**
 * One taxi of the driver.
 */
public class TaxiDetails {

    private String taxi_details_id;
    private String taxi_number;
    private String txi_driver_id_list;
    private String vyear;
    private String mak;
    private String model;
    private String color;
    private String diamondno;
    private String inspectiond;
    private String noplate;
    private String taxitype;

    public void setTaxi_details_id(String taxi_details_id) {
        this.taxi_details_id = taxi_details_id;
    }

    public String getTaxi_number() {
        return taxi_number;
    }

    public void setTaxi_number(String taxi_number) {
        this.taxi_number = taxi_number;
    }

    public void setTxi_driver_id_list(String txi_driver_id_list) {
        this.txi_driver_id_list = txi_driver_id_list;
    }

    public String getVyear() {
        return vyear;
    }

    public void setVyear(String vyear) {
        this.vyear = vyear;
    }

    public String getMak() {
        return mak;
    }

    public void setMak(String mak) {
        this.mak = mak;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDiamondno(String diamondno) {
        this.diamondno = diamondno;
    }

    public void setInspectiond(String inspectiond) {
        this.inspectiond = inspectiond;
    }

    public String getNoplate() {
        return noplate;
    }

    public void setNoplate(String noplate) {
        this.noplate = noplate;
    }

    public String getTaxitype() {
        return taxitype;
    }

    public void setTaxitype(String taxitype) {
        this.taxitype = taxitype;
    }
}
