package com.dradavel.bean;

/**
 * 房源维护记录
 */
public class MaintainBean {

    private String title;
    private String content;
    private long maintainDate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getMaintainDate() {
        return maintainDate;
    }
}
