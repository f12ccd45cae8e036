/*
 * Wraps one landlord-managed stay under resourceInfo, which stays null if never set.
 */
package com.dradavel.bean;

/**
 * 房东的房源及收益
 */
public class UserProBean {

    private StayMangerBean resourceInfo;

    public StayMangerBean getResourceInfo() {
        return resourceInfo;
    }
}
