/*
 * Pairs a name fixed at construction with a value. Only the value can change later, through
 * setValue.
 */
package com.veldeza.zbapplicationstatistics.bean;

public class HeadValue {
    private String name;
    private String value;

    public HeadValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
