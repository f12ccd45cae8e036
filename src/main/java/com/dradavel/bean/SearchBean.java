/*
 * Mutable search criteria: dates as text, guest and room counts, price bounds, a type id and the
 * chosen facility ids. getID returns KEY for every instance, so all instances map to one cache
 * entry and saving one replaces the last. Being Serializable lets the bean travel in an Intent, so
 * the facility list must be a serialisable List implementation.
 */
package com.dradavel.bean;

import com.andexert.calendarlistview.frame.cache.BaseServerBean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索条件，缓存在 SearchModelProcessor 里（key 为 KEY），也通过 Intent 传给房源列表
 */
public class SearchBean extends BaseServerBean<String> implements Serializable {

    public static final String KEY = "searchbean";

    /**
     * Dates held as yyyy-MM-dd text sort lexically in date order. No parsing or checking happens
     * here.
     */
    private String startTime; //入住 yyyy-MM-dd
    private String endTime;   //离店 yyyy-MM-dd
    /**
     * Counts stay 0 until set.
     */
    private int persons;
    private int bed;
    private int room;
    private int toliet;
    /**
     * The class keeps no ordering between the two bounds, so callers must keep lowPrice at or
     * below highPrice.
     */
    private int lowPrice;
    private int highPrice;
    private String type; //房屋类型 id，"-1" 为不限
    private List<String> selectedFacilits; //选中的设施 id

    //只缓存一份搜索条件
    @Override
    public String getID() {
        return KEY;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPersons() {
        return persons;
    }

    public void setPersons(int persons) {
        this.persons = persons;
    }

    public int getBed() {
        return bed;
    }

    public void setBed(int bed) {
        this.bed = bed;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public int getToliet() {
        return toliet;
    }

    public void setToliet(int toliet) {
        this.toliet = toliet;
    }

    public int getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(int lowPrice) {
        this.lowPrice = lowPrice;
    }

    public int getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(int highPrice) {
        this.highPrice = highPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getSelectedFacilits() {
        return selectedFacilits;
    }

    /**
     * The list is stored by reference, so later changes to the passed list also show here.
     */
    public void setSelectedFacilits(List<String> selectedFacilits) {
        this.selectedFacilits = selectedFacilits;
    }

    @Override
    public String toString() {
        // The facility list prints through List's own toString, e.g. [1, 2].
        return "SearchBean{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", persons=" + persons +
                ", bed=" + bed +
                ", room=" + room +
                ", toliet=" + toliet +
                ", lowPrice=" + lowPrice +
                ", highPrice=" + highPrice +
                ", type='" + type + '\'' +
                ", selectedFacilits=" + selectedFacilits +
                '}';
    }
}
