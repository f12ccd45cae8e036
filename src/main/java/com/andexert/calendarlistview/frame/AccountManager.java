package com.andexert.calendarlistview.frame;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存用的 SharedPreferences
 */
public class AccountManager {

    //缓存处理类在构造时 context 还没赋值，这时用 Application 的 context
    public static SharedPreferences getInstanceSharedPreferences(Context context, String name) {
        if (context == null) {
            context = WeiWangApplication.getAPPlication();
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
