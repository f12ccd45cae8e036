/*
 * Opens a private SharedPreferences file by name. When the caller passes no context it falls back
 * to the application context from WeiWangApplication, so the same file is still reached.
 */
package com.andexert.calendarlistview.frame;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 缓存用的 SharedPreferences
 */
public class AccountManager {

    //没有传 context（为 null）时用 Application 的 context
    public static SharedPreferences getInstanceSharedPreferences(Context context, String name) {
        if (context == null) {
            context = WeiWangApplication.getAPPlication();
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
