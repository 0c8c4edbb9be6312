/*
 * Wraps an AMap location client configured for a single, high-accuracy fix that includes an
 * address. The constructor builds and configures the client. Each startLocation asks for one fix,
 * which mAMapLocationListener turns into either OnLocationSucceed or OnLocationFailure.
 * destroyLocation stops and releases the client, and after that this instance no longer locates.
 */
package com.zaldelor.steward.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zaldelor.steward.listener.OnLocationListener;

/**
 * 高德定位：每次 startLocation 定一次位（带地址），结果交给 OnLocationListener。
 * 用完调 destroyLocation 释放定位客户端。
 */
public class LocationUtils {
    /**
     * The client becomes null after destroyLocation; both public methods check for that.
     */
    private AMapLocationClient mLocationClient;
    private final OnLocationListener mListener;

    private final AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result and an error code other than 0 both report failure; only the second
            // includes AMap's error text.
            if (amapLocation == null) {
                mListener.OnLocationFailure("定位失败");
            } else if (amapLocation.getErrorCode() == 0) {
                mListener.OnLocationSucceed(amapLocation);
            } else {
                mListener.OnLocationFailure("定位失败：" + amapLocation.getErrorInfo());
            }
        }
    };

    public LocationUtils(Context context, OnLocationListener listener) {
        mListener = listener;
        // The application context keeps the client from holding on to an Activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode means each startLocation produces one result rather than continuous updates.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(mAMapLocationListener);
    }

    /** 开始定一次位；已销毁后不再定位 */
    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    /** 停止并释放定位客户端 */
    public void destroyLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // Setting the field to null makes later startLocation and destroyLocation calls do
            // nothing.
            mLocationClient = null;
        }
    }
}
