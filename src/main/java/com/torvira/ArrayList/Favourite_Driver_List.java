package com.torvira.ArrayList;

import com.torvira.modal.Favourite_Drivers_modal;

import java.util.ArrayList;

/**
 * The passenger's favourite drivers, filled by ParsingUtils.
 */
public class Favourite_Driver_List {

    private static final ArrayList<Favourite_Drivers_modal> LIST = new ArrayList<>();

    private Favourite_Driver_List() {
    }

    public static ArrayList<Favourite_Drivers_modal> getInstance() {
        return LIST;
    }
}
