/*
 * A read-only view of a landlord's stay: listing facts, rental window, housekeeper contact and a
 * nested profit summary. Price and profit are BigDecimal so money stays exact; room and person
 * counts are ints.
 */
package com.dradavel.bean;

import java.math.BigDecimal;

/**
 * 房东管理的房源
 */
public class StayMangerBean {

    private String resourceId;
    private String title;
    private String imageId; //拼在 IMAGE_IP_1 后
    /**
     * This is a raw status string; compare it with equals against the stay status constants.
     */
    private String status;
    private BigDecimal price;
    private int room;
    private int drawingRoom;
    private int toilet;
    private int easePersons;
    /**
     * The rental window bounds are longs and read 0 when never set.
     */
    private long rentStart;
    private long rentEnd;
    /**
     * This is null if never set, so check it before reading the name or phone.
     */
    private Contact houseKeeper;
    private ProfitInfo profitInfo;

    public String getResourceId() {
        return resourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageId() {
        return imageId;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getRoom() {
        return room;
    }

    public int getDrawingRoom() {
        return drawingRoom;
    }

    public int getToilet() {
        return toilet;
    }

    public int getEasePersons() {
        return easePersons;
    }

    public long getRentStart() {
        return rentStart;
    }

    public long getRentEnd() {
        return rentEnd;
    }

    public Contact getHouseKeeper() {
        return houseKeeper;
    }

    public ProfitInfo getProfitInfo() {
        return profitInfo;
    }

    //收益
    public static class ProfitInfo {

        /**
         * Days completed and days rented are whole counts; profit is an exact BigDecimal and stays
         * null if never set.
         */
        private int completeDays;
        private BigDecimal profit;
        private int rentDays;

        public int getCompleteDays() {
            return completeDays;
        }

        public BigDecimal getProfit() {
            return profit;
        }

        public int getRentDays() {
            return rentDays;
        }
    }
}
