package com.torvira.ArrayList;

import com.torvira.modal.Favourite_Address_Getter_Setter;

import java.util.ArrayList;

/**
 * The passenger's saved addresses, filled by ParsingUtils.
 */
public class Favourite_Address_List {

    private static final ArrayList<Favourite_Address_Getter_Setter> LIST = new ArrayList<>();

    private Favourite_Address_List() {
    }

    public static ArrayList<Favourite_Address_Getter_Setter> getInstance() {
        return LIST;
    }
}
