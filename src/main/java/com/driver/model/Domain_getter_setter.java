package com.driver.model;

/**
 * One domain (company) of the domain list.
 */
public class Domain_getter_setter {

    private String id;
    private String domainname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDomainname() {
        return domainname;
    }

    public void setDomainname(String domainname) {
        this.domainname = domainname;
    }
}
