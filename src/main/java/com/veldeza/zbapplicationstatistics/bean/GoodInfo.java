/*
 * Holds a goods name with its order and view counts. The counts are boxed Integers, so an unset
 * count is null, not zero.
 */
package com.veldeza.zbapplicationstatistics.bean;

public class GoodInfo {
    private String goodsName;
    private Integer orderNum;
    private Integer viewsNum;

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public Integer getViewsNum() {
        return viewsNum;
    }
}
