/*
 * A read-only theme record; ThemeAdapter appends themeImage to the image base URL and shows
 * themeTitle.
 */
package com.dradavel.bean;

/**
 * 推荐页的主题
 */
public class Theme {

    private String themeId;
    private String themeTitle;
    private String themeImage; //图片

    public String getThemeId() {
        return themeId;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public String getThemeImage() {
        return themeImage;
    }
}
