/*
 * Shows a calendar of one listing's rented, reserved and owner-held days. onCreate turns the
 * rentStart and rentEnd extras into CoustomDate bounds, scrolls the DayPickerView to the start,
 * registers the activity as its controller, then calls doget to fetch the day lists. The picker
 * reads all of its data through the DatePickerController getters, so doget sets the controller
 * again once the lists are stored or the request fails. Day and range selections are not acted on.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradavel.FineStayApplication;
import com.dradavel.R;
import com.dradavel.bean.RentStatus;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.DataUtils;
import com.dradavel.util.LoadingUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import www.calendarcheckininfor.CalendarUtils;
import www.calendarcheckininfor.CoustomDate;
import www.calendarcheckininfor.DatePickerController;
import www.calendarcheckininfor.DayPickerView;
import www.calendarcheckininfor.SimpleMonthAdapter;

public class StayMangerStayedActivity extends AppCompatActivity implements DatePickerController {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.pickerView)
    DayPickerView dayPickerView;

    private LoadingUtil loadingUtil;

    /**
     * Null until doget gets a successful reply, so the getters can hand the picker null before
     * then.
     */
    private List<CoustomDate> landLordReserveDates;
    private List<CoustomDate> rentCalender;
    private List<CoustomDate> reserveCalender;

    private String resourceId;

    private CoustomDate rentEnd;
    private CoustomDate rentStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_manger_stayed);
        ButterKnife.bind(this);
        titleTV.setText("入住明细");
        loadingUtil = new LoadingUtil(this);
        // A missing extra reads as 0, which is converted like any other value rather than
        // rejected.
        long reEnd = getIntent().getLongExtra("rentEnd", 0);
        long reStart = getIntent().getLongExtra("rentStart", 0);
        try {

            // coustomDate returns null instead of throwing, so a failed conversion leaves the
            // bound null.
            rentStart = coustomDate(reStart);
            rentEnd   = coustomDate(reEnd);
        } catch (Exception e) {

        }
        resourceId = getIntent().getStringExtra("resourceId");
        // Scroll position is computed from rentStart before any day lists exist; doget repeats
        // this after its reply.
        dayPickerView.smoothScrollToPosition(CalendarUtils.getAutoScollPostion(rentStart));
        dayPickerView.setController(this);

        doget();

    }

    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @Override
    public CoustomDate getMaxYear() {
        // The calendar ends with the rentable window.
        return rentEnd;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {

    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

    }

    @Override
    public int getMinCheckInDay() {
        return 1;
    }

    @Override
    public List<CoustomDate> getReadyCheckIn() {
        return rentCalender;
    }

    @Override
    public List<CoustomDate> getReadyBook() {
        return reserveCalender;
    }

    @Override
    public List<CoustomDate> getSelfIn() {
        return landLordReserveDates;
    }

    @Override
    public CoustomDate getStartDate() {
        return rentStart;
    }

    private void doget() {
        loadingUtil.showDialog();
        String url = UrlConfig.GETRENTSTATUS + resourceId;
        Map<String,String> hearder = new HashMap<>();
        hearder.put("token", FineStayApplication.getToken());
        hearder.put("Device", "ANDROID");
        Map<String,String> params = new HashMap<>();
        params.put("resourceId",resourceId);
        new OkHttpRequest.Builder().url(url).params(params).headers(hearder).post(new ResultCallback<RentStatus>(){

            @Override
            public void onError(Request request, Exception e) {
                // On failure the picker scrolls two positions further than on success, and the
                // three day lists keep their values.
                dayPickerView.smoothScrollToPosition(CalendarUtils.getAutoScollPostion(rentStart)+2);
                dayPickerView.setController(StayMangerStayedActivity.this);
                loadingUtil.dissmissDialog();
            }

            @Override
            public void onResponse(RentStatus response) {
                // On an unsuccessful reply the lists are left as they are, but the picker is still
                // scrolled, given the controller again and the dialog closed.
                if (response.isSuccess()) {
                    RentStatus.Data data = response.getData();
                    landLordReserveDates = construct(data.getLandLordReserveDates());
                    rentCalender = construct(data.getRentCalender());
                    reserveCalender = construct(data.getReserveCalender());
                }
                dayPickerView.smoothScrollToPosition(CalendarUtils.getAutoScollPostion(rentStart));
                dayPickerView.setController(StayMangerStayedActivity.this);
                loadingUtil.dissmissDialog();
            }
        });
    }


    /**
     * Converts each value, in order, into a LinkedList. A null input gives an empty list rather
     * than null. A failed conversion adds a null entry rather than being skipped, because
     * coustomDate returns null instead of throwing.
     */
    private static List<CoustomDate> construct(List<Long> times) {
        List<CoustomDate> coustomDates = new LinkedList<>();
        if (times != null) {

            for (Long item : times) {
                try {
                    coustomDates.add(coustomDate(item));
                }catch (Exception e) {

                }
            }
        }
        return coustomDates;
    }

    /**
     * Returns null when DataUtils cannot convert the value. The year gets the 1900 offset, but
     * getMonth is passed on unchanged, so the month stays zero-based, with January as 0.
     */
    private static CoustomDate coustomDate(Long data) {
        CoustomDate date = null;
        try {
            Date day = DataUtils.longToDate(data);
            date = new CoustomDate(day.getYear()+1900,day.getMonth(),day.getDate());
        } catch (Exception e) {


        }
        return date;
    }
}
