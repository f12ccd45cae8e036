/*
 * Displays the activity_search_time layout and adds no behavior beyond BaseActivity's own.
 */
package com.dradavel.activitys;

import android.os.Bundle;

import com.dradavel.R;

/**
 * 选择时间搜索
 */
public class SearchTimeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_time);
    }
}
