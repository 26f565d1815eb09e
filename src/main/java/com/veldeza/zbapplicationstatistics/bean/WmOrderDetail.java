/*
 * Holds one dish of a WmOrder: its name, quantity and price, each null when unset.
 */
package com.veldeza.zbapplicationstatistics.bean;

public class WmOrderDetail {
    private String name;
    private Integer quantity;
    private Double price;

    public String getName() {
        return name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getPrice() {
        return price;
    }
}
