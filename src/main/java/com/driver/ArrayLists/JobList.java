package com.driver.ArrayLists;

import com.driver.model.job_List;

import java.util.ArrayList;

/**
 * Legacy job list; only cleared.
 */
public class JobList {

    private static final ArrayList<job_List> LIST = new ArrayList<>();

    private JobList() {
    }

    public static ArrayList<job_List> getInstance() {
        return LIST;
    }
}
