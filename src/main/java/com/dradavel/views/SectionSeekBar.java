/*
 * A two-thumb range slider whose thumbs are its child buttons with ids section_left and
 * section_right; the first child's measured size is taken as the thumb size. Dragging a thumb
 * updates its stored x through moveThumb and requests a layout. onLayout does the rest: on its
 * first pass it derives a value-per-pixel ratio over 0 to 20000, and on every pass it places both
 * thumbs, converts their positions to values, relabels them and reports them to the listener.
 * onDraw paints the whole track and the selected span.
 */
package com.dradavel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dradavel.R;

public class SectionSeekBar extends FrameLayout implements View.OnTouchListener{

    /**
     * Set by the first onLayout and cleared by refreshView; only a pass with it false measures and
     * derives ratio.
     */
    boolean isInit = false;
    int layout_width;
    int btn_width;
    /**
     * Value units per pixel of thumb travel.
     */
    float ratio;

    View left_btn;
    View right_btn;
    /**
     * Raw screen x of the previous touch event, shared by both thumbs.
     */
    int lastX;

    /**
     * Only x is used: the left edge of each thumb, in pixels.
     */
    PointF left_point = new PointF(0,0);
    PointF right_point = new PointF(0,0);

    float section_left = 0;
    float section_right = 20000;
    int btn_height;

    /**
     * Before the first layout these may be preset by setCurrentLeft and setCurrentRight; after it
     * they hold the offset values reported to the listener.
     */
    int current_section_left = 0;
    int current_section_right = 0;

    public SectionSeekBar(Context context) {
        super(context);
    }

    public SectionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if(!isInit){
            isInit = true;
            View view = getChildAt(0);
            btn_width = view.getMeasuredWidth();
            btn_height = view.getMeasuredHeight();
            layout_width = getMeasuredWidth();
            left_point.x = 0;
            right_point.x = layout_width - btn_width;
            // Travel excludes both thumb widths: with a 1000 px layout and 100 px thumbs, 20000 /
            // 800 gives 25 per pixel.
            ratio = (section_right - section_left) / (layout_width - btn_width*2);
            if(current_section_left != 0)
                left_point.x = current_section_left / ratio;
            if(current_section_right != 0)
                right_point.x = current_section_right / ratio + btn_width;
        }

