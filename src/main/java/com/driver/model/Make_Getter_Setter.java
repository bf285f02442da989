package com.driver.model;

/**
 * One car make.
 */
public class Make_Getter_Setter {

    private String id;
    private String makename;
    private String year;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMakename() {
        return makename;
    }

    public void setMakename(String makename) {
        this.makename = makename;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
