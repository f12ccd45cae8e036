/*
 * Configures a string-keyed SearchBean map cache by supplying a fixed cache name and the
 * application context; its hook for cache changes does nothing.
 */
package com.dradavel.util;

import android.content.Context;

import com.andexert.calendarlistview.frame.WeiWangApplication;
import com.andexert.calendarlistview.frame.processor.BaseMapCacheProcessor;
import com.dradavel.bean.SearchBean;

/**
 *搜索模块的缓存加工类
 */
public class SearchModelProcessor extends BaseMapCacheProcessor<String, SearchBean> {

    @Override
    protected String getCacheSharePrefName() {
        return "item_search";
    }

    @Override
    protected Context getAppContext() {
        return WeiWangApplication.getAPPlication();
    }

    /**
     * 对缓存对象发生数据增［类加或者类减］或者更改后，执行的操作动作
     */
    @Override
    public void onNotifyCacheChangedAction(SearchBean info) {
        //这里面不能写跟页面布局相关的东西
    }
}
