package com.driver.ArrayLists;

import com.driver.model.job_List;

import java.util.ArrayList;

/**
 * The job offers shown to the driver, filled by ParsingUtils.
 */
public class Different_Job_List {

    private static final ArrayList<job_List> LIST = new ArrayList<>();

    private Different_Job_List() {
    }

    public static ArrayList<job_List> getInstance() {
        return LIST;
    }
}
