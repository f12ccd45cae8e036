package com.andexert.calendarlistview.frame.processor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.andexert.calendarlistview.frame.AccountManager;
import com.andexert.calendarlistview.frame.cache.IProsser;
import com.andexert.calendarlistview.frame.cache.SerializeUtil;
import com.andexert.calendarlistview.frame.model.ListCacheWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of T in memory and mirrors every change into one SharedPreferences string,
 * serialized with SerializeUtil.
 */
abstract public class BaseListCacheProcessor<T> extends IProsser
{
    /**
     * CACHE_KEY For SharePreference's Key
     */
    protected static final String   CACHE_KEY     = "item-caches";

    /** cache version key for base list cache */
    protected static final String   CACHE_VERSION = "item-caches-version";

    protected static final String   LogTag        = BaseListCacheProcessor.class.getSimpleName();

    /**
     * Sync Lock
     */
    protected Object                lock          = new Object();

    /**
     * Cache List
     */
    protected ArrayList<T>          itemCacheList;

    /**
     * Context
     */
    protected Context               context;

    /**
     * Runs during subclass construction, so overrides of getCacheSharePrefName, getVersion and
     * getAPPContext are called before any subclass field is set and must not rely on them.
     */
    public BaseListCacheProcessor()
    {
        context = getAPPContext();
        itemCacheList = readFromCache();

        // A failed, missing or outdated read yields null, so the list always exists afterwards and
        // the mutators need no null check.
        if (itemCacheList == null)
        {
            itemCacheList = new ArrayList<T>();
        }
    }

