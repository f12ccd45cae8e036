/*
 * Dialog that lists price entries. The constructor only stores the context, list, title and price,
 * and onCreate inflates the layout, binds the views, sets the title and attaches a PriceAdapter
 * built from the stored context and list. Tapping the close icon dismisses it.
 */
package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;
import com.dradavel.adapters.PriceAdapter;
import com.dradavel.bean.StayInfo;

import java.util.List;

public class PriceDialog extends Dialog {

    @Bind(R.id.lv)
    ListView priceLV;

    @Bind(R.id.iv_close)
    ImageView closeIV;

    @Bind(R.id.tv_title)
    TextView titleTV;

    private Context mContext;
    private List<StayInfo.SpecifiedPrices> mDatas;
    private PriceAdapter mAdapter;
    private String title;
    private int price;

    /**
     * Views are not touched here because they do not exist until onCreate binds them.
     */
    public PriceDialog(Context context, int theme, List<StayInfo.SpecifiedPrices> datas, String title, int price) {
        super(context, theme);
        mContext = context;
        mDatas = datas;
        this.title = title;
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_price);
        ButterKnife.bind(this);
        titleTV.setText(title);
        // The adapter gets the same list object passed to the constructor.
        mAdapter = new PriceAdapter(mContext, mDatas);
        priceLV.setAdapter(mAdapter);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_close)
    public void close(){
        dismiss();
    }
}
