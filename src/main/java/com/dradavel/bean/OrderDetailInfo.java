/*
 * Holds the full state of one order as getters and setters with no logic. Each date is a raw long,
 * each money value is a BigDecimal, and order, payment and refund states are plain Strings.
 * Contact and ResourceInfo are kept by reference. Nothing here checks that dates are in order, or
 * that amounts or statuses agree with one another.
 */
package com.dradavel.bean;

import java.math.BigDecimal;

public class OrderDetailInfo {

    /**
     * Every date field is a primitive long that reads 0 until it is set, so this class cannot tell
     * "unset" from a real value of 0.
     */
    private long cancelDate;
    private long checkInDate;
    private long checkOutDate;
    private long completeDate;
    /**
     * The getter returns this same object rather than a copy, so changes made through getContact
     * alter this order.
     */
    private Contact contact;
    /**
     * Money values are BigDecimal and stay null until set. Compare them with compareTo, because
     * BigDecimal.equals also checks scale: 2.0 and 2.00 are not equal under equals.
     */
    private BigDecimal orderAmount;
    private long orderDate;
    /**
     * Order numbers are kept as Strings, so leading zeros and letters survive unchanged.
     */
    private String orderNo;
    /**
     * Status text is stored exactly as received, with no check against a fixed set of values, so
     * callers must match these strings exactly.
     */
    private String orderStatus;
    private BigDecimal payAmount;
    private long payDate;
    private String paymentMethod;
    /**
     * This is a second identifier, separate from orderNo. Neither value is derived from the other
     * here.
     */
    private String paymentOrderNo;
    private BigDecimal refundAmount;
    private long refundDate;
    private String refundStatus;
    /**
     * Like contact, this reference is shared with whoever calls the getter.
     */
    private ResourceInfo resourceInfo;
    /**
     * The stay length is kept as text rather than a number, so any arithmetic on it needs parsing
     * first.
     */
    private String durationOfStay; //住宿时长
    /**
     * The invoice flag is a String, not a boolean, so callers must compare its text. A null value
     * means it was never set.
     */
    private String invoiceFlg;//当前是否可以开发票


    public long getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(long cancelDate) {
        this.cancelDate = cancelDate;
    }

    public long getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(long checkInDate) {
        this.checkInDate = checkInDate;
    }

    public long getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(long checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public long getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(long completeDate) {
        this.completeDate = completeDate;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public long getPayDate() {
        return payDate;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public long getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(long refundDate) {
        this.refundDate = refundDate;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(ResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public String getDurationOfStay() {
        return durationOfStay;
    }

    /**
     * The parameter name differs from the field, but the value is stored in durationOfStay.
     * toString prints this same value under the label stayDuration.
     */
    public void setDurationOfStay(String stayDuration) {
        this.durationOfStay = stayDuration;
    }

    public String getPaymentOrderNo() {
        return paymentOrderNo;
    }

    public void setPaymentOrderNo(String paymentOrderNo) {
        this.paymentOrderNo = paymentOrderNo;
    }

    public String getInvoiceFlg() {
        return invoiceFlg;
    }

    public void setInvoiceFlg(String invoiceFlg) {
        this.invoiceFlg = invoiceFlg;
    }

    @Override
    public String toString() {
        // Nested contact and resourceInfo print through their own toString, and any field that is
        // still null prints as the word null.
        return "OrderDetailInfo{" +
                "cancelDate=" + cancelDate +
                ", checkInDate=" + checkInDate +
                ", checkOutDate=" + checkOutDate +
                ", completeDate=" + completeDate +
                ", contact=" + contact +
                ", orderAmount=" + orderAmount +
                ", orderDate=" + orderDate +
                ", orderNo='" + orderNo + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", payAmount=" + payAmount +
                ", payDate=" + payDate +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", refundAmount='" + refundAmount + '\'' +
                ", refundDate='" + refundDate + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", resourceInfo=" + resourceInfo +
                ", stayDuration='" + durationOfStay + '\'' +
                '}';
    }
}
