/*
 * Adapter for the FAQ list: each row shows a question's title, and a tap opens FAQDetailActivity
 * with the extras that identify that question.
 */
package com.dradavel.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradavel.R;
import com.dradavel.activitys.FAQDetailActivity;
import com.dradavel.bean.FAQBean;

import java.util.List;

/**
 * 常见问题列表，点击一行打开该问题的详情页
 */
public class FAQAdapter extends BaseAdapter {
    private List<FAQBean> datas;
    private Context context;

    public FAQAdapter(List<FAQBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_faq, parent, false);
        }
        final FAQBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getTitle());
        // Rebinding the listener on each call keeps a recycled row pointed at its current FAQBean.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FAQDetailActivity.class);
                intent.putExtra("type", bean.getType());
                intent.putExtra("seqNo", bean.getSeqNo());
                intent.putExtra("title", bean.getTitle());
                // Two keys differ only by case: "title" carries the question text and "Title" the
                // screen heading, and they are separate extras.
                intent.putExtra("Title", "常见问题");
                // The context passed in must be able to start activities as an Activity can, since
                // no new-task flag is added.
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
