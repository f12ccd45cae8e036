package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradavel.R;

/**
 * 取消订单确认框: shows the refund text; confirm calls the listener and leaves closing to the
 * caller (it dismisses after the server confirmed), the cancel button just closes.
 */
public class CancelOrderDialog extends Dialog {
    private String message;
    private CancelOrderListener listener;

    public CancelOrderDialog(Context context, int theme, String message) {
        super(context, theme);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_order);
        ((TextView) findViewById(R.id.tv_result)).setText(message);
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set after show(), so read at click time
                if (listener != null)
                    listener.cancel();
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCancelOrderListener(CancelOrderListener listener) {
        this.listener = listener;
    }

    public interface CancelOrderListener {
        void cancel();
    }
}
