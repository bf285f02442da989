package com.driver.ArrayLists;

import com.driver.model.JBReservedJob;

import java.util.ArrayList;

/**
 * The driver's reserved jobs (one list for the whole process), filled by ParsingUtils.
 */
public class ArrayListReservedJob {

    private static final ArrayList<JBReservedJob> LIST = new ArrayList<>();

    private ArrayListReservedJob() {
    }

    public static ArrayList<JBReservedJob> getInstance() {
        return LIST;
    }
}
