/*
 * Tracks each gesture from ACTION_DOWN and declines to intercept once its summed horizontal travel
 * exceeds its vertical travel. Otherwise it falls back to the normal ScrollView interception.
 */
package com.dradavel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that leaves horizontal gestures to its children (image pager, seek bar) and
 * scrolls only on vertical ones.
 */
public class ExpandScrollView extends ScrollView {

    /**
     * These are running totals of absolute movement on each axis since the last down, plus the
     * last seen point.
     */
    private float xDistance, yDistance, xLast, yLast;

    public ExpandScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new gesture starts from zero, so earlier gestures don't bias the
                // comparison.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                xDistance += Math.abs(x - xLast);
                yDistance += Math.abs(y - yLast);
                xLast = x;
                yLast = y;
                // For example, moves of (+10, +3) then (+8, +2) total x 18 against y 5. The scroll
                // view doesn't intercept, and the child keeps the gesture.
                if (xDistance > yDistance) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
