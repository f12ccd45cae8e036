/*
 * Shows a closable list of bed entries. The list is handed in at construction and read straight
 * from the field by an inline BaseAdapter, one row per entry. Each row's type, spec and count come
 * from the StayInfo.BedProperties at that position.
 */
package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.bean.StayInfo;

import java.util.List;

/**
 * 床型列表：类型、规格、数量
 */
public class BedDialog extends Dialog {

    private Context mContext;
    /**
     * The constructor stores the caller's list itself. The adapter reads it on every call, so it
     * must be non-null before the dialog is shown.
     */
    private List<StayInfo.BedProperties> mDatas;

    public BedDialog(Context context, int theme, List<StayInfo.BedProperties> datas) {
        super(context, theme);
        mContext = context;
        mDatas = datas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bed);
        ListView bedLV = (ListView) findViewById(R.id.lv);
        // The adapter's count, items and ids all come from mDatas by position. The row id is just
        // the index.
        bedLV.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public Object getItem(int position) {
                return mDatas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled row is reused as is, and only a fresh row is inflated. Passing false
                // lets the ListView attach the row itself.
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_bed, parent, false);
                }
                // Every field is set again on each call, so a recycled row never keeps another
                // bed's text. For example, a bedNum of 2 shows as "2张".
                StayInfo.BedProperties bed = mDatas.get(position);
                ((TextView) view.findViewById(R.id.tv_bed_type)).setText(bed.getBedType());
                ((TextView) view.findViewById(R.id.tv_bed_spec)).setText(bed.getBedSpec());
                ((TextView) view.findViewById(R.id.tv_bed_num)).setText(bed.getBedNum() + "张");
                return view;
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
