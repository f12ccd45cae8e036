/*
 * Creates cache processors by reflection and keeps one per pair of integer id and class, reusing
 * it until the Application instance changes. All access to the shared map goes through the one
 * synchronized static method.
 */
package com.andexert.calendarlistview.frame.cache;

import android.content.Context;

import com.andexert.calendarlistview.frame.WeiWangApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存处理类工厂，同一个 (id, 类) 在同一个 Application 里只有一个实例
 */
public class ProcesserFactory {

    private static final Map<String, IProsser> processors = new HashMap<String, IProsser>();
    private static Context application;

    @SuppressWarnings("unchecked")
    public static synchronized <T extends IProsser> T getProcessorInstance(int id, Class<T> cls) {
        //Application 换了（进程重启）就重新创建
        if (application != WeiWangApplication.getAPPlication()) {
            application = WeiWangApplication.getAPPlication();
            processors.clear();
        }
        // For example, id 3 and DateCacheProcessor give
        // "3_com.andexert.calendarlistview.DateCacheProcessor"; the same class under another id
        // gets its own instance.
        String key = id + "_" + cls.getName();
        IProsser processor = processors.get(key);
        if (processor == null) {
            try {
                // Needs an accessible no-argument constructor; any reflection failure is rethrown
                // unchecked.
                processor = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processors.put(key, processor);
        }
        // The key holds the class name, so the stored instance was created from cls and the cast
        // matches.
        return (T) processor;
    }
}
