package com.driver.ArrayLists;

import com.driver.model.Model_Getter_Setter;

import java.util.ArrayList;

/**
 * Car models, filled by ParsingUtils.
 */
public class Model_List {

    private static final ArrayList<Model_Getter_Setter> LIST = new ArrayList<>();

    private Model_List() {
    }

    public static ArrayList<Model_Getter_Setter> getInstance() {
        return LIST;
    }
}
