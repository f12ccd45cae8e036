/*
 * Draws a vertical picker that shows the adapter's items around a current index, with the current
 * row between two lines at the view's centre. Touch handling turns finger movement into a pixel
 * offset, and whenever the offset passes half a row it moves the index by one through
 * setCurrentItem, which clamps it and tells the listeners. A short press jumps to the tapped row
 * instead. Lifting the finger snaps the offset back to zero, and each change calls invalidate so
 * onDraw repaints from currentItem and offset.
 */
package com.dradavel.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows the adapter's items around the current one, drag to turn it,
 * tap an item to pick it. Changes of the current item go to the changing listeners.
 */
public class WheelView extends View {
    /**
     * Rows the measured height holds; onDraw paints one extra row above and one below.
     */
    private static final int VISIBLE_ITEMS = 5;
    private WheelAdapter adapter;
    private int currentItem;
    /** 拖动中的偏移(像素) */
    private float offset;
    private float lastY, downY;
    private Paint paint;
    private int itemHeight;
    /**
     * Called only when setCurrentItem really changes the index, with the old and new values.
     */
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
        // Row height and text size scale with screen density: at a density of 2 a row is 80 px and
        // the text 32 px.
        itemHeight = (int) (40 * density);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter restarts at its first item without calling the listeners.
        currentItem = 0;
        offset = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamps into the adapter's range: with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always five rows; width follows the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), itemHeight * VISIBLE_ITEMS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
        if (adapter == null) {
            return;
        }
        // With five visible rows, i runs from -3 to 3, so a row sliding in during a drag is
        // already drawn; indexes outside the adapter are skipped.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent puts the text's vertical middle, not its
            // baseline, on the row's centre.
            float y = center + i * itemHeight + offset - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            // Without an adapter the view does not take the gesture.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 每拖过半个条目高度就换到相邻一项
                while (offset > itemHeight / 2f && currentItem > 0) {
                    offset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
                    offset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting always drops the drag offset, so the wheel settles on the current row.
                offset = 0;
                // Movement of less than a quarter row between down and up counts as a tap.
                if (Math.abs(event.getY() - downY) < itemHeight / 4f) {
                    // 点击: 选中点到的那一项
                    setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                invalidate();
                break;
        }
        // Returning true for every action keeps the move and up events coming after the down.
        return true;
    }
}
