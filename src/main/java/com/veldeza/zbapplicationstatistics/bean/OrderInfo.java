/*
 * Pairs a date string with a sum; the sum stays null when unset.
 */
package com.veldeza.zbapplicationstatistics.bean;

public class OrderInfo {
    private String date;
    private Double sum;

    public String getDate() {
        return date;
    }

    public Double getSum() {
        return sum;
    }
}
