/*
 * Text data source for a wheel: the item count, the item string at each index, and a maximum
 * length.
 */
package com.dradavel.widget.wheel;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
