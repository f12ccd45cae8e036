/*
 * A read-only stay summary inside an order: image id, title, stay id and the housekeeper's
 * contact, which stays null if never set.
 */
package com.dradavel.bean;

/**
 * 订单里的房源
 */
public class ResourceInfo {

    private String imageId;
    private String title;
    private String resourceId;
    private Contact houseKeeper; //管家

    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getResourceId() {
        return resourceId;
    }

    public Contact getHouseKeeper() {
        return houseKeeper;
    }
}
