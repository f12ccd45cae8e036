/*
 * Shows one property on an AMap 2D map. It reads coordinates, a title and an address from the
 * launching intent, centers the camera on that point at zoom level 15, and drops one marker there.
 * The title comes from the "title" extra, else from "name", else it stays null. That value sets
 * the header text and decides whether the marker's info window opens. The other lifecycle methods
 * pass each activity callback on to the MapView, which needs them to render the map and release
 * its resources.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dradavel.R;
import com.dradavel.util.LogUtil;

/**
 * 房源位置地图：以房源为中心，标记名称和地址
 */
public class MapActivity extends BaseActivity {

    private MapView mapView;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Missing extras default to 0, so a launch without coordinates centers the map at latitude
        // 0, longitude 0.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lon = getIntent().getDoubleExtra("lon", 0);
        // 详情页传 "title"，旧详情页传 "name"，从地图行进入时两者都没有
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = getIntent().getStringExtra("name");
        }
        String address = getIntent().getStringExtra("address");
        LogUtil.e("wj", "map lat:" + lat + ",lon:" + lon + ",title:" + title);

        TextView titleTV = (TextView) findViewById(R.id.tv_title);
        titleTV.setText(title != null ? title : "房源位置");
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mapView = (MapView) findViewById(R.id.map_view);
        // The MapView must get onCreate with the saved state before getMap() is called on it.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        LatLng latLng = new LatLng(lat, lon);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(title).snippet(address));
        if (title != null) {
            marker.showInfoWindow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
