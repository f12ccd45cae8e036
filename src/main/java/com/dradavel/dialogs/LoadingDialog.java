/*
 * Shows a themed dialog whose only content is the loading layout, and starts the frame animation
 * held as that layout's image background once the dialog is created.
 */
package com.dradavel.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradavel.FineStayApplication;
import com.dradavel.R;

public class LoadingDialog extends AlertDialog{

    @Bind(R.id.iv_loading)
    ImageView loadIV;

    private AnimationDrawable loadingDw;

    /**
     * Uses the loadingDialog style as the theme.
     */
    public LoadingDialog(Context context) {
        this(context, R.style.loadingDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated from the application context with no parent view.
        View v = LayoutInflater.from(FineStayApplication.getInstance()).inflate(R.layout.loading, null);
        setContentView(v);
        ButterKnife.bind(this);
        // Binding must run first or loadIV is null; the cast throws if the iv_loading background
        // is not an AnimationDrawable.
        loadingDw = (AnimationDrawable) loadIV.getBackground();
        loadingDw.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
