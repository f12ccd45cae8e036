/*
 * Carries the summary data for one stay: counts of rooms, drawing rooms, toilets, bedrooms and
 * persons, plus a price, rent days, title, favorite flag and two identifiers. getHeaderImage
 * passes the stored header image, with 640 and 400, to CommonUtils.setCutImageUrl on every call,
 * as StayImage does for its id. Only the processed value leaves through that getter.
 */
package com.dradavel.bean;

import com.dradavel.util.CommonUtils;

import java.math.BigDecimal;

public class StayListBean {

    private int drawingRoom;
    private int easePersons;
    private String headerImage;
    private BigDecimal price;
    private int rentDays;
    private int room;
    private String title;
    private int toilet;
    /**
     * Two identifiers are kept, an int id and a String resourceId. Nothing here links or converts
     * one to the other.
     */
    private int id;
    private boolean favoriteStatus;
    private String resourceId;
    /**
     * bedroom is stored separately from room, and the class keeps both counts without relating
     * them.
     */
    private int bedroom;

    public int getDrawingRoom() {
        return drawingRoom;
    }

    public void setDrawingRoom(int drawingRoom) {
        this.drawingRoom = drawingRoom;
    }

    public int getEasePersons() {
        return easePersons;
    }

    public void setEasePersons(int easePersons) {
        this.easePersons = easePersons;
    }

    public String getHeaderImage() {
        // The result is recomputed on each call, while the raw stored value stays unchanged.
        return CommonUtils.setCutImageUrl(headerImage, 640, 400);
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(boolean favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getBedroom() {
        return bedroom;
    }

    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }

    @Override
    public String toString() {
        // This prints the raw headerImage rather than the getter's processed value. favoriteStatus
        // is wrapped in quotes, so it appears as favoriteStatus='true' or favoriteStatus='false'.
        return "StayListBean{" +
                "id=" + id +
                ", drawingRoom=" + drawingRoom +
                ", easePersons=" + easePersons +
                ", headerImage='" + headerImage + '\'' +
                ", price=" + price +
                ", rentDays=" + rentDays +
                ", room=" + room +
                ", title='" + title + '\'' +
                ", toilet=" + toilet +
                ", favoriteStatus='" + favoriteStatus + '\'' +
                '}';
    }
}
