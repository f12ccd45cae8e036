/*
 * Lists three fixed identity options. A tap reports the chosen option to the host activity as a
 * 1-based type through FFFiveBtnClickListener.
 */
package com.dradavel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dradavel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能简述：发布第五步：申请人身份 (编号为位置+1)
 */
public class ReleaseFragmentIdentity extends Fragment {

    /**
     * This field outlives the view, which is why onCreateView clears it before filling it.
     */
    private List<String> mDatas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_release_fragment_identity, container, false);
        ListView lv = view.findViewById(R.id.lv);
        mDatas.clear();  // 视图可能重建, 不重复添加
        mDatas.add("房主本人");
        mDatas.add("二房东");
        mDatas.add("房屋托管/中介");
        // The ArrayAdapter shows mDatas in item_string rows in the order the entries were added.
        // That order is what fixes each option's type number.
        lv.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_string, mDatas));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the fragment is detached, getActivity() is null and the instanceof test
                // fails. The same happens when the host doesn't implement the interface. Either
                // way the tap is ignored.
                if (getActivity() instanceof FFFiveBtnClickListener) {
                    ((FFFiveBtnClickListener) getActivity()).onFFiveBtnClick(position + 1);
                }
            }
        });
        return view;
    }

    /**
     * The type is 1, 2 or 3. For example, 二房东 sits at position 1 and arrives as 2.
     */
    public interface FFFiveBtnClickListener {
        void onFFiveBtnClick(int type);
    }
}
