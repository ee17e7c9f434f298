package com.jalretec.Module.Recommend.activity.farm;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;

/**
 * 地址: the address of the String extra "location" (a farm's or a pickup point's address) on the
 * map, as a marker labelled with the address, and written out under the map. The marker stands at
 * the String extras "latitude" and "longitude" (degrees) that the farm page hands with a farm's
 * address; a pickup point's address comes without them, and its marker stands where the map is
 * centred. The map is zoomed in on the marker. Without the "location" extra the map shows no marker.
 */
public class FarmAddressMapActivity extends BaseActivity {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.txt_address)
    TextView txtAddress;

    @Override
    protected int layoutId() {
        return R.layout.activity_farm_address_map;
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void initView() {
        toolbar.setBackgroundColor(Color.WHITE);
        initToolBar(toolbar, false, "");
        txtTitle.setText("地址");

        String location = getIntent().getStringExtra("location");
        if (TextUtils.isEmpty(location)) {
            txtAddress.setVisibility(View.GONE);
            return;
        }
        txtAddress.setText(location);

        BaiduMap baiduMap = mapView.getMap();
        LatLng position = point(getIntent().getStringExtra("latitude"), getIntent().getStringExtra("longitude"));
        if (position == null) {
            position = baiduMap.getMapStatus().target;
        }
        // The marker is the text_value label the farm map uses for farm names.
        View markerView = getLayoutInflater().inflate(R.layout.text_value, null);
        TextView tvName = markerView.findViewById(R.id.tv_name);
        tvName.setText(location);
        baiduMap.addOverlay(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromView(markerView)));
        MapStatus mapStatus = new MapStatus.Builder().target(position).zoom(16).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /** The point of two degree texts, null when either is missing. */
    private static LatLng point(String latitude, String longitude) {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is released before the bindings are cleared in super.onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked(View view) {
        finish();
    }
}
