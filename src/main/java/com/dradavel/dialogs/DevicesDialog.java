/*
 * Shows a titled grid of facilities, with a close icon. The list and title come in through the
 * constructor, and the grid's rows are built by DevicesDetailAdapter from that list.
 */
package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.adapters.DevicesDetailAdapter;
import com.dradavel.bean.Facilities;

import java.util.List;

/**
 * 设施列表（图标 + 名称）
 */
public class DevicesDialog extends Dialog {

    private Context mContext;
    private List<Facilities> mDatas;
    private String title;

    /**
     * The context is kept for the adapter. The list is passed on to it unchanged in onCreate.
     */
    public DevicesDialog(Context context, int theme, List<Facilities> datas, String title) {
        super(context, theme);
        mContext = context;
        mDatas = datas;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_devices);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        GridView devicesGV = (GridView) findViewById(R.id.gv_devices);
        // The adapter is created on each onCreate, so it uses whatever list mDatas holds at that
        // moment.
        devicesGV.setAdapter(new DevicesDetailAdapter(mContext, mDatas));
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
