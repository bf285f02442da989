package com.driver.ArrayLists;

import com.driver.model.personaldata;

import java.util.ArrayList;

/**
 * Profile of the logged-in driver (element 0), filled by ParsingUtils.
 */
public class PersonaInformation {

    private static final ArrayList<personaldata> LIST = new ArrayList<>();

    private PersonaInformation() {
    }

    public static ArrayList<personaldata> getInstance() {
        return LIST;
    }
}
