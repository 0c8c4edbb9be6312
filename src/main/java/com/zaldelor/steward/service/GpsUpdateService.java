/*
 * Runs a repeating locate-and-report loop. Each start command asks LocationUtils for one location,
 * and the listener uploads any successful fix. Success or failure, the listener then posts
 * mLocateTask on the handler to locate again after REPORT_INTERVAL. The loop never stops by
 * itself; onDestroy removes the pending task, destroys the location helper and clears what
 * RxManager holds under this service's tag. Binding returns a binder that has no members of its
 * own.
 */
package com.zaldelor.steward.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.zaldelor.steward.bean.HttpBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.listener.OnLocationListener;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.retrofit.ApiClient;
import com.zaldelor.steward.retrofit.ApiStores;
import com.zaldelor.steward.retrofit.RxManager;
import com.zaldelor.steward.util.CJLog;
import com.zaldelor.steward.util.LocationUtils;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * GPS 上报服务（首页启动并绑定）：定位一次，把工作人员的位置报给服务器（uploadLocation），
 * 隔 REPORT_INTERVAL 再定位、再上报，直到服务销毁。定位失败也按同样的间隔重试。
 */
public class GpsUpdateService extends Service {
    private static final String TAG = "GpsUpdateService";
    /** 两次定位上报的间隔（毫秒） */
    static final long REPORT_INTERVAL = 60 * 1000;

    private final GPSServiceBinder mBinder = new GPSServiceBinder();
    /**
     * A Handler built without arguments uses the looper of the thread that creates the service,
     * which is the main thread, so mLocateTask runs there.
     */
    private final Handler mHandler = new Handler();
    private LocationUtils mLocationUtils;

    private final Runnable mLocateTask = new Runnable() {
        @Override
        public void run() {
            mLocationUtils.startLocation();
        }
    };

    private final OnLocationListener mOnLocationListener = new OnLocationListener() {
        @Override
        public void OnLocationSucceed(AMapLocation amapLocation) {
            // The report goes out first and the next locate is scheduled at once, so the loop does
            // not wait for the upload to finish.
            report(amapLocation);
            mHandler.postDelayed(mLocateTask, REPORT_INTERVAL);
        }

        @Override
        public void OnLocationFailure(String errorInfo) {
            CJLog.i(TAG + " " + errorInfo);
            // Retrying after a failure keeps the loop alive; without this post, one failed locate
            // would end all later reports.
            mHandler.postDelayed(mLocateTask, REPORT_INTERVAL);
        }
    };

    /** 首页绑定时拿到的 Binder */
    public class GPSServiceBinder extends Binder {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationUtils = new LocationUtils(this, mOnLocationListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A queued locate is dropped first, so a repeated start runs one locate now instead of
        // leaving another delayed run that would later start a second loop.
        mHandler.removeCallbacks(mLocateTask);
        mLocationUtils.startLocation();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and so restarts the loop.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // The task is removed before the helper is destroyed, so a queued run cannot call
        // startLocation on a destroyed helper.
        mHandler.removeCallbacks(mLocateTask);
        mLocationUtils.destroyLocation();
        RxManager.getInstance().clear(TAG);
        super.onDestroy();
    }

    /** 把一次定位报给服务器；失败只记日志，下次定位再报 */
    void report(AMapLocation location) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", SaveParamets.getToken());
        map.put("longitude", String.valueOf(location.getLongitude()));
        map.put("latitude", String.valueOf(location.getLatitude()));
        map.put("address", location.getAddress());
        // The upload runs on the io scheduler and the callback is delivered on the main thread;
        // the callback carries TAG, the same tag that onDestroy clears in RxManager.
        ApiClient.retrofit().create(ApiStores.class).uploadLocation(Constant.createParameter(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<HttpBean>(TAG) {
                    @Override
                    public void onSuccess(HttpBean model) {
                        // A reply with any code other than 200 counts as a rejected report and is
                        // only logged.
                        if (model.getHttpCode() != 200) {
                            CJLog.i(TAG + " " + model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        CJLog.i(TAG + " " + msg);
                    }
                });
    }
}
