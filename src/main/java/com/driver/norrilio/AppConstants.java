package com.driver.norrilio;

/**
 * Server addresses. Every endpoint is built from BASE_URL (system property "norrilio.baseUrl",
 * or setBaseUrl at run time); the Google web calls go to GOOGLE_BASE_URL.
 */
public class AppConstants {

    public static final String NOTIFICATION_CHANNEL_NAME_CURRENT_LOCATION = "Current Location";

    /** Ends with "/"; change it with setBaseUrl so the endpoints follow. */
    public static String BASE_URL;

    /** Ends with "/"; reverse geocoding, places autocomplete and directions. */
    public static String GOOGLE_BASE_URL =
            System.getProperty("norrilio.googleBaseUrl", "https://maps.googleapis.com/");

    public static String ACCEPT_DRIVER;
    public static String ACCEPT_DRIVER_2;
    public static String ACTIVATE_DRIVER;
    public static String ADD_LIC_LOGS;
    public static String ADD_RESERVATION;
    public static String ADD_SIGNATURE_DETAIL;
    public static String ADD_TAXI;
    public static String CHANGE_REG_INFO;
    public static String CREDIT_DETAILS;
    public static String DOMAIN_LIST;
    public static String DRIVER_INVITES;
    public static String DRIVER_LOCATION;
    public static String DRIVER_MAKE;
    public static String DRIVER_REGISTRATION;
    public static String FAV_JOB;
    public static String FEES;
    public static String GET_RESERVATION;
    public static String INCOMPLETE_JOB;
    public static String JOB_REQUESTS;
    public static String JOB_STATUS;
    public static String KEY_UP;
    public static String LOGOUT_USER;
    public static String MTR_ACCOUNT;
    public static String NEW_TIP_REQUEST;
    public static String PASSENGER_ADDVERTISEMENT;
    public static String PASSENGER_FORGET_PASSWORD;
    public static String PASSENGER_INTERVAL_CALL;
    public static String PASSENGER_PRICE_ONLY;
    public static String PASSENGER_RATING;
    public static String PASSENGER_REGISTRATION;
    public static String PASSENGER_RETRIEVE_ADDRESS;
    public static String PASSENGER_RETRIEVE_DRIVERS;
    public static String PASSENGER_RIGHT_THERE;
    public static String PASSENGER_SAVE_ADDRESS;
    public static String PASSENGER_SAVE_DRIVERS;
    public static String PASS_DELETE_DRIVER;
    public static String PROMO_CODE;
    public static String REASON_LIST;
    public static String REGULAR_JOB;
    public static String RESERVATION_JOB_DETAILS;
    public static String RESERVED_JOB;
    public static String TAXI_MODEL;
    public static String TOKENURL;
    public static String UN_ACCEPT;

    static {
        setBaseUrl(System.getProperty("norrilio.baseUrl", "http://localhost:8080/"));
    }

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        String api = BASE_URL + "api/";
        ACCEPT_DRIVER = api + "accept_driver.php";
        ACCEPT_DRIVER_2 = api + "accept_driver_again.php";
        ACTIVATE_DRIVER = api + "activate_driver.php";
        ADD_LIC_LOGS = api + "add_lic_logs.php";
        ADD_RESERVATION = api + "add_reservation.php";
        ADD_SIGNATURE_DETAIL = api + "add_signature_detail.php";
        ADD_TAXI = api + "add_taxi.php";
        CHANGE_REG_INFO = api + "change_reg_info.php";
        CREDIT_DETAILS = api + "credit_details.php";
        DOMAIN_LIST = api + "domain_list.php";
        DRIVER_INVITES = api + "driver_invites.php";
        DRIVER_LOCATION = api + "driver_location.php";
        DRIVER_MAKE = api + "driver_make.php";
        DRIVER_REGISTRATION = api + "driver_registration.php";
        FAV_JOB = api + "fav_job.php";
        FEES = api + "fees.php";
        GET_RESERVATION = api + "get_reservation.php";
        INCOMPLETE_JOB = api + "incomplete_job.php";
        JOB_REQUESTS = api + "job_requests.php";
        JOB_STATUS = api + "job_status.php";
        KEY_UP = api + "key_up.php";
        LOGOUT_USER = api + "logout_user.php";
        MTR_ACCOUNT = api + "mtr_account.php";
        NEW_TIP_REQUEST = api + "new_tip_request.php";
        PASSENGER_ADDVERTISEMENT = api + "passenger_advertisement.php";
        PASSENGER_FORGET_PASSWORD = api + "passenger_forget_password.php";
        PASSENGER_INTERVAL_CALL = api + "passenger_interval_call.php";
        PASSENGER_PRICE_ONLY = api + "passenger_price_only.php";
        PASSENGER_RATING = api + "passenger_rating.php";
        PASSENGER_REGISTRATION = api + "passenger_registration.php";
        PASSENGER_RETRIEVE_ADDRESS = api + "passenger_retrieve_address.php";
        PASSENGER_RETRIEVE_DRIVERS = api + "passenger_retrieve_drivers.php";
        PASSENGER_RIGHT_THERE = api + "passenger_right_there.php";
        PASSENGER_SAVE_ADDRESS = api + "passenger_save_address.php";
        PASSENGER_SAVE_DRIVERS = api + "passenger_save_drivers.php";
        PASS_DELETE_DRIVER = api + "passenger_delete_driver.php";
        PROMO_CODE = api + "promo_code.php";
        REASON_LIST = api + "reason_list.php";
        REGULAR_JOB = api + "regular_job.php";
        RESERVATION_JOB_DETAILS = api + "reservation_job_details.php";
        RESERVED_JOB = api + "reserved_job.php";
        TAXI_MODEL = api + "taxi_model.php";
        TOKENURL = api + "book_job.php";
        UN_ACCEPT = api + "un_accept.php";
    }
}
