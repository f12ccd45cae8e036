/*
 * A region picker dialog. onCreate loads the nested province, city and district map, fills the
 * province wheel, and chains wheel listeners so that a province change rebuilds the city list,
 * which in turn rebuilds the district list. Every lookup goes through name(), which reads the
 * current item text from a wheel's adapter, so the maps are keyed by exactly the text the wheels
 * show.
 */
package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradavel.R;
import com.dradavel.util.LogUtil;
import com.dradavel.widget.wheel.OnWheelChangedListener;
import com.dradavel.widget.wheel.WheelAdapter;
import com.dradavel.widget.wheel.WheelView;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 省市区选择: three wheels over the asset region.json ({province: {city: [district]}}); the city
 * wheel follows the province, the district wheel follows the city. Confirm hands the three names
 * to the listener.
 */
public class AddressDialog extends Dialog {
    private WheelView provinceWV, cityWV, districtWV;
    /**
     * LinkedHashMap keeps the file's key order, so the wheels list provinces, cities and districts
     * in the order the JSON gives them.
     */
    private LinkedHashMap<String, LinkedHashMap<String, List<String>>> regions;
    private OnEnterClickListener listener;

    public AddressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        provinceWV = (WheelView) findViewById(R.id.wv_province);
        cityWV = (WheelView) findViewById(R.id.wv_city);
        districtWV = (WheelView) findViewById(R.id.wv_district);
        try {
            InputStreamReader reader = new InputStreamReader(getContext().getAssets().open("region.json"), "UTF-8");
            // TypeToken carries the full nested generic type, which a plain class literal would
            // lose, so Gson builds LinkedHashMaps holding string lists.
            regions = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {
            }.getType());
            reader.close();
        } catch (Exception e) {
            LogUtil.e("wj", "region:" + e.toString());
        }
        provinceWV.setAdapter(new ListWheelAdapter(new ArrayList<>(regions.keySet())));
        provinceWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        cityWV.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });
        // This call is needed once here because no wheel has moved yet; without it the city and
        // district wheels would have no adapter.
        updateCities();
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set after show(), so read at click time
                if (listener != null) {
                    listener.enter(name(provinceWV), name(cityWV), name(districtWV));
                }
                // The dialog closes whether or not a listener is set.
                dismiss();
            }
        });
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void updateCities() {
        // This looks up the city map under the current province name, then refreshes the districts
        // so they match the city now shown.
        cityWV.setAdapter(new ListWheelAdapter(new ArrayList<>(regions.get(name(provinceWV)).keySet())));
        updateDistricts();
    }

    private void updateDistricts() {
        // This is a two-level lookup from province name to city map and from city name to district
        // list; e.g. province P with city C yields regions[P][C].
        districtWV.setAdapter(new ListWheelAdapter(regions.get(name(provinceWV)).get(name(cityWV))));
    }

    private static String name(WheelView wheel) {
        // This returns the text at the wheel's current index, the key used by both map lookups.
        return wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    public void setOnEnterClickListener(OnEnterClickListener listener) {
        this.listener = listener;
    }

    public interface OnEnterClickListener {
        void enter(String provinceName, String cityName, String districtName);
    }

    private static class ListWheelAdapter implements WheelAdapter {
        private List<String> items;

        ListWheelAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public String getItem(int index) {
            return items.get(index);
        }

        @Override
        public int getMaximumLength() {
            // This counts characters, not display width: for "ab" and "abcd" it returns 4, and for
            // an empty list it returns 0.
            int max = 0;
            for (String item : items) {
                max = Math.max(max, item.length());
            }
            return max;
        }
    }
}
