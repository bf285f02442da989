package com.driver.ArrayLists;

import com.driver.model.reserved_data;

import java.util.ArrayList;

/**
 * The passenger's regular trips, filled by ParsingUtils.
 */
public class My_Trips_RegularjobList {

    private static final ArrayList<reserved_data> LIST = new ArrayList<>();

    private My_Trips_RegularjobList() {
    }

    public static ArrayList<reserved_data> getInstance() {
        return LIST;
    }
}
