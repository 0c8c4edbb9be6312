/*
 * Gets the AMap location object on success, or a plain error text on failure.
 */
package com.zaldelor.steward.listener;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果（LocationUtils 回调）：成功给出定位，失败给出原因。
 */
public interface OnLocationListener {
    void OnLocationSucceed(AMapLocation amapLocation);

    void OnLocationFailure(String errorInfo);
}
