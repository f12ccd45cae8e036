/*
 * Application base class that keeps its own instance in a static field, so code without a context
 * can reach the application context.
 */
package com.andexert.calendarlistview.frame;

import android.app.Application;
import android.content.Context;

/**
 * 框架的 Application，缓存处理类通过它拿到应用的 context
 */
public class WeiWangApplication extends Application {

    private static WeiWangApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set when the process creates the Application; getAPPlication returns null before this
        // runs.
        application = this;
    }

    public static Context getAPPlication() {
        return application;
    }
}
