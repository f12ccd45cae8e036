/*
 * Dialog that sets the progress layout as its content in the constructor rather than in onCreate.
 */
package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

import com.dradavel.R;

public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.progress);
        ButterKnife.bind(this);
    }

}
