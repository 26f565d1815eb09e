/*
 * Holds one item of a ShopOrder's userOrderDetail list: image, name, spec text, price and quality.
 * The last two are boxed and may be null.
 */
package com.veldeza.zbapplicationstatistics.bean;

public class UserOrderDetail {
    private String image;
    private String name;
    private String specStr;
    private Double price;
    private Integer quality;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getSpecStr() {
        return specStr;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getQuality() {
        return quality;
    }
}
