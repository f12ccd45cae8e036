/*
 * Reads and writes string values in one private SharedPreferences file named by PREF_NAME.
 */
package com.dradavel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class PreferenceUtils {

    /**
     * Every key in the app shares this one file.
     */
    private static final String PREF_NAME = "finestay";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPreString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    //value 为 null 时删除该项
    public static void setPreString(Context context, String key, String value) {
        // commit() writes to storage before it returns, on the calling thread.
        getPreferences(context).edit().putString(key, value).commit();
    }
}
