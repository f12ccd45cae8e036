package com.dradavel.bean;

/**
 * 订单列表里的一个订单（字段与订单详情相同）
 */
public class OrderInfo extends OrderDetailInfo {
}
