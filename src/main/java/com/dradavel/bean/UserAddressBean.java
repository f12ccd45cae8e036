/*
 * A postal address in which every field but the checked flag is read-only. It is Serializable, so
 * it can travel in an Intent or Bundle.
 */
package com.dradavel.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class UserAddressBean implements Serializable {

    private String addressId;
    private String receiverName;
    private String hpNo;
    private String localArea; //"省 市 区"，空格分隔
    private String address;
    private String zipCode;
    private boolean isChecked; //是否选中，仅界面用

    public String getAddressId() {
        return addressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getHpNo() {
        return hpNo;
    }

    public String getLocalArea() {
        return localArea;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setter name does not mirror the getter isChecked; callers change the tick through
     * setIsChecked.
     */
    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }
}
