/*
 * Pairs one OrderDetailInfo with a system date held as a long. Until the setters run, orderInfo is
 * null and systemDate is 0, and toString prints the nested info through that object's own
 * toString.
 */
package com.dradavel.bean;

public class OrderDetailBean {

    //订单信息
    private OrderDetailInfo orderInfo;
    //系统当前日期
    private long systemDate;

    public OrderDetailInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderDetailInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public long getSystemDate() {
        return systemDate;
    }

    public void setSystemDate(long systemDate) {
        this.systemDate = systemDate;
    }

    @Override
    public String toString() {
        return "OrderDetailBean{" +
                "orderInfo=" + orderInfo +
                ", systemDate=" + systemDate +
                '}';
    }
}
