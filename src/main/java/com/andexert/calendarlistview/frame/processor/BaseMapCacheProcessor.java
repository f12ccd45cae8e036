/*
 * Keeps a HashMap of beans, keyed by each bean's getID(), in memory and mirrors it into one
 * SharedPreferences entry, serialized through SerializeUtil together with a version number. The
 * constructor loads the stored map, or starts with an empty one, so a subclass's getAppContext and
 * getCacheSharePrefName run from the superclass constructor, before the subclass's own fields are
 * initialized. Each mutating method takes lock, changes the map, rewrites the whole serialized map
 * and then calls onNotifyCacheChangedAction. When the name is empty nothing is read or written and
 * the map lives only in memory.
 */
package com.andexert.calendarlistview.frame.processor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.andexert.calendarlistview.frame.AccountManager;
import com.andexert.calendarlistview.frame.cache.BaseServerBean;
import com.andexert.calendarlistview.frame.cache.IProsser;
import com.andexert.calendarlistview.frame.cache.SerializeUtil;
import com.andexert.calendarlistview.frame.model.MapCacheWrapper;

import java.util.HashMap;
import java.util.Map;

abstract public class BaseMapCacheProcessor<K, T extends BaseServerBean<K>> extends IProsser
{
    protected static final String LOG_TAG     = BaseMapCacheProcessor.class.getSimpleName();
    /**
     * CACHE_KEY For SharePreference's Key
     */
    protected static final String CACHE_KEY   = "item-caches";
    protected static final String CACHE_VERSION = "item-caches-version";

    /**
     * Sync Lock
     */
    protected Object lock     = new Object();

    /**
     * Cache HashMap
     */
    protected HashMap<K, T>     itemCacheMap;
    /** context */
    private Context             context;

    public BaseMapCacheProcessor()
    {
        // Must be assigned before readFromCache, which uses it to open the preferences.
        context = getAppContext();
        itemCacheMap = readFromCache();

        if (itemCacheMap == null)
        {
            itemCacheMap = new HashMap<K, T>();
        }

    }

    /**
     * Stored next to the map, and readFromCache discards data saved under a different number, so
     * raising it drops old data. The default 0 also matches getInt's fallback when nothing was
     * ever stored.
     */
    protected int getVersion()
    {
        return 0;
    }

    public void putToCache(Map<K, T> cachelist)
    {
        synchronized (lock)
        {
            itemCacheMap.putAll(cachelist);
            // null tells the listener that several entries changed at once rather than one bean.
            writeToCache(null);
        }
    }

    public void putToCache(T item)
    {
        synchronized (lock)
        {
            // The key comes from the bean itself, so a bean with an existing ID replaces the
            // earlier entry.
            itemCacheMap.put(item.getID(), item);

            writeToCache(item);
        }
    }

    public void removeFromCache(T bean)
    {
        synchronized (lock)
        {
            // remove returns null for an absent key, so then nothing is written and no listener
            // runs. With a non-empty name the listener is called twice, once inside writeToCache
            // and once below.
            if (itemCacheMap.remove(bean.getID()) != null)
            {
                writeToCache(bean);

                // notify the data has been removed from cache
                onNotifyCacheChangedAction(bean);
            }
        }
    }

    public void clearCache()
    {
        synchronized (lock)
        {
            itemCacheMap.clear();
            writeToCache(null);
        }
    }

    public T queryFromCache(K key)
    {
        // Reads without taking lock.
        return itemCacheMap.get(key);
    }

    protected void writeToCache(T item)
    {
        try
        {
            if (!TextUtils.isEmpty(getCacheSharePrefNameInner()))
            {
                MapCacheWrapper<K, T> cache = new MapCacheWrapper<K, T>();
                cache.cache = itemCacheMap;
                String strCache = SerializeUtil.toString(cache);
                SharedPreferences sp = AccountManager.getInstanceSharedPreferences(context,
                        getCacheSharePrefNameInner());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(CACHE_KEY, strCache);
                editor.putInt(CACHE_VERSION, getVersion());
                // commit writes synchronously. Any exception from serializing or committing is
                // swallowed, so the in-memory map keeps the change even when the stored copy does
                // not.
                editor.commit();

                onNotifyCacheChangedAction(item);
            }
        } catch (Exception e)
        {

        }
    }

    private String getCacheSharePrefNameInner()
    {
        // The preferences name is the app id, an underscore and the subclass name, or null when
        // the name is empty.
        return TextUtils.isEmpty(getCacheSharePrefName()) ? null : getAppId() + "_" + getCacheSharePrefName();
    }

    @SuppressWarnings("unchecked")
    private HashMap<K, T> readFromCache()
    {
        HashMap<K, T> result = null;
        try
        {
            if (!TextUtils.isEmpty(getCacheSharePrefNameInner()))
            {
                SharedPreferences sp = AccountManager.getInstanceSharedPreferences(context,
                        getCacheSharePrefNameInner());
                String strCache = sp.getString(CACHE_KEY, null);
                int iVer = sp.getInt(CACHE_VERSION, 0);

                // Data under another version is ignored and the constructor starts empty, and the
                // stale entry stays until the next write replaces it.
                if (strCache != null && getVersion() == iVer)
                {
                    MapCacheWrapper<K, T> cache = new MapCacheWrapper<K, T>();
                    // toObject gets only the raw wrapper class, so K and T are not checked here,
                    // hence the unchecked suppression.
                    cache = SerializeUtil.toObject(strCache, cache.getClass());
                    if (cache != null)
                    {
                        result = cache.cache;
                    }
                }
            }
        } catch (Exception e)
        {
            // Any failure leaves result null, which the constructor turns into an empty map.
            e.printStackTrace();
        }

        return result;
    }

    protected abstract String getCacheSharePrefName();

    protected abstract Context getAppContext();

    public abstract void onNotifyCacheChangedAction(T bean);

}
