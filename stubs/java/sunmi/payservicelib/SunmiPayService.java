/*
 * Here onServiceConnected runs at once, inside connectPayService; this class never calls
 * onServiceDisconnected.
 */
package sunmi.payservicelib;

import android.content.Context;

import com.sunmi.payservice.hardware.aidl.HardwareOpt;

/**
 * 替身（商米支付服务 SDK 的 SunmiPayService）：连接总是立即成功，交出读卡器 HardwareOpt。
 */
public class SunmiPayService {
    private static final SunmiPayService INSTANCE = new SunmiPayService();

    /** 读卡硬件接口，连接成功后可用 */
    public HardwareOpt mHardwareOpt;

    private SunmiPayService() {
    }

    public static SunmiPayService getInstance() {
        return INSTANCE;
    }

    /** 连接支付服务，成功后回调 onServiceConnected */
    public void connectPayService(Context context, ConnCallback callback) {
        mHardwareOpt = new HardwareOpt();
        callback.onServiceConnected();
    }

    /** 断开支付服务 */
    public void unbindPayService(Context context) {
        mHardwareOpt = null;
    }

    public interface ConnCallback {
        void onServiceConnected();

        void onServiceDisconnected();
    }
}
