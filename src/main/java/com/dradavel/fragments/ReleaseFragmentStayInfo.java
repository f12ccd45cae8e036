/*
 * Holds the guest, bed, room and toilet count step of the release form. Each count lives in its
 * TextView's text. Every plus or minus handler parses the current label, steps it within 1 to
 * MAX_NUM and writes it back, leaving the public int field as a copy of the last value read. next
 * re-parses all four labels and passes them to the hosting activity when it implements
 * FFFourBtnClickListener.
 */
package com.dradavel.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.R;

/**
 * 功能简述：发布第四步：入住人数、房间数、床位数、厕所数
 */
public class ReleaseFragmentStayInfo extends Fragment {

    @Bind(R.id.tv_person_num)
    TextView personTV;
    @Bind(R.id.tv_bed_num)
    TextView bedTV;
    @Bind(R.id.tv_room_num)
    TextView roomTV;
    @Bind(R.id.tv_toliet_num)
    TextView tolietTV;
    /**
     * These fields are overwritten from the labels on each click, so they are only current right
     * after a handler or next has run.
     */
    public int personNum;
    public int roomNum;
    public int bedNum;
    public int tolietNum;
    /**
     * Upper limit shared by all four counts; the lower limit of 1 is written into each minus
     * handler.
     */
    private static int MAX_NUM=20;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_release_fragment_stay_info,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick(R.id.ib_person_minus)
    public void minusPersons(){
        personNum=Integer.parseInt(personTV.getText().toString());
        // Only steps down from above 1, so this button never takes the label below 1. For example,
        // 2 becomes 1, and further taps leave it at 1.
        if(personNum>1){
            personNum--;
            personTV.setText(""+personNum);
        }
    }

    @OnClick(R.id.ib_person_plus)
    public void plusPersons(){
        personNum=Integer.parseInt(personTV.getText().toString());
        // Stops at MAX_NUM: 19 becomes 20, and taps at 20 change nothing.
        if(personNum<MAX_NUM){
            personNum++;
            personTV.setText(""+personNum);
        }
    }

    @OnClick(R.id.ib_bed_minus)
    public void minusBed(){
        bedNum=Integer.parseInt(bedTV.getText().toString());
        if(bedNum>1){
            bedNum--;
            bedTV.setText(""+bedNum);
        }
    }

    @OnClick(R.id.ib_bed_plus)
    public void plusBed(){
        bedNum=Integer.parseInt(bedTV.getText().toString());
        if(bedNum<MAX_NUM){
            bedNum++;
            bedTV.setText(""+bedNum);
        }
    }

    @OnClick(R.id.ib_room_minus)
    public void minusRoom(){
        roomNum=Integer.parseInt(roomTV.getText().toString());
        if(roomNum>1){
            roomNum--;
            roomTV.setText(""+roomNum);
        }
    }

    @OnClick(R.id.ib_room_plus)
    public void plusRoom(){
        roomNum=Integer.parseInt(roomTV.getText().toString());
        if(roomNum<MAX_NUM){
            roomNum++;
            roomTV.setText(""+roomNum);
        }
    }

    @OnClick(R.id.ib_toliet_minus)
    public void minusToliet(){
        tolietNum=Integer.parseInt(tolietTV.getText().toString());
        if(tolietNum>1){
            tolietNum--;
            tolietTV.setText(""+tolietNum);
        }
    }

    @OnClick(R.id.ib_toliet_plus)
    public void plusToliet(){
        tolietNum=Integer.parseInt(tolietTV.getText().toString());
        if(tolietNum<MAX_NUM){
            tolietNum++;
            tolietTV.setText(""+tolietNum);
        }
    }

    @OnClick(R.id.btn_next)
    public void next(){
       // Values are read only when the activity listens; otherwise the click does nothing and the
       // fields keep their old values.
       if(getActivity() instanceof FFFourBtnClickListener){
           personNum=Integer.parseInt(personTV.getText().toString());
           bedNum=Integer.parseInt(bedTV.getText().toString());
           roomNum=Integer.parseInt(roomTV.getText().toString());
           tolietNum=Integer.parseInt(tolietTV.getText().toString());

           ((FFFourBtnClickListener)getActivity()).onFFourBtnClick(personNum,bedNum,roomNum,tolietNum);
       }
    }

    public interface FFFourBtnClickListener{
        void onFFourBtnClick(int personNum,int bedNum,int roomNum,int tolietNum);
    }

}
