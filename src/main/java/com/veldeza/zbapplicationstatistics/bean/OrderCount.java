/*
 * Data holder for order counts grouped by status. It is the response type of both order-count
 * endpoints and is read through plain getters and setters.
 */
package com.veldeza.zbapplicationstatistics.bean;

public class OrderCount {

    /**
     * Boxed Integer fields stay null when the response omits a count. Unboxing one, for example
     * int n = getWaitPay(), then throws NullPointerException.
     */
    private Integer waitPay;//待付款订单数
    private Integer waitSend;//待发货订单数
    private Integer waitRecive;//待收货订单数
    private Integer finished;//已完成订单数
    /**
     * allNum is stored exactly as received, and nothing here checks that it equals the sum of the
     * status counts.
     */
    private Integer allNum;//全部订单数
    private Integer todayNum;//今日订单数
    private Integer newOrder;//新订单

    public Integer getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(Integer waitPay) {
        this.waitPay = waitPay;
    }

    public Integer getWaitSend() {
        return waitSend;
    }

    public void setWaitSend(Integer waitSend) {
        this.waitSend = waitSend;
    }

    public Integer getWaitRecive() {
        return waitRecive;
    }

    public void setWaitRecive(Integer waitRecive) {
        this.waitRecive = waitRecive;
    }

    public Integer getFinished() {
        return finished;
    }

    public void setFinished(Integer finished) {
        this.finished = finished;
    }

    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public Integer getTodayNum() {
        return todayNum;
    }

    public void setTodayNum(Integer todayNum) {
        this.todayNum = todayNum;
    }

    public Integer getNewOrder() {
        return newOrder;
    }

    public void setNewOrder(Integer newOrder) {
        this.newOrder = newOrder;
    }
}
