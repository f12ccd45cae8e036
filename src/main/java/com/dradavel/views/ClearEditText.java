/*
 * Swaps the right compound drawable between the clear icon and null whenever focus or text
 * changes. It clears the text on a touch release inside the icon's strip. The icon is resolved
 * once in init, after the super constructor has run.
 */
package com.dradavel.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear (x) icon on the right, shown while it has focus and text; tapping the
 * icon empties it.
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // a drawableRight from the layout wins, else the system clear icon
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            right = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawables uses the drawable's own bounds, so a drawable made in code
            // needs them. For example, 40px text gives a 48px square.
            int size = (int) (getTextSize() * 1.2f);
            right.setBounds(0, 0, size, size);
        }
        mClearDrawable = right;
        // Hidden at start unless the view already has focus and text.
        setClearIconVisible(hasFocus() && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        Drawable right = visible ? mClearDrawable : null;
        // The drawables are set only when they change, which avoids needless relayout.
        if (d[2] != right) {
            setCompoundDrawables(d[0], d[1], right, d[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit strip runs from the drawable's left edge to the inner edge of the right
            // padding. For example, with width 300, paddingRight 10 and totalPaddingRight 42, x
            // must fall strictly between 258 and 290.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                // Clearing fires onTextChanged, which hides the icon again.
                setText("");
            }
        }
        // The event is always passed on, so focus and cursor handling still work on an icon tap.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (mClearDrawable != null) {
            setClearIconVisible(focused && length() > 0);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // also called from the super constructor, before init()
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }
}
