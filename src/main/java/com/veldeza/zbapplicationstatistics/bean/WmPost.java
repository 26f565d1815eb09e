/*
 * Holds an id with a name and a phone number; id defaults to zero when unset.
 */
package com.veldeza.zbapplicationstatistics.bean;

public class WmPost {
    private long id;
    private String name;
    private String phone;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
