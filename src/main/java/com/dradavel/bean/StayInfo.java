/*
 * Describes one stay as a tree of plain data classes: text fields, a base price, a favorite flag,
 * a list of StayImage, a Location with a Coordinate, a RentInfo window, Details with bed groups, a
 * list of Facilities and a list of per-date SpecifiedPrices. None of the classes validates or
 * links its values. Collections and nested objects are stored and returned by reference, and every
 * object field stays null until a setter runs.
 */
package com.dradavel.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StayInfo {

    private String description;
    private Details details;
    private boolean favoriteStatus;
    /**
     * Each StayImage hands out a processed URL from getImageId, so reading images through this
     * list never yields the raw ids.
     */
    private List<StayImage> image;
    private Location location;
    private String memo;
    private String noteRent;
    /**
     * This single base price is kept apart from the per-date entries in specifiedPrices. The class
     * does not combine the two.
     */
    private BigDecimal price;
    private RentInfo rentInfo;
    private String title;
    private List<Facilities> facilities;
    /**
     * Each entry pairs one date long with one price. Nothing here sorts the list or checks for
     * duplicate dates.
     */
    private List<SpecifiedPrices> specifiedPrices;
    private String status;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public boolean isFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(boolean favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public List<StayImage> getImage() {
        return image;
    }

    public void setImage(List<StayImage> image) {
        this.image = image;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getNoteRent() {
        return noteRent;
    }

    public void setNoteRent(String noteRent) {
        this.noteRent = noteRent;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public RentInfo getRentInfo() {
        return rentInfo;
    }

    public void setRentInfo(RentInfo rentInfo) {
        this.rentInfo = rentInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Facilities> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<Facilities> facilities) {
        this.facilities = facilities;
    }

    public List<SpecifiedPrices> getSpecifiedPrices() {
        return specifiedPrices;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSpecifiedPrices(List<SpecifiedPrices> specifiedPrices) {
        this.specifiedPrices = specifiedPrices;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString. Details, Location, Coordinate and
        // RentInfo declare none, so they print as class name and hash code; only BedProperties and
        // SpecifiedPrices show their fields.
        return "StayInfo{" +
                "description='" + description + '\'' +
                ", details=" + details +
                ", favoriteStatus=" + favoriteStatus +
                ", image=" + image +
                ", location=" + location +
                ", memo='" + memo + '\'' +
                ", noteRent='" + noteRent + '\'' +
                ", price=" + price +
                ", rentInfo=" + rentInfo +
                ", title='" + title + '\'' +
                ", facilities=" + facilities +
                ", specifiedPrices=" + specifiedPrices +
                '}';
    }

    /**
     * Holds the layout, occupancy, rent rules and bed setup of a stay. Counts are ints that read 0
     * when absent, rules are free text, and deposit is a BigDecimal that stays null when absent.
     */
    public static class Details {
        private String bed;
        private String childrenBed;
        private String conditionAround;
        private String cook;
        private BigDecimal deposit;
        private int drawingRoom;
        /**
         * There are two separate person counts. Nothing here keeps easePersons at or below
         * maxPersons.
         */
        private int easePersons;
        private int maxPersons;
        /**
         * This reads 0 when unset, and nothing here forces it to be positive.
         */
        private int minRentDays;
        private String pet;
        /**
         * Start and end times here are Strings, unlike the long rentStart and rentEnd in RentInfo.
         * This class does no conversion between the two forms.
         */
        private String rentEndTime;
        /**
         * The included items reuse the Facilities type, so the same class serves both the amenity
         * list and the items covered by the rent.
         */
        private List<Facilities> rentIncluded;  //房租includes
        private String rentStartTime;
        private int room;
        private int toilet;
        private String typeName;
        private String unsubscribePolicy;   //退订
        /**
         * Holds one entry per bed group, each with its own count. The String bed field is kept
         * separately and is not derived from this list.
         */
        private List<BedProperties> bedProperties; //床配置

        public String getBed() {
            return bed;
        }

        public void setBed(String bed) {
            this.bed = bed;
        }

        public String getChildrenBed() {
            return childrenBed;
        }

        public void setChildrenBed(String childrenBed) {
            this.childrenBed = childrenBed;
        }

        public String getConditionAround() {
            return conditionAround;
        }

        public void setConditionAround(String conditionAround) {
            this.conditionAround = conditionAround;
        }

        public String getCook() {
            return cook;
        }

        public void setCook(String cook) {
            this.cook = cook;
        }

        public BigDecimal getDeposit() {
            return deposit;
        }

        public void setDeposit(BigDecimal deposit) {
            this.deposit = deposit;
        }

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

        public int getMaxPersons() {
            return maxPersons;
        }

        public void setMaxPersons(int maxPersons) {
            this.maxPersons = maxPersons;
        }

        public int getMinRentDays() {
            return minRentDays;
        }

        public void setMinRentDays(int minRentDays) {
            this.minRentDays = minRentDays;
        }

        public String getPet() {
            return pet;
        }

        public void setPet(String pet) {
            this.pet = pet;
        }

        public String getRentEndTime() {
            return rentEndTime;
        }

        public void setRentEndTime(String rentEndTime) {
            this.rentEndTime = rentEndTime;
        }

        public String getRentStartTime() {
            return rentStartTime;
        }

        public void setRentStartTime(String rentStartTime) {
            this.rentStartTime = rentStartTime;
        }

        public int getRoom() {
            return room;
        }

        public void setRoom(int room) {
            this.room = room;
        }

        public int getToilet() {
            return toilet;
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUnsubscribePolicy() {
            return unsubscribePolicy;
        }

        public void setUnsubscribePolicy(String unsubscribePolicy) {
            this.unsubscribePolicy = unsubscribePolicy;
        }

        public List<Facilities> getRentIncluded() {
            return rentIncluded;
        }

        public void setRentIncluded(List<Facilities> rentIncluded) {
            this.rentIncluded = rentIncluded;
        }

        public List<BedProperties> getBedProperties() {
            return bedProperties;
        }

        public void setBedProperties(List<BedProperties> bedProperties) {
            this.bedProperties = bedProperties;
        }
    }

    /**
     * Describes one group of beds: how many (bedNum) plus spec and type text. bedNum reads 0 until
     * set.
     */
    public static class BedProperties {
        private int bedNum;
        private String bedSpec;
        private String bedType;

        public int getBedNum() {
            return bedNum;
        }

        public void setBedNum(int bedNum) {
            this.bedNum = bedNum;
        }

        public String getBedSpec() {
            return bedSpec;
        }

        public void setBedSpec(String bedSpec) {
            this.bedSpec = bedSpec;
        }

        public String getBedType() {
            return bedType;
        }

        public void setBedType(String bedType) {
            this.bedType = bedType;
        }

        @Override
        public String toString() {
            return "BedProperties{" +
                    "bedNum=" + bedNum +
                    ", bedSpec='" + bedSpec + '\'' +
                    ", bedType='" + bedType + '\'' +
                    '}';
        }
    }

    /**
     * Address parts are Strings, plus one Coordinate, and all of them are null until set.
     */
    public static class Location {
        private String city;
        private Coordinate coordinate;
        private String street;
        private String town;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Coordinate getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(Coordinate coordinate) {
            this.coordinate = coordinate;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }
    }

    /**
     * lat and lon are package-private, so any class in com.dradavel.bean can read or write them
     * directly without the setters. Both start at 0.0, which cannot be told apart from a real
     * point at 0, 0.
     */
    public static class Coordinate {
        double lat;
        double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }

    /**
     * The rental window is two longs that read 0 when unset. No check keeps rentStart at or before
     * rentEnd.
     */
    public static class RentInfo {
        private long rentEnd;
        private long rentStart;

        public long getRentEnd() {
            return rentEnd;
        }

        public void setRentEnd(long rentEnd) {
            this.rentEnd = rentEnd;
        }

        public long getRentStart() {
            return rentStart;
        }

        public void setRentStart(long rentStart) {
            this.rentStart = rentStart;
        }
    }

    /**
     * Declaring the two-argument constructor removes the implicit no-argument one, so every
     * instance in code is built with both a date and a price.
     */
    public static class SpecifiedPrices implements Serializable {

        private long date;
        private BigDecimal price;

        /**
         * Both values are stored as given, and a null price is accepted.
         */
        public SpecifiedPrices(long date, BigDecimal price) {
            this.date = date;
            this.price = price;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        @Override
        public String toString() {
            return "SpecifiedPrices{" +
                    "date=" + date +
                    ", price=" + price +
                    '}';
        }
    }
}
