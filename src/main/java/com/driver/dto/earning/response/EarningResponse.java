package com.driver.dto.earning.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response for driver earnings. Every amount arrives as a String, so parse it before doing
 * arithmetic or comparisons.
 */
public class EarningResponse {

    @SerializedName("earnings")
    @Expose
    private String earnings;
    @SerializedName("securityDeposit")
    @Expose
    private String securityDeposit;
    @SerializedName("discounts")
    @Expose
    private String discounts;
    /**
     * The field name keeps the capitalised "MTRFee" to match its key, and the accessors follow it
     * as getMTRFee and setMTRFee.
     */
    @SerializedName("MTRFee")
    @Expose
    private String MTRFee;
    @SerializedName("tripEarnings")
    @Expose
    private String tripEarnings;
    @SerializedName("tolls")
    @Expose
    private String tolls;
    @SerializedName("tips")
    @Expose
    private String tips;
    @SerializedName("directDeposit")
    @Expose
    private String directDeposit;
    @SerializedName("ridePayments")
    @Expose
    private String ridePayments;
    @SerializedName("average")
    @Expose
    private String average;
    /**
     * Text returned along with the figures. Like every other field here, it stays null when its
     * key is absent.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the "graph" key is absent, so check it before iterating.
     */
    @SerializedName("graph")
    @Expose
    private List<Graph> graph;

    /**
     * @return The securityDeposit
     */
    public String getSecurityDeposit() {
        return securityDeposit;
    }

    /**
     * @param securityDeposit The securityDeposit
     */
    public void setSecurityDeposit(String securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    /**
     * @return The directDeposit
     */
    public String getDirectDeposit() {
        return directDeposit;
    }

    /**
     * @param directDeposit The directDeposit
     */
    public void setDirectDeposit(String directDeposit) {
        this.directDeposit = directDeposit;
    }

    /**
     * @return The discounts
     */
    public String getDiscounts() {
        return discounts;
    }

    /**
     * @param discounts The discounts
     */
    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    /**
     * @return The MTRFee
     */
    public String getMTRFee() {
        return MTRFee;
    }

    /**
     * @param MTRFee The MTRFee
     */
    public void setMTRFee(String MTRFee) {
        this.MTRFee = MTRFee;
    }

    /**
     * @return The tolls
     */
    public String getTolls() {
        return tolls;
    }

    /**
     * @param tolls The tolls
     */
    public void setTolls(String tolls) {
        this.tolls = tolls;
    }

    /**
     * @return The tips
     */
    public String getTips() {
        return tips;
    }

    /**
     * @param tips The tips
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * @return The ridePayments
     */
    public String getRidePayments() {
        return ridePayments;
    }

    /**
     * @param ridePayments The ridePayments
     */
    public void setRidePayments(String ridePayments) {
        this.ridePayments = ridePayments;
    }

    /**
     * @return The tripEarnings
     */
    public String getTripEarnings() {
        return tripEarnings;
    }

    /**
     * @param tripEarnings The tripEarnings
     */
    public void setTripEarnings(String tripEarnings) {
        this.tripEarnings = tripEarnings;
    }

    /**
     * @return The earnings
     */
    public String getEarnings() {
        return earnings;
    }

    /**
     * @param earnings The earnings
     */
    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    /**
     * @return The average
     */
    public String getAverage() {
        return average;
    }

    /**
     * @param average The average
     */
    public void setAverage(String average) {
        this.average = average;
    }

    /**
     * @return The graph
     */
    public List<Graph> getGraph() {
        return graph;
    }

    /**
     * @param graph The graph
     */
    public void setGraph(List<Graph> graph) {
        this.graph = graph;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One chart point, made of an integer value and its title.
     */
    public static class Graph {

        @SerializedName("value")
        @Expose
        private int value;
        @SerializedName("title")
        @Expose
        private String title;

        /**
         * @return The value
         */
        public int getValue() {
            return value;
        }

        /**
         * @param value The value
         */
        public void setValue(int value) {
            this.value = value;
        }

        /**
         * @return The title
         */
        public String getTitle() {
            return title;
        }

        /**
         * @param title The title
         */
        public void setTitle(String title) {
            this.title = title;
        }

    }
}
