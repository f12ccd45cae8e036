/*
 * Groups the recommend page's three lists: hot cities, themes and recommended stays. Any list
 * stays null if never set.
 */
package com.dradavel.bean;

import java.util.List;

/**
 * 推荐页的数据
 */
public class RecommendBean {

    private List<City> hotCity;
    private List<Theme> theme;
    private List<StayListBean> recommendHouse;

    public List<City> getHotCity() {
        return hotCity;
    }

    public List<Theme> getTheme() {
        return theme;
    }

    public List<StayListBean> getRecommendHouse() {
        return recommendHouse;
    }
}
