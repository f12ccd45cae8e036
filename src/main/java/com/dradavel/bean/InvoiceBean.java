/*
 * Holds one invoice title entry: its text, a numeric id, and two UI flags, isDelete and isChekced,
 * both false until set. Because the class is Serializable, all four fields go through default Java
 * serialization.
 */
package com.dradavel.bean;

import java.io.Serializable;

/**
 * 发票抬头
 */
public class InvoiceBean implements Serializable {

    private String invoiceTitle; //抬头
    private int invoiceTitleId;
    private boolean isDelete = false; //点击删除按钮  true:展示删除按钮 false:不展示删除按钮
    private boolean isChekced = false;

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public int getInvoiceTitleId() {
        return invoiceTitleId;
    }

    public void setInvoiceTitleId(int invoiceTitleId) {
        this.invoiceTitleId = invoiceTitleId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isChekced() {
        return isChekced;
    }

    public void setIsChekced(boolean chekced) {
        isChekced = chekced;
    }

    @Override
    public String toString() {
        // Only the title and id are printed, so two entries that differ only in their delete or
        // checked flags produce the same text.
        return "InvoiceBean{" +
                "invoiceTitle='" + invoiceTitle + '\'' +
                ", invoiceTitleId=" + invoiceTitleId +
                '}';
    }
}
