package com.driver.ArrayLists;

import com.driver.model.personaldata;

import java.util.ArrayList;

/**
 * Drivers near the passenger, filled by ParsingUtils.
 */
public class NearByDriverList {

    private static final ArrayList<personaldata> LIST = new ArrayList<>();

    private NearByDriverList() {
    }

    public static ArrayList<personaldata> getInstance() {
        return LIST;
    }
}
