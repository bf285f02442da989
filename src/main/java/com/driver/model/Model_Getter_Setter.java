package com.driver.model;

/**
 * One car model of a make.
 */
public class Model_Getter_Setter {

    private String id;
    private String makeid;
    private String modelname;
    private String makename;
    private String year;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMakeid(String makeid) {
        this.makeid = makeid;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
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
