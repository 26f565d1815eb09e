/*
 * Holds an id and a name; with no setters, fields are filled by reflection.
 */
package com.veldeza.zbapplicationstatistics.bean;

public class Delivery {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
