package com.torvira.ArrayList;

import com.torvira.modal.Registration_Model;

import java.util.ArrayList;

/**
 * Passenger registration replies, filled by ParsingUtils.
 */
public class Registration_List {

    private static final ArrayList<Registration_Model> LIST = new ArrayList<>();

    private Registration_List() {
    }

    public static ArrayList<Registration_Model> getInstance() {
        return LIST;
    }
}
