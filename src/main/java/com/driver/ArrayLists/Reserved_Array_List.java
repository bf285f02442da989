package com.driver.ArrayLists;

import com.driver.model.reserved_data;

import java.util.ArrayList;

/**
 * Reserved trips, filled by ParsingUtils.
 */
public class Reserved_Array_List {

    private static final ArrayList<reserved_data> LIST = new ArrayList<>();

    private Reserved_Array_List() {
    }

    public static ArrayList<reserved_data> getInstance() {
        return LIST;
    }
}
