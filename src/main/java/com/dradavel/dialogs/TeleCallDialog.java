/*
 * Confirmation dialog with two buttons built from dialog_tele_1 in onCreate: confirm forwards to a
 * CallListener set by the caller, and cancel dismisses the dialog.
 */
package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;

public class TeleCallDialog extends Dialog {

    public TeleCallDialog(Context context, int theme) {
        super(context, theme);
    }

    @Bind(R.id.tv_commit)
    TextView commitTV;

    @Bind(R.id.tv_cancle)
    TextView cancleTV;

    private CallListener myCallListener;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tele_1);
        ButterKnife.bind(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_commit)
    public void call(){
        // The listener is read at click time, so it can be set before or after showing; with none
        // set, the tap does nothing and the dialog stays open.
        if (myCallListener != null)
            myCallListener.call();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_cancle)
    public void cancle(){
        dismiss();
    }

    public void setMySubmmitListener(CallListener listener){
        this.myCallListener = listener;
    }

    public interface CallListener {
        public void call();
    }

}
