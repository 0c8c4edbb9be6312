/*
 * Settings screen that shows the app version and cache size and offers location lookup, cache
 * clearing, upgrade checks, the website and logout. Cache clearing runs on a worker thread and
 * reports back through handler, which refreshes the size label on the main thread. Logout sends
 * the stored token to the server. When the reply's code is 200, it removes the push alias, clears
 * the login flag and store name, and hands off to ActivityUtils.JumpAgainActivity.
 */
package com.zaldelor.steward.ui.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.tencent.bugly.beta.Beta;
import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.listener.OnLocationListener;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.AppUtils;
import com.zaldelor.steward.util.CacheDataManager;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.LocationUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.util.Utils;
import com.zaldelor.steward.widget.FGToolbar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.set_my_location)
    RelativeLayout setMyLocation;
    @BindView(R.id.setting_verstion)
    TextView       settingVerstion;
    @BindView(R.id.personal_cache)
    TextView       personalCache;
    @BindView(R.id.set_my_cache)
    RelativeLayout setMyCache;
    @BindView(R.id.setting_logout)
    Button         settingLogout;
    /**
     * Created in initData and released in onDestroy; onDestroy assumes initData has already run.
     */
    private LocationUtils mLocationUtils;                           // 实例化工具类


    public static Intent newInstance(Context activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initView() {
        viewTitleBar.setTitleText("设置");
        viewTitleBar.setBackOnText(SettingActivity.this, "我的");
        settingVerstion.setText("V" + AppUtils.getVersionName(this));
        try {
            // The size lookup can throw; if it does, the label keeps its layout text and the
            // screen still opens.
            personalCache.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        mLocationUtils = new LocationUtils(SettingActivity.this, mOnLocationListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationUtils.destroyLocation();
    }


    @OnClick({R.id.set_my_location, R.id.set_my_cache, R.id.set_my_check, R.id.setting_logout, R.id.tongxi_guanwang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_my_location:// 定位
                mLocationUtils.startLocation();
                break;
            case R.id.set_my_cache: // 清除缓存
                // A label of exactly "0MB" means there is nothing to clear, so no thread starts;
                // any other text, such as "1.2MB", launches clearCache.
                if (!getText(personalCache).equals("0MB")) {
                    new Thread(new clearCache()).start();
                }
                break;
            case R.id.set_my_check: // 版本检测
                if(!CheckUtils.isMIUIDevices()) {
                    // Upgrade checks run only when CheckUtils.isMIUIDevices() returns false.
                    Beta.checkUpgrade(false, false);
                }
             break;
            case R.id.tongxi_guanwang: // 官网
                if(!CheckUtils.isMIUIDevices()) {
                    Uri uri = Uri.parse("https://www.laundry-service.example");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.setting_logout:
                logOut();  //  退出
                break;
        }
    }

    class clearCache implements Runnable {

        @Override
        public void run() {
            try {
                // Runs off the main thread, so it touches no views and only signals handler. The
                // message is sent only when the new size text starts with "0"; any exception is
                // swallowed, which leaves the label unchanged.
                CacheDataManager.clearAllCache(SettingActivity.this);
                if (CacheDataManager.getTotalCacheSize(SettingActivity.this).startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Created with no Looper argument while the activity is being constructed, so it uses the main
     * thread's Looper and its handleMessage can update personalCache.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is handled, and that is the only message clearCache sends.
            switch (msg.what) {
                case 0:
                    T.show("清理完成");
                    try {
                        personalCache.setText(CacheDataManager.getTotalCacheSize(getApplicationContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    OnLocationListener mOnLocationListener = new OnLocationListener() {
        @Override
        public void OnLocationSucceed(AMapLocation amapLocation) {
            StringBuffer mStringBuffer = new StringBuffer();
            // Builds the address, a blank line, and then the longitude and latitude, in that
            // order.
            mStringBuffer.append(amapLocation.getAddress() + "\n\n").append("经度 " + amapLocation.getLongitude()).append(" 纬度 ").append(amapLocation.getLatitude());
            T.show(mStringBuffer.toString());
        }

        @Override
        public void OnLocationFailure(String errorInfo) {
            T.show(errorInfo);
        }
    };

    // 退出
    private void logOut() {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        // The token map passes through Constant.createParameter before sending; subscribeOn and
        // observeOn put the call on an IO thread and the callbacks on the main thread.
        apiStores().logout(Constant.createParameter(mHashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<StringBean>(TAG) {
                    @Override
                    public void onSuccess(StringBean model) {
                        // Logout proceeds only when getHttpCode() is 200; any other code keeps the
                        // session and passes the server's message to T.show.
                        if (model.getHttpCode() == 200) {
                            logoutSucceed();
                        } else {
                            T.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog opened at the start of logOut.
                        dismissProgressDialog();
                    }
                });
    }

    public void logoutSucceed() {
        // The alias is removed even when the activity is finishing; only the session reset and the
        // jump are skipped in that case.
        JPushInterface.deleteAlias(Utils.getContext(), 2); // 删除别名
        if (!isFinishing()) {
            loginAgain();
        }
    }


    private void loginAgain() {
        // The login flag and the saved store name are cleared before the jump, so the next screen
        // reads the signed-out state.
        SaveParamets.setLogin(false);
        SaveParamets.saveStoreName("");
        ActivityUtils.JumpAgainActivity(this);
    }
}
