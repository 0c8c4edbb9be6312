/*
 * Shows a single address on an AMap map. The launching screen passes longitude, latitude and a
 * name as string extras; initView reads them and gets the map, and initData places a marker there
 * and moves the camera to it. If the coordinates cannot be parsed, the screen closes itself. The
 * map view is sent the activity's create, resume, pause, save and destroy events, which AMap's
 * MapView needs in order to manage its rendering and resources.
 */
package com.zaldelor.steward.ui.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.widget.FGToolbar;

/**
 * 功能描述：
 * 详细地址展示
 */

public class AddresMapDetailsActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    private String takeLng,takeLat,addressName;
    private AMap aMap;
    /**
     * Kept from onCreate because initView takes no Bundle but must hand this one to
     * mMapView.onCreate so the map can restore its state.
     */
    private Bundle savedInstanceState;

    /**
     * Builds the launch intent. Coordinates travel as strings and are only parsed in initData, so
     * bad text is caught there rather than here.
     */
    public static Intent newInstance(Context activity,String takeLng,String takeLat,String addressName){
        Intent intent=new Intent(activity,AddresMapDetailsActivity.class);
        intent.putExtra("takeLng",takeLng);
        intent.putExtra("takeLat",takeLat);
        intent.putExtra("addressName",addressName);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_map_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the field is already filled if the base class runs initView
        // during its own onCreate.
        this.savedInstanceState=savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Runs first so that the map exists before getMap is called below.
        mMapView.onCreate(savedInstanceState);
        Intent intent=getIntent();
        takeLng=intent.getStringExtra("takeLng");
        takeLat=intent.getStringExtra("takeLat");
        addressName=intent.getStringExtra("addressName");

        viewTitleBar.setTitleText("地址");
        viewTitleBar.setBackOnText(this,"返回");

        aMap=mMapView.getMap();

    }

    @Override
    protected void initData() {
        //设置自定义定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        aMap.setMyLocationStyle(myLocationStyle);
        //设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为false表示不能定位，默认是false

        aMap.getUiSettings().setZoomControlsEnabled(false);  //隐藏地图放大缩小按钮

        try {
            // LatLng takes latitude first, so extras takeLat "31.2" and takeLng "121.5" give
            // LatLng(31.2, 121.5). A null extra or non-numeric text throws and lands in the catch
            // below.
            LatLng latLng = new LatLng(Double.valueOf(takeLat), Double.valueOf(takeLng));
            MarkerOptions markerOptions = makeMarker(latLng);
            aMap.addMarker(markerOptions);
            // Zoom 16, tilt 30 degrees and bearing 0, applied at once with moveCamera rather than
            // animated.
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    latLng, 16, 30, 0));
            aMap.moveCamera(mCameraUpdate);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in parsing or drawing closes the screen instead of showing a map with no
            // point on it.
            finish();
        }

    }

    private MarkerOptions makeMarker(LatLng latLng) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        // The fixed title and the passed address name appear in the marker's info window.
        markerOption.title("取件地址").snippet(addressName);

        markerOption.draggable(true);//设置Marker可拖动
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.poi_marker_pressed)));
        // 将Marker设置为贴地显示
        markerOption.setFlat(true);//设置marker平贴地图效果
        return markerOption;
    }

    //    =============================生命周期的设置==============================//

    @Override
    protected void onDestroy() {
        // MapView must receive onDestroy to free its map resources. The resume, pause and save
        // overrides below forward their lifecycle step the same way.
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

}
