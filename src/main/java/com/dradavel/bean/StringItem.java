/*
 * An immutable id and name pair; both are set once in the constructor and there are no setters.
 */
package com.dradavel.bean;

/**
 * id + 名称
 */
public class StringItem {

    public StringItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside quotes.
        return "StringItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
