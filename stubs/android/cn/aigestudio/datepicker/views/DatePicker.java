// Replacement for AigeStudio DatePicker's DatePicker view (no registry serves the library): own
// code, a small month view (title, week row, the month's days) that calls the DPDecor for the
// days registered with DPCManager.setDecorBG. Only the members StayDetailActivity uses.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;

/**
 * Unlike the library's DatePicker, which slides between months and lets days be tapped according
 * to setMode, this view draws only the one month given to setDate and ignores the mode, so nothing
 * in it scrolls or can be picked.
 */
public class DatePicker extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private int year;
    private int month; // 1..12
    private boolean todayDisplay = true;
    private DPDecor decor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect cell = new Rect();

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
    }

    /** month 1..12 */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    // no festival / holiday / deferred-day data here: these only keep the library's calls
    public void setFestivalDisplay(boolean display) {
    }

    public void setHolidayDisplay(boolean display) {
    }

    public void setDeferredDisplay(boolean display) {
    }

    public void setTodayDisplay(boolean display) {
        todayDisplay = display;
        invalidate();
    }

    /** only NONE here: days are shown, not picked */
    public void setMode(DPMode mode) {
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // title + week row + 6 rows of square-ish cells
        int height = width / 7 * 8;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() / 7;
        int h = getHeight() / 8;
        if (w <= 0 || h <= 0) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(h / 3f);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(year + "年" + month + "月", getWidth() / 2f, h * 0.6f, paint);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], w * i + w / 2f, h * 1.6f, paint);
        }

        Calendar c = Calendar.getInstance();
        int todayY = c.get(Calendar.YEAR);
        int todayM = c.get(Calendar.MONTH) + 1;
        int todayD = c.get(Calendar.DAY_OF_MONTH);
        c.clear();
        c.set(year, month - 1, 1);
        int first = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            int pos = first + d - 1;
            int left = (pos % 7) * w;
            int top = (pos / 7 + 2) * h;
            cell.set(left, top, left + w, top + h);
            boolean decorated = DPCManager.getInstance().isDecorBG(year + "-" + month + "-" + d);
            if (decorated && decor != null) {
                paint.setTextAlign(Paint.Align.CENTER);
                decor.drawDecorBG(canvas, new Rect(cell), paint);
            }
            boolean today = todayDisplay && year == todayY && month == todayM && d == todayD;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(h / 3f);
            paint.setColor(today ? Color.RED : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), cell.centerX(), cell.top + h / 2f, paint);
        }
    }
}
