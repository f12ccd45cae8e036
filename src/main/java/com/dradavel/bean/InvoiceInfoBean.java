/*
 * A read-only record of an applied invoice: title, amount, recipient and mailing address, a status
 * code, shipping details and a reason text.
 */
package com.dradavel.bean;

import java.math.BigDecimal;

/**
 * 已申请的发票
 */
public class InvoiceInfoBean {

    private String invoiceTitle;
    /**
     * BigDecimal keeps the amount exact. Its equals also compares scale, so compare values with
     * compareTo, e.g. 1.0 and 1.00.
     */
    private BigDecimal amount;
    private String receiverName;
    private String receiverHpNo;
    private String localArea;
    private String address;
    private String status; //"0" 开票中 "1" 已寄出 "2" 开票失败
    private String logisticsCompany;
    private String waybillNumber;
    private String reason;

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverHpNo() {
        return receiverHpNo;
    }

    public String getLocalArea() {
        return localArea;
    }

    public String getAddress() {
        return address;
    }

    /**
     * This returns the raw code string, so compare it with equals against the codes noted at the
     * field.
     */
    public String getStatus() {
        return status;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public String getReason() {
        return reason;
    }
}
