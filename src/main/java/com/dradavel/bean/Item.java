/*
 * A title with a value of unchecked type; callers must test the value's runtime type before
 * casting it.
 */
package com.dradavel.bean;

/**
 * 房源详情的一项（标题 + 内容，内容是文字或设施列表）
 */
public class Item {

    private String title;
    private Object value;

    public String getTitle() {
        return title;
    }

    public Object getValue() {
        return value;
    }
}
