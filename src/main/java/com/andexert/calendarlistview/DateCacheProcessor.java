/*
 * Keeps a list of CoustomDate values through BaseListCacheProcessor. It supplies no preference
 * file name, an empty change callback and the application context from WeiWangApplication.
 */
package com.andexert.calendarlistview;

import android.content.Context;

import com.andexert.calendarlistview.frame.WeiWangApplication;
import com.andexert.calendarlistview.frame.processor.BaseListCacheProcessor;
import com.andexert.calendarlistview.library.CoustomDate;

/**
 * 正在预订的房源已被预订的日期, 只放在内存中 (不写 SharedPreferences)
 */
public class DateCacheProcessor extends BaseListCacheProcessor<CoustomDate> {

    @Override
    protected String getCacheSharePrefName() {
        return "";
    }

    @Override
    public void onNotifyCacheChangedAction() {
    }

    @Override
    protected Context getAPPContext() {
        // Returns null if called before WeiWangApplication.onCreate has stored the instance.
        return WeiWangApplication.getAPPlication();
    }
}
