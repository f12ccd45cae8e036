/*
 * Draws one month as eight equal-height rows over seven columns: a year-month title, weekday
 * names, then up to six rows of dates placed from the weekday of day 1. Each day's fill and text
 * colour come from the adapter passed in. A finger lifted on a date cell is mapped back to that
 * day and handed to the adapter's onDayClick.
 */
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 一个月: 第一行年月, 第二行星期, 下面六行日期 (八行等高, 七列等宽)
 */
public class SimpleMonthView extends View {

    private static final int ROWS = 8;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final SimpleMonthAdapter mAdapter;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRowHeight;
    private int mYear;
    private int mMonth;

    public SimpleMonthView(Context context, SimpleMonthAdapter adapter) {
        super(context);
        mAdapter = adapter;
        float density = context.getResources().getDisplayMetrics().density;
        // 40 dp per row; onMeasure takes the width offered by the parent and fixes the height at
        // eight rows.
        mRowHeight = (int) (40 * density);
        mPaint.setTextSize(14 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param month 从0开始
     */
    public void setMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        invalidate();
    }

    /**
     * 1号是星期几 (星期日为0)
     */
    private int getOffset() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting SUNDAY gives 0-6; a month starting
        // on Wednesday gets 3 leading blank cells.
        return new GregorianCalendar(mYear, mMonth, 1).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mRowHeight * ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        // ascent is negative, so this puts the baseline where the glyphs sit vertically centred in
        // a row.
        float textOffset = (mRowHeight - mPaint.descent() - mPaint.ascent()) / 2;
        mPaint.setColor(SimpleMonthAdapter.COLOR_TEXT);
        canvas.drawText(mYear + "年" + (mMonth + 1) + "月", getWidth() / 2f, textOffset, mPaint);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), mRowHeight + textOffset, mPaint);
        }
        int offset = getOffset();
        int days = CalendarUtils.getDaysInMonth(mMonth, mYear);
        for (int day = 1; day <= days; day++) {
            // With offset 3, day 10 is cell 12, in column 12 % 7 = 5 and row 2 + 12 / 7 = 3, below
            // the two header rows.
            int cell = offset + day - 1;
            float left = cellWidth * (cell % 7);
            float top = mRowHeight * (2 + cell / 7);
            SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay(mYear, mMonth, day);
            int background = mAdapter.getDayBackground(calendarDay);
            // 0 means no fill, so unmarked days draw only their number.
            if (background != 0) {
                mPaint.setColor(background);
                canvas.drawRect(left + 2, top + 2, left + cellWidth - 2, top + mRowHeight - 2, mPaint);
            }
            mPaint.setColor(mAdapter.getDayTextColor(calendarDay));
            canvas.drawText(String.valueOf(day), left + cellWidth / 2, top + textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Reverses the layout in onDraw: with offset 3, a lift in row 3 and column 5 gives row
            // 1 after the headers and day 1*7 + 5 - 3 + 1 = 10.
            int row = (int) (event.getY() / mRowHeight) - 2;
            int column = (int) (event.getX() * 7 / getWidth());
            int day = row * 7 + column - getOffset() + 1;
            // Touches on the headers, on blank leading or trailing cells, or at the right edge
            // where column can reach 7 are ignored.
            if (row >= 0 && column < 7 && day >= 1 && day <= CalendarUtils.getDaysInMonth(mMonth, mYear)) {
                mAdapter.onDayClick(new SimpleMonthAdapter.CalendarDay(mYear, mMonth, day));
            }
        }
        // Returning true claims the gesture from ACTION_DOWN on; without that, ACTION_UP would not
        // be delivered here.
        return true;
    }
}
