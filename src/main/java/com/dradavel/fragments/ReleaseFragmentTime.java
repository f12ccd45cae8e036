package com.dradavel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradavel.R;
import com.dradavel.views.ExpandListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能简述：发布第六步：入住时长
 */
public class ReleaseFragmentTime extends Fragment {

    @Bind(R.id.lv)
    ExpandListView lv;
    private ArrayAdapter<String> mAdapter;
    private List<String> mDatas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_release_fragment_time, container, false);
        ButterKnife.bind(this, view);
        // The list order fixes the codes sent to the activity: the first entry sends 1 and the
        // sixth sends 6. Reordering or inserting entries changes every later code. Cleared first,
        // as the view may be created again for the same fragment.
        mDatas.clear();
        mDatas.add("一周");
        mDatas.add("一个月");
        mDatas.add("两至三个月");
        mDatas.add("半年");
        mDatas.add("一年");
        mDatas.add("更久");
        mAdapter = new ArrayAdapter<>(getContext(), R.layout.item_string, mDatas);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are 0-based, so 1 is added and the third entry sends 3. Nothing
                // happens if the activity does not implement the listener.
                if(getActivity() instanceof FFSixBtnClickListener)
                    ((FFSixBtnClickListener)getActivity()).onFSixBtnClick(position+1);
            }
        });

        return view;
    }

    public interface FFSixBtnClickListener{
        void onFSixBtnClick(int position);
    }


}
