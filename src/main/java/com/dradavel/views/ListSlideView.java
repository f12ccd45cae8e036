/*
 * Follows one gesture at a time. A down records the touched row and closes another open row. A
 * horizontal move past the touch slop starts sliding, either by intercepting from the row's
 * children or inside the list's own onTouchEvent. While sliding, the row is scrolled with the
 * finger, clamped to the delete control's width. On release it snaps fully open past half that
 * width, otherwise closed. At most one row is open, held in openPos. Opening reports through
 * OnSlidListener, and closing through slideBack reports through OnSlidReviewListener.
 */
package com.dradavel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView whose rows slide left to show their delete control. A row is a ViewGroup whose last
 * child (the delete control, fixed width) lies right of a full-width content; sliding scrolls the
 * row by that width. Taps that are no swipe reach the row's own views.
 */
public class ListSlideView extends ListView {
    private int touchSlop;
    private float downX, downY;
    /**
     * This is the adapter position under the last down, or INVALID_POSITION when the down hit no
     * row.
     */
    private int downPos = INVALID_POSITION;
    /** 当前滑开的行 */
    private int openPos = INVALID_POSITION;
    /**
     * This is the visible row being slid. It is only valid while sliding is true.
     */
    private View slideView;
    private boolean sliding;
    private OnSlidListener onSlidListener;
    private OnSlidReviewListener onSlidReviewListener;

    public ListSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
            // A down between or below rows gives INVALID_POSITION, and startSlide then refuses.
            downPos = pointToPosition((int) downX, (int) downY);
            // 点到别的行时先收回滑开的行
            if (openPos != INVALID_POSITION && downPos != openPos) {
                slideBack();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startSlide(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The list's own onTouchEvent also receives moves when no child took the down, so sliding
        // can begin here too.
        if (!sliding && ev.getAction() == MotionEvent.ACTION_MOVE && startSlide(ev)) {
            // the list itself must not take this gesture as a click
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!sliding) {
            return super.onTouchEvent(ev);
        }
        ViewGroup row = (ViewGroup) slideView;
        // The last child's width is the largest scroll the row can take.
        int max = row.getChildAt(row.getChildCount() - 1).getWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Sliding an open row starts from fully open. For example, with a width of 120 and
                // the finger 50px to the right, x is 70.
                int x = (int) (downX - ev.getX()) + (downPos == openPos ? max : 0);
                row.scrollTo(Math.max(0, Math.min(max, x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                // In the open-row example, a release at 70 (above 60) stays open, while a release
                // at 40 closes.
                if (row.getScrollX() > max / 2) {
                    row.scrollTo(max, 0);
                    // Only a row that becomes newly open is reported, so reopening the same row
                    // reports nothing.
                    if (openPos != downPos) {
                        openPos = downPos;
                        if (onSlidListener != null)
                            onSlidListener.onRemoveItem(downPos);
                    }
                } else if (openPos == downPos) {
                    // Dragging the open row back closes it through slideBack, which clears openPos
                    // and reports the close.
                    slideBack();
                } else {
                    // A closed row that wasn't dragged far enough springs back with no callback.
                    row.scrollTo(0, 0);
                }
                break;
        }
        // Consuming every event while sliding keeps the list from scrolling or clicking.
        return true;
    }

    /** A horizontal move past the touch slop on a row starts sliding that row. */
    private boolean startSlide(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // This refuses when the down hit no row, when the move is within the slop, or when the
        // move is more vertical than horizontal.
        if (downPos == INVALID_POSITION || dx < touchSlop || dx < Math.abs(ev.getY() - downY)) {
            return false;
        }
        // getChildAt counts visible children. For example, downPos 12 with first visible position
        // 10 gives child 2.
        slideView = getChildAt(downPos - getFirstVisiblePosition());
        // A row that isn't a ViewGroup has no delete child to measure, so it is never slid.
        sliding = slideView instanceof ViewGroup;
        return sliding;
    }

    /** 收回滑开的行 */
    public void slideBack() {
        if (openPos == INVALID_POSITION) {
            return;
        }
        int position = openPos;
        // openPos is cleared before the listener runs, so the listener sees no row open and later
        // calls return early.
        openPos = INVALID_POSITION;
        View row = getChildAt(position - getFirstVisiblePosition());
        // The row may have scrolled off screen. Then only the state is cleared and the listener is
        // still told.
        if (row != null) {
            row.scrollTo(0, 0);
        }
        if (onSlidReviewListener != null) {
            onSlidReviewListener.onReviewItem(position);
        }
    }

    public void setOnSlidListener(OnSlidListener listener) {
        this.onSlidListener = listener;
    }

    public void setOnSlidReviewListener(OnSlidReviewListener listener) {
        this.onSlidReviewListener = listener;
    }

    public interface OnSlidListener {
        void onRemoveItem(int position);
    }

    public interface OnSlidReviewListener {
        void onReviewItem(int position);
    }
}
