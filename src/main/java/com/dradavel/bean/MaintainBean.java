/*
 * A read-only maintenance record. The date is held as a long and the cost as an int, so costs have
 * no fractional part.
 */
package com.dradavel.bean;

/**
 * 房源维护记录
 */
public class MaintainBean {

    private long maintainDate; //维护日期
    private String content;    //维护内容
    private String operator;   //维护人
    private int cost;          //费用

    public long getMaintainDate() {
        return maintainDate;
    }

    public String getContent() {
        return content;
    }

    public String getOperator() {
        return operator;
    }

    public int getCost() {
        return cost;
    }
}
