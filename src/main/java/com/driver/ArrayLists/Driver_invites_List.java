package com.driver.ArrayLists;

import com.driver.model.Driver_invites;

import java.util.ArrayList;

/**
 * The driver's trip history rows, filled by ParsingUtils.
 */
public class Driver_invites_List {

    private static final ArrayList<Driver_invites> LIST = new ArrayList<>();

    private Driver_invites_List() {
    }

    public static ArrayList<Driver_invites> getInstance() {
        return LIST;
    }
}
