/*
 * Read-only upper bounds for the search filters, as counts of beds, guests, rooms and toilets. A
 * bound never set reads as 0.
 */
package com.dradavel.bean;

/**
 * 搜索条件的上限
 */
public class ResourceBasicInfo {

    private int bed;
    private int maxPersons;
    private int room;
    private int toilet;

    public int getBed() {
        return bed;
    }

    public int getMaxPersons() {
        return maxPersons;
    }

    public int getRoom() {
        return room;
    }

    public int getToilet() {
        return toilet;
    }
}
