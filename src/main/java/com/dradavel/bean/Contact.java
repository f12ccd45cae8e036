/*
 * A read-only name, phone and email. With no setters, the fields are filled only through
 * reflection.
 */
package com.dradavel.bean;

/**
 * 联系人（订单联系人、管家）
 */
public class Contact {

    private String name;
    private String phone;
    private String email;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
