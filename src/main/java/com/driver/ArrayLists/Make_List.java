package com.driver.ArrayLists;

import com.driver.model.Make_Getter_Setter;

import java.util.ArrayList;

/**
 * Car makes, filled by ParsingUtils.
 */
public class Make_List {

    private static final ArrayList<Make_Getter_Setter> LIST = new ArrayList<>();

    private Make_List() {
    }

    public static ArrayList<Make_Getter_Setter> getInstance() {
        return LIST;
    }
}
