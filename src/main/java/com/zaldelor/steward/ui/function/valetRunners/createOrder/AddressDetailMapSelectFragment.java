/*
 * Lets the user pick an exact spot on a map and type an address for it, then returns both to the
 * fragment that started it. onCreate reads the starting coordinates from the arguments. initView
 * centres the map on them, then replaces them with the camera target each time a drag settles. The
 * confirm button returns the current pair and the typed text as a RESULT_OK bundle, and the
 * fragment forwards its own lifecycle calls to the MapView.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.util.T;

/**
 * 在地图上选详细地址：地图以传入的坐标为中心，拖动地图改变所选位置（中心点），输入小区、大厦或街道门牌后
 * 确定，以 RESULT_OK 交回 latitude、longitude、strName（所填地址）与 strDetailName。
 */
public class AddressDetailMapSelectFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.address_name)
    EditText addressName;
    Unbinder unbinder;

    private AMap aMap;
    /**
     * Latitude and longitude are kept as text. They start as the passed values, or empty when none
     * were given, and each finished camera move overwrites them, so confirm returns the last map
     * centre.
     */
    private String latitude;
    private String longitude;

    /**
     * @param regional  所在城市的编码（地点搜索用；这里的地图没有地点搜索，不用它）
     * @param latitude  起始纬度，可为空
     * @param longitude 起始经度，可为空
     */
    public static AddressDetailMapSelectFragment newInstance(String regional, String latitude, String longitude) {
        AddressDetailMapSelectFragment fragment = new AddressDetailMapSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, regional);
        args.putString(ARG_PARAM2, latitude);
        args.putString(ARG_PARAM3, longitude);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments become empty strings, which initView treats as having no starting
            // point.
            latitude = getArguments().getString(ARG_PARAM2, "");
            longitude = getArguments().getString(ARG_PARAM3, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_detail_map_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        // 地图要先收到自己的 onCreate 才能取 AMap
        mMapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    protected void initView() {
        title.setText("选择详细地址");
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The camera moves only when both coordinates are present; with either one empty the map
        // keeps its default view. Zoom 17 with tilt 0 and bearing 0 gives a flat, north-up view.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            LatLng start = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(start, 17, 0, 0)));
        }
        // 拖动地图停下后，中心点就是所选位置
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // A null position or target leaves the previous coordinates in place.
                if (position != null && position.target != null) {
                    latitude = String.valueOf(position.target.latitude);
                    longitude = String.valueOf(position.target.longitude);
                }
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sure_btn:
                // Empty text stops here with a prompt, so no result is set and the page stays
                // open.
                String strName = getText(addressName);
                if (TextUtils.isEmpty(strName)) {
                    T.show("请输入详细地址");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("latitude", latitude);
                bundle.putString("longitude", longitude);
                bundle.putString("strName", strName);
                // Both name keys carry the same typed text.
                bundle.putString("strDetailName", strName);
                setFragmentResult(RESULT_OK, bundle);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This can run after onDestroyView has unbound the views, when mMapView is null, which is
        // why the null check is needed.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before unbind, because unbinding clears the bound fields and
        // mMapView would then be null.
        mMapView.onDestroy();
        super.onDestroyView();
        unbinder.unbind();
    }
}
