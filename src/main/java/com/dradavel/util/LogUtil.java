/*
 * Forwards error and debug messages to android.util.Log only while the mutable static DEBUG flag
 * is true.
 */
package com.dradavel.util;

import android.util.Log;

/**
 * 日志，发布时把 DEBUG 设为 false
 */
public class LogUtil {

    /**
     * Each call reads the flag, so changing it takes effect at once.
     */
    public static boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}
