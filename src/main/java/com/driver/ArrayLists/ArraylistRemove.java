package com.driver.ArrayLists;

import java.util.ArrayList;

/**
 * Ids of the job offers the driver rejected; ParsingUtils skips them.
 */
public class ArraylistRemove {

    private static final ArrayList<String> LIST = new ArrayList<>();

    private ArraylistRemove() {
    }

    public static ArrayList<String> getInstance() {
        return LIST;
    }
}
