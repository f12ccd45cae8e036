/*
 * A read-only stay-detail tree. It holds top-level text and numbers; lists of titled items, images
 * and facilities; and nested rent-period and location objects, with coordinates inside the
 * location. The nested classes are static, so each can be built without an outer instance. With no
 * setters, every field is filled through reflection, and fields never set stay null or 0.
 */
package com.dradavel.bean;

import java.util.List;

/**
 * 房源详情（旧格式，只有 StayDetailActivity 用）
 */
public class StayInfo1 {

    private String title;
    private String name;
    private List<Item> houseResource;
    /**
     * The price here is a whole number, unlike the BigDecimal prices in the other beans.
     */
    private int price;
    private RentInfo rentInfo;
    private int maxPersons;
    private int minRentDays;
    private String description;
    private String noteRent;
    /**
     * Location nests a Coordinate, so reading lat needs two null checks: one on location and one
     * on its coordinate.
     */
    private Location location;
    private List<StayImage> image;
    private List<Item> details;
    private List<Facilities> facilities;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public List<Item> getHouseResource() {
        return houseResource;
    }

    public int getPrice() {
        return price;
    }

    public RentInfo getRentInfo() {
        return rentInfo;
    }

    public int getMaxPersons() {
        return maxPersons;
    }

    public int getMinRentDays() {
        return minRentDays;
    }

    public String getDescription() {
        return description;
    }

    public String getNoteRent() {
        return noteRent;
    }

    public Location getLocation() {
        return location;
    }

    public List<StayImage> getImage() {
        return image;
    }

    public List<Item> getDetails() {
        return details;
    }

    public List<Facilities> getFacilities() {
        return facilities;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString. RentInfo, Location, Item and Facilities
        // do not override it, so they print as class name and hash.
        return "StayInfo1{" +
                "title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", houseResource=" + houseResource +
                ", price=" + price +
                ", rentInfo=" + rentInfo +
                ", maxPersons=" + maxPersons +
                ", minRentDays=" + minRentDays +
                ", description='" + description + '\'' +
                ", noteRent='" + noteRent + '\'' +
                ", location=" + location +
                ", image=" + image +
                ", details=" + details +
                ", facilities=" + facilities +
                '}';
    }

    //可租时间
    public static class RentInfo {

        private long renStart;
        private long renEnd;

        public long getRenStart() {
            return renStart;
        }

        public long getRenEnd() {
            return renEnd;
        }
    }

    //位置
    public static class Location {

        private String city;
        private String town;
        private Coordinate coordinate;

        public String getCity() {
            return city;
        }

        public String getTown() {
            return town;
        }

        public Coordinate getCoordinate() {
            return coordinate;
        }
    }

    //坐标
    public static class Coordinate {

        /**
         * Both coordinates read 0.0 when never set, which is a real point, so 0 cannot mark a
         * missing location.
         */
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
