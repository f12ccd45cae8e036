package com.dradavel.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.dradavel.R;

/**
 * A countdown that writes the remaining time into textView on every tick.
 */
public class OrderTimeUtil extends CountDownTimer {

  private   TextView textView;

    private Context context;

   private TimeEndListener listener;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public OrderTimeUtil(long millisInFuture, long countDownInterval,TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Minutes within the hour and seconds within the minute; whole hours are dropped.
        // 3725000 ms gives minutes = 2, seconds = 5.
        long minutes = millisUntilFinished / 1000 % 3600 / 60;
        long seconds=millisUntilFinished / 1000 % 3600 % 60;

        // At 60 s or more the minutes template is used, and from 1 to 59 s the seconds template.
        // Below 1 s the text is left as it was.
        if((millisUntilFinished / 1000)>=60) {
            String str =    String.format(context.getResources().getString(R.string.order_time_m),
                    minutes, seconds);
            // The span bounds 9 and length-5 depend on the template's fixed prefix and suffix
            // lengths. Editing the string resource must keep them valid.
            SpannableString spannableString = CommonUtils.spanStr(str, context, 9,str.length()-5);
            textView.setText(spannableString);
        }
        else if((millisUntilFinished / 1000)>0)
        {
            String str =    String.format(context.getResources().getString(R.string.order_time_s),
                   seconds);
            SpannableString spannableString = CommonUtils.spanStr(str, context, 9, str.length() - 5);
            textView.setText(spannableString);

        }

    }

    @Override
    public void onFinish() {
        // The listener is optional.
        if(listener != null){
            listener.timeEnd();
        }
    }

    public void setTimeEndListener(TimeEndListener timeEndListener){
        this.listener = timeEndListener;
    }

    public interface TimeEndListener{

        public void timeEnd();
    }

    public TextView getView(){
        return textView;
    }
}
