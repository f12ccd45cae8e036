/*
 * Owns one styled progress dialog for a context, shows and dismisses it on request, and forwards
 * the dialog's cancel event to an optional listener.
 */
package com.dradavel.util;

import android.content.Context;
import android.content.DialogInterface;

import com.dradavel.R;
import com.dradavel.dialogs.MyProgressDialog;

public class MyProgressDialogUtils implements DialogInterface.OnCancelListener{
    /**
     * the progress dialog
     */
    private MyProgressDialog dialog;

    /**
     * the context for this dialog
     */
    private Context mContext;

    /**
     * the dialog canceled listener
     */
    private MyProgressDialogCanceledListener canceledListener;

    public interface MyProgressDialogCanceledListener{
        public void canceled();
    }

    public void setMyProgressDialogCanceledListener(MyProgressDialogCanceledListener l){
        this.canceledListener = l;
    }

    public MyProgressDialogUtils(Context context){
        this.mContext = context;
        dialog = new MyProgressDialog(context, R.style.MyProgressDialog);
        dialog.setCancelable(false);
        // Registering this routes each cancel of the dialog to onCancel, which calls the listener
        // only if one is set.
        dialog.setOnCancelListener(this);
    }

    /**
     * show Dialog
     */
    public void showDialog(){
        dialog.show();
    }

    /**
     * dismiss Dialog
     */
    public void dismissDialog(){
        if(dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener is read when the cancel arrives, so it can be set or replaced at any time
        // before then.
        if(canceledListener != null){
            canceledListener.canceled();
        }
    }
}
