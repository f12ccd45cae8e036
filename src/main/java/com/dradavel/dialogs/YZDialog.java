/*
 * Two-button dialog over dialog_yz whose views exist only after onCreate binds them. Callers
 * customize it through three optional listeners: ShowListener and ButtonShowListener receive the
 * bound views once during onCreate, and CallListener runs when commit is tapped, just before the
 * dialog closes. Cancel only closes it.
 */
package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;

public class YZDialog extends Dialog {

    public YZDialog(Context context, int theme) {
        super(context, theme);
    }

    @Bind(R.id.tv_name)
    TextView contentTV;

    @Bind(R.id.tv_result)
    TextView resultTV;

    @Bind(R.id.tv_commit)
    TextView commitTV;

    @Bind(R.id.tv_cancle)
    TextView cancleTV;

    private CallListener myCallListener;
    private ShowListener showListener;
    private ButtonShowListener buttonListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yz);
        ButterKnife.bind(this);
        // Both hooks run only here, so they must be set before the dialog is first shown; setting
        // them later has no effect on its views.
        if (showListener != null)
            showListener.show(contentTV, resultTV);
        if (buttonListener != null)
            buttonListener.show(cancleTV, commitTV);
    }

    /**
     * Calling this before onCreate throws a NullPointerException because contentTV is still null.
     */
    public void setContentText(String content){
        contentTV.setText(content);
    }

    /**
     * Same precondition as setContentText: resultTV is bound in onCreate.
     */
    public void noShow(){
        resultTV.setVisibility(View.GONE);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_commit)
    public void call(){
        if (myCallListener != null)
            myCallListener.call();
        // Dismiss follows the listener, so the callback runs while the dialog is still showing,
        // and the dialog closes even when no listener is set.
        dismiss();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tv_cancle)
    public void cancle(){
        dismiss();
    }

    public void setMySubmmitListener(CallListener listener){
        this.myCallListener = listener;
    }

    public void setShowListener(ShowListener listener) {
        this.showListener = listener;
    }

    public void setButtonShowListener(ButtonShowListener listener){
        this.buttonListener = listener;
    }

    public interface ShowListener {
        public void show(TextView contentTV, TextView resultTV);
    }

    public interface CallListener {
        public void call();
    }

    public interface ButtonShowListener {
        public void show(TextView cancleTV, TextView commitTV);
    }
}
