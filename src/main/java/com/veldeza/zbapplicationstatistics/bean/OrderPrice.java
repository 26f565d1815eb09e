package com.veldeza.zbapplicationstatistics.bean;

public class OrderPrice {
    private String title;
    private double price;
    private int type;

    /**
     * type 0 adds the price to the order, 1 takes it off.
     */
    public OrderPrice(String title, double price, int type) {
        this.title = title;
        this.price = price;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }
}
