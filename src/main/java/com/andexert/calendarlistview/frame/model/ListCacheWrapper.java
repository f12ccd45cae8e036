package com.andexert.calendarlistview.frame.model;

import java.util.ArrayList;

/**
 * Base List Caching Wrapper
 * 
 * @param <T> type of the cached items
 */
public class ListCacheWrapper<T>
{
    /**
     * Cache Item List
     */
    public ArrayList<T> cache;
}
