package com.driver.ArrayLists;

import com.driver.model.Domain_getter_setter;

import java.util.ArrayList;

/**
 * The domain (company) list, filled by ParsingUtils.
 */
public class Domain_ArrayList {

    private static final ArrayList<Domain_getter_setter> LIST = new ArrayList<>();

    private Domain_ArrayList() {
    }

    public static ArrayList<Domain_getter_setter> getInstance() {
        return LIST;
    }
}
