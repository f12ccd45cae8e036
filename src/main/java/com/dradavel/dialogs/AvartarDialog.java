/*
 * Builds a full-width bottom sheet from dialog_avartar and sends all three of its text rows to a
 * single onClick. The album and camera rows call whatever listener was last passed to the matching
 * setter. Any other row closes the dialog.
 */
package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dradavel.R;

/**
 * 修改头像: 从相册选择 / 拍照 / 取消. The listeners are read at click time, so they may be set after
 * show(); the callers dismiss the dialog themselves.
 */
public class AvartarDialog extends Dialog implements View.OnClickListener {

    private AlbumListener albumListener;
    private CameraListener cameraListener;

    public AvartarDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_avartar);
        // 底部弹出
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width with wrap-content height, so the sheet spans the screen bottom and is only as
        // tall as its rows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_album:
                // A row tapped before its setter has been called does nothing, and the dialog
                // stays open.
                if (albumListener != null) {
                    albumListener.album();
                }
                break;
            case R.id.tv_camera:
                if (cameraListener != null) {
                    cameraListener.camera();
                }
                break;
            // This branch catches tv_cancle and any other clicked id, and it is the only branch
            // that dismisses.
            default:
                dismiss();
                break;
        }
    }

    public void setAlbumListener(AlbumListener listener) {
        this.albumListener = listener;
    }

    public void setCameraListener(CameraListener listener) {
        this.cameraListener = listener;
    }

    public interface AlbumListener {
        void album();
    }

    public interface CameraListener {
        void camera();
    }
}
