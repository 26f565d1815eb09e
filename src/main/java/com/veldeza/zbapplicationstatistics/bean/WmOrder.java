/*
 * Holds one order: status, number, creation and point times, customer details, people count,
 * several price fields, a subDesc text, the postName and postMobile contact, and its dishes in
 * orderDetail. Status and prices are boxed and may be null. peopleNum is a string, not a number.
 * With no setters, the fields are set only by reflection.
 */
package com.veldeza.zbapplicationstatistics.bean;

import java.util.List;

public class WmOrder {
    private long id;
    private Integer status;
    private String number;
    private String createTime;
    private String pointTime;
    private String customerName;
    private String customerSex;
    private String customerPhone;
    private String customerAddr;
    private String peopleNum;
    private String remark;
    private Double postPrice;
    private Double chPrice;
    private Double cardMoney;
    private String subDesc;
    private Double payPrice;
    private String postName;
    private String postMobile;
    private List<WmOrderDetail> orderDetail;

    /**
     * The order's dishes, under the name the list screens use.
     */
    public List<WmOrderDetail> getOrderDetailList() {
        // Hands back the field itself, the same list getOrderDetail returns. No copy is made, so
        // changes through either getter are seen by both.
        return orderDetail;
    }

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

    public String getPointTime() {
        return pointTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerSex() {
        return customerSex;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerAddr() {
        return customerAddr;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getRemark() {
        return remark;
    }

    public Double getPostPrice() {
        return postPrice;
    }

    public Double getChPrice() {
        return chPrice;
    }

    public Double getCardMoney() {
        return cardMoney;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public Double getPayPrice() {
        return payPrice;
    }

    public String getPostName() {
        return postName;
    }

    public String getPostMobile() {
        return postMobile;
    }

    /**
     * Also returns the field itself, which is null when no details were set.
     */
    public List<WmOrderDetail> getOrderDetail() {
        return orderDetail;
    }
}
