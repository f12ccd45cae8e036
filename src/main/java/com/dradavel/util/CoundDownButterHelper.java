/*
 * Runs a seconds countdown on a Button or a TextView: starting disables the view, each tick writes
 * the remaining whole seconds in a highlight color, and the finish re-enables the view, restores
 * its default text and calls the optional listener. Each constructor fills only its own view and
 * timer, so start() needs the Button constructor and startText() the TextView one.
 */
package com.dradavel.util;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.dradavel.R;

public class CoundDownButterHelper {

    private Button button;
    private TextView textView;

    private CountDownTimer countDownTimer;
    private CountDownTimer countDownTimerText;
    private OnFinishListener finishListener;

    public CoundDownButterHelper(final Button button, final String defaultString, int max, int internal){
        this.button = button;
        // max and internal are in seconds; the tick interval is 10 ms under internal seconds, for
        // example 990 ms for 1.
        countDownTimer = new CountDownTimer(max * 1000, internal * 1000 - 10) {

            @Override
            public void onTick(long time) {
                // Adding 15 ms before the integer division: 59,990 ms left shows 60, and 58,990 ms
                // shows 59.
                button.setText((time + 15) / 1000 + "秒");
                button.setTextColor(button.getContext().getResources().getColor(R.color.dark_yellow_text));
                Log.d("CountDownButtonHelper", "time = " + time + " text = " + (time + 15) / 1000);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                // The listener field is read at finish time, so it may be set after construction;
                // both timers share it.
                if(finishListener != null){
                    finishListener.finish();
                }
            }
        };
    }

    public CoundDownButterHelper(final TextView textView, final String defaultString, int max, int internal){
        this.textView = textView;
        countDownTimerText = new CountDownTimer(max * 1000, internal * 1000 - 10) {

            @Override
            public void onTick(long time) {
                textView.setText((time + 15) / 1000 + "秒");
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.dark_yellow_text));
                Log.d("CountDownButtonHelper", "time = " + time + " text = " + (time + 15) / 1000);
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(defaultString);
                if(finishListener != null){
                    finishListener.finish();
                }
            }
        };
    }

    public void start(){
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void startText(){
        textView.setEnabled(false);
        countDownTimerText.start();
    }

    public void setOnFinishListener(OnFinishListener listener){
        finishListener = listener;
    }

    public interface OnFinishListener{
        public void finish();
    }
}