    /**
     * Read from the cached data in SP.
     *
     * @return the cached list, or null when nothing valid is cached
     */
    @SuppressWarnings("unchecked")
    protected ArrayList<T> readFromCache()
    {
        ArrayList<T> result = null;
        try
        {

            // An empty preference name turns persistence off: reads return null and writes store
            // nothing.
            if (!TextUtils.isEmpty(getCacheSharePrefName()))
            {
                SharedPreferences sp = AccountManager.getInstanceSharedPreferences(context, getCacheSharePrefInner());
                String strCache = sp.getString(CACHE_KEY, null);
                int iVer = sp.getInt(CACHE_VERSION, 0);

                // An absent version reads as 0, matching the default getVersion(); any other
                // mismatch throws the stored list away.
                if (iVer == getVersion() && !TextUtils.isEmpty(strCache))
                {
                    ListCacheWrapper<T> cache = new ListCacheWrapper<T>();
                    // getClass() gives the raw wrapper class, hence the unchecked suppression on
                    // this method.
                    cache = SerializeUtil.toObject(strCache, cache.getClass());
                    if (cache.cache != null)
                    {
                        result = cache.cache;
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    private String getCacheSharePrefInner()
    {
        return TextUtils.isEmpty(getCacheSharePrefName()) ? null : getAppId() + "_" + getCacheSharePrefName();
    }

    /**
     * You should override this method if your data has been upgraded, in order to clear your old data, you must
     * increment the number here.
     *
     * @return the cache data version
     */
    protected int getVersion()
    {
        return 0;
    }

    /**
     * get the cached list data
     *
     * @return the cached list
     */
    public ArrayList<T> getItemCacheList()
    {
        // Returns the live list, not a copy; changes made through it skip the lock and are not
        // written.
        return itemCacheList;
    }

    /**
     * Replace the all data
     *
     * @param datas the new data
     */
    public void replaceAll(final List<T> datas)
    {
        // Each mutator changes the list and writes it under the same lock, so the stored string
        // always holds one whole state.
        synchronized (lock)
        {
            itemCacheList.clear();
            itemCacheList.addAll(datas);
            writeToCache();
        }
    }

    /**
     * append all the data to the end of the tail
     *
     * @param collection the appended data
     */
    public void appendAll(final List<T> collection)
    {
        synchronized (lock)
        {
            if (collection != null)
            {
                itemCacheList.addAll(collection);
                writeToCache();
            }
        }
    }

    /**
     * insert the object to the tail
     *
     * @param object the inserted object
     */
    public void insertIntoCache(final T object)
    {
        synchronized (lock)
        {
            if (object != null)
            {
                itemCacheList.add(object);
                writeToCache();
            }
        }
    }

    /**
     * insert the object to the given Index
     *
     * @param iIndex Index
     * @param object the inserted object
     */
    public void insertIntoCache(int iIndex, final T object)
    {
        synchronized (lock)
        {
            if (object != null)
            {
                // The index must be within 0..size, or ArrayList throws before anything is
                // written.
                itemCacheList.add(iIndex, object);
                writeToCache();
            }
        }
    }

    /**
     * remove a specific T from the bean
     *
     * @param item the removed item
     */
    public void removeFromCache(T item)
    {
        synchronized (lock)
        {
            // Removes only the first element equal to item, and writes only if one was found.
            if (itemCacheList.remove(item))
            {
                writeToCache();
            }
        }
    }

    /**
     * clear all data
     */
    public void clearCache()
    {
        synchronized (lock)
        {
            itemCacheList.clear();
            // Writes even when the list was already empty, so listeners are still notified.
            writeToCache();
        }
    }

    /**
     * Remove the items from bean
     *
     * @param removeItems the removed items
     */
    public void removeFromCache(List<T> removeItems)
    {
        synchronized (lock)
        {
            if (itemCacheList.removeAll(removeItems))
            {
                writeToCache();
            }
        }
    }

    /**
     * Update the bean
     *
     * @param item the updated item
     */
    public void updateCache(final T item)
    {
        synchronized (lock)
        {
            if (updateCacheItem(item))
            {
                // if update success ,write to cache
                writeToCache();
            }

        }
    }

    /**
     * update the item in the cache
     *
     * @param item the updated item
     * @return true when the update is done, false when the update fail
     */
    protected boolean updateCacheItem(T item)
    {
        boolean bResult = false;

        // T's equals decides which stored element gets replaced; items not already present are
        // ignored, not added.
        int iIndex = itemCacheList.indexOf(item);

        if (iIndex != -1)
        {
            itemCacheList.set(iIndex, item);
            bResult = true;
        }

        return bResult;
    }

    /**
     * Update the items in bean
     *
     * @param items the updated items
     */
    public void updateCache(List<T> items)
    {
        synchronized (lock)
        {
            boolean bResult = false;
            for (T item : items)
            {
                // updateCacheItem is called before the || so short-circuiting never skips a later
                // item's update.
                if (updateCacheItem(item) || bResult)
                {
                    bResult = true;
                }
            }

            if (bResult)
            {
                writeToCache();
            }
        }
    }

    /**
     * Query all the items in bean
     *
     * @return a copy of the cached items
     */
    public List<T> queryAllFromCache()
    {
        // Shallow copy, taken without the lock.
        List<T> items = new ArrayList<T>();
        items.addAll(itemCacheList);
        return items;
    }

    /**
     * Write to the cache when data changed
     */
    private void writeToCache()
    {
        // Any exception while serializing or saving is swallowed; the in-memory list stays changed
        // and no listener is notified.
        try
        {
            if (!TextUtils.isEmpty(getCacheSharePrefInner()))
            {
                ListCacheWrapper<T> itemWrapper = new ListCacheWrapper<T>();
                itemWrapper.cache = itemCacheList;
                // The whole list is serialized on every change, so the cost grows with its size.
                String strCache = SerializeUtil.toString(itemWrapper);
                SharedPreferences sp = AccountManager.getInstanceSharedPreferences(context, getCacheSharePrefInner());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(CACHE_KEY, strCache);
                editor.putInt(CACHE_VERSION, getVersion());
                editor.commit();

                // Listeners run on the calling thread while the lock is still held, and only after
                // a successful commit.
                onNotifyCacheChangedAction();
            }
        } catch (Exception e)
        {

        }
    }

    protected abstract String getCacheSharePrefName();

    public abstract void onNotifyCacheChangedAction();

    protected abstract Context getAPPContext();

}
