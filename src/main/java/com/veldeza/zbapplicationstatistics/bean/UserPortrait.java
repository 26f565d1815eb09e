/*
 * Pairs a name with a number; the number is a boxed Integer and may be null.
 */
package com.veldeza.zbapplicationstatistics.bean;

public class UserPortrait {
    private String name;
    private Integer number;

    public String getName() {
        return name;
    }

    public Integer getNumber() {
        return number;
    }
}
