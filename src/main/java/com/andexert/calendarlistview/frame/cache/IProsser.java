/*
 * Base type for cache processors, giving each one the fixed application id through getAppId.
 */
package com.andexert.calendarlistview.frame.cache;

/**
 * 缓存处理类的基类，由 ProcesserFactory 创建
 */
public abstract class IProsser {

    private static final String APP_ID = "finestay";

    //缓存文件名的前缀，构造时就会用到，所以不能依赖子类字段
    public String getAppId() {
        return APP_ID;
    }
}
