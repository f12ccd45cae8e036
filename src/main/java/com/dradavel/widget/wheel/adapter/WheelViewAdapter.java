/*
 * View-based data source for a wheel: it supplies item views by index, using an optional
 * convertView for reuse, plus an empty-item view and the item count. DataSetObserver registration
 * lets listeners hear of data changes.
 */
package com.dradavel.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    View getItem(int index, View convertView, ViewGroup parent);

    int getItemsCount();

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