        // Thumbs always fill the full height, at y 0.
        left_btn.layout((int)left_point.x, 0, (int)(btn_width+left_point.x), bottom - top);
        right_btn.layout((int)right_point.x, 0, (int)(btn_width+right_point.x), bottom - top);
        // Stored values carry a +1000 offset that the labels subtract again, and the listener
        // receives the offset values. A left thumb at 40 px with ratio 25 stores 2000 and shows
        // "¥1000".
        // Rounded, so a thumb at the track's end gives 20000 and not 19999 from float error.
        current_section_left = Math.round(ratio * left_point.x + 1000);
        current_section_right = Math.round(ratio * (right_point.x - btn_width) + 1000);
        // Labels are set only when a listener is registered.
        if(mListener != null) {
            mListener.changeStart(current_section_left);
            ((Button) left_btn).setText("¥" + (current_section_left - 1000));
            // The top of the range is labelled open-ended.
            if ((current_section_right - 1000) == 20000) {
                ((Button) right_btn).setText("¥20000+");
            } else {
                ((Button) right_btn).setText("¥" + (current_section_right - 1000));
            }
            mListener.changeEnd(current_section_right);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.bg_activity));
        // The track band spans 1/6 to 1/3 of the thumb height, using int division.
        RectF rect = new RectF(0,left_btn.getHeight()/6,getWidth(),left_btn.getHeight()/3);
        canvas.drawRect(rect, paint);

        paint.setColor(getResources().getColor(R.color.dark_yellow_text));
        // The selected span runs from the left thumb's centre to the right thumb's centre.
        RectF rangeRect = new RectF(left_point.x+btn_width/2,left_btn.getHeight()/6,right_point.x+btn_width/2,left_btn.getHeight()/3);
        canvas.drawRect(rangeRect, paint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        left_btn = findViewById(R.id.section_left);
        right_btn = findViewById(R.id.section_right);
        left_btn.setOnTouchListener(this);
        right_btn.setOnTouchListener(this);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouchEvent(event);
        int moveX;
        switch (v.getId()) {
            case R.id.section_left:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = (int) event.getRawX();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    moveX = (int) event.getRawX() - lastX;
                    moveThumb(moveX, R.id.section_left);
                    // Deltas are measured on the screen from the last event, because getX() is
                    // relative to the thumb, which moves with each layout.
                    lastX = (int) event.getRawX();
                }
                break;
            case R.id.section_right:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = (int) event.getRawX();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    moveX = (int) event.getRawX() - lastX;
                    moveThumb(moveX, R.id.section_right);
                    lastX = (int) event.getRawX();
                }
                break;
            default:
                break;
        }
        // Every touch event triggers a layout, which repositions the thumbs and reports the new
        // values.
        requestLayout();
        // Consuming ACTION_DOWN keeps the following move events coming to this listener.
        return true;
    }

    /**
     * Applies a drag delta to one thumb, keeping the left thumb at 0 or more, the right one within
     * the layout, and at least one thumb width between their left edges; returns true only when
     * the delta was applied unchanged.
     */
    public boolean moveThumb(int moveX, int id) {
        boolean flag = false;
        switch (id) {
            case R.id.section_left:
                if (left_point.x + moveX > 0 && (right_point.x - left_point.x - btn_width - moveX) > 0) {
                    left_point.x += moveX;
                    flag = true;
                } else if (left_point.x + moveX < 0 && (right_point.x - left_point.x - btn_width - moveX) > 0) {
                    left_point.x = 0;
                    flag = false;
                } else if ((right_point.x - left_point.x - btn_width - moveX) < 0) {
                    // On crossing, the left thumb stops against the right one, so start equals end.
                    left_point.x = right_point.x - btn_width;
                }
                break;
            case R.id.section_right:
                // The right thumb's left edge may not pass layout_width - btn_width.
                if ((right_point.x + moveX) < (layout_width - btn_width) && (right_point.x - left_point.x - btn_width +moveX) > 0) {
                    right_point.x += moveX;
                    flag = true;
                } else if ((right_point.x + moveX) > (layout_width - btn_width) && (right_point.x - left_point.x - btn_width +moveX) > 0) {
                    right_point.x = layout_width - btn_width;
                    flag = false;
                } else if ((right_point.x - left_point.x - btn_width +moveX) < 0) {
                    // On crossing, the right thumb stops against the left one.
                    right_point.x = left_point.x + btn_width;
                }
                break;
            default:
                break;
        }
        return flag;
    }

    private ChangeRangeListener mListener;

    public interface ChangeRangeListener{
        public void changeStart(int value);

        public void changeEnd(int value);
    }

    public void setChangeRangeListener(ChangeRangeListener listener){
        mListener = listener;
    }

    /**
     * Resets both thumbs and values; requestLayout only schedules a pass, so clearing isInit after
     * it still makes the next onLayout remeasure.
     */
    public void refreshView(){
        if(left_point != null){
            left_point.x = 0;
            left_point.y = 0;
        }

        if(right_point != null){
            right_point.x = 0;
            right_point.y = 0;
        }

        current_section_left = 0;
        current_section_right = 0;

        requestLayout();

        isInit = false;
    }

    /**
     * Used only by the next first-pass onLayout, and only if non-zero; later layouts overwrite it.
     */
    public void setCurrentLeft(int current_section_left){
        this.current_section_left = current_section_left;
    }

    public void setCurrentRight(int current_section_right){
        this.current_section_right = current_section_right;
    }
}
