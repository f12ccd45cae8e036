/*
 * Pair of callbacks that report when a wheel's scrolling starts and when it finishes.
 */
package com.dradavel.widget.wheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
