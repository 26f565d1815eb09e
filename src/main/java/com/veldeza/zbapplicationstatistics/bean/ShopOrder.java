/*
 * Holds one shop order: status, number, customer contact, prices, delivery data and its items in
 * userOrderDetail. Numeric fields other than id are boxed, so each may be null when unset and must
 * be checked before unboxing. Only id is primitive and defaults to zero. There are no setters, so
 * fields are filled by reflection.
 */
package com.veldeza.zbapplicationstatistics.bean;

import java.util.List;

public class ShopOrder {
    private long id;
    private Integer status;
    private String number;
    private String createTime;
    private String customerName;
    private String customerPhone;
    private String customerAddr;
    private String remark;
    private Integer quantity;
    private Double payPrice;
    private Double postPrice;
    private Double cardMoney;
    private String deliveryName;
    private String deliveryNum;
    /**
     * Null when unset. Each element is one item with its image, name, spec text, price and quality
     * value.
     */
    private List<UserOrderDetail> userOrderDetail;

    public long getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerAddr() {
        return customerAddr;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getPayPrice() {
        return payPrice;
    }

    public Double getPostPrice() {
        return postPrice;
    }

    public Double getCardMoney() {
        return cardMoney;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryNum() {
        return deliveryNum;
    }

    public List<UserOrderDetail> getUserOrderDetail() {
        return userOrderDetail;
    }
}
