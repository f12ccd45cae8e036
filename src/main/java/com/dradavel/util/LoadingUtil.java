/*
 * Owns one LoadingDialog per instance, created in the constructor. The show, dismiss and cancel
 * methods each check isShowing first, so repeated or unmatched calls are harmless.
 */
package com.dradavel.util;

import android.content.Context;
import android.widget.Toast;

import com.dradavel.dialogs.LoadingDialog;

/**
 * 加载中对话框
 */
public class LoadingUtil {

    private LoadingDialog loadingDialog;

    public LoadingUtil(Context context) {
        loadingDialog = new LoadingDialog(context);
        // This only blocks taps outside the dialog.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        // Without this check, a second showDialog would call show() again on a visible dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    //没显示过或已关闭时调用也没关系
    public void dissmissDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void cancelDialog() {
        if (loadingDialog.isShowing()) {
            // cancel() also fires any OnCancelListener before it closes the dialog, unlike
            // dismiss().
            loadingDialog.cancel();
        }
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
