/*
 * A read-only id and name pair; there are no setters.
 */
package com.dradavel.bean;

/**
 * 搜索页的城市
 */
public class AddressBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
