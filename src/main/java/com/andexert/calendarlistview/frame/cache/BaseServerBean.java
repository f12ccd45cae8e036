package com.andexert.calendarlistview.frame.cache;

import java.io.Serializable;

/**
 * 可放进 BaseMapCacheProcessor 的数据，getID() 是它在缓存里的 key
 */
public abstract class BaseServerBean<K> implements Serializable {

    public abstract K getID();
}
