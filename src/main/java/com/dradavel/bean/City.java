/*
 * A read-only hot-city record of id, display name and image reference. With no setters, values
 * arrive only through reflection.
 */
package com.dradavel.bean;

/**
 * 推荐页的热门城市
 */
public class City {

    private int cityId;
    private String cityName;
    private String cityImage; //图片

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityImage() {
        return cityImage;
    }
}
