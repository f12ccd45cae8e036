package com.andexert.calendarlistview.frame.model;

import java.util.HashMap;

/**
 * Cache Map Wrapper
 * 
 * @param <K> type of the keys
 * @param <T> type of the cached items
 */
public class MapCacheWrapper<K, T>
{
    /**
     * Cache Item HashMap
     */
    public HashMap<K, T> cache;
}
