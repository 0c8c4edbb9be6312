package com.sunmi.payservice.hardware.aidl;

import android.os.RemoteException;

import com.sunmi.payservice.hardware.aidl.bean.PayCardInfo;

import java.nio.charset.StandardCharsets;

/**
 * 替身（商米支付服务 SDK 的 HardwareOpt，读卡器）：这里没有读卡硬件。checkCard 记下等待中的回调；
 * 测试或试运行用 presentCard 把一张卡放到读卡器上：回调收到 PayCardInfo，之后 mifareAuth 成功，
 * mifareReadBlock 读出这张卡的卡密（UTF-8 字节，其余补 0）。
 */
public class HardwareOpt {
    private static ReadCardCallback sWaiting;
    private static byte[] sCardBlock;

    /** 开始检测卡（cardType 卡类型，timeout 秒），卡到来时回调 callback */
    public void checkCard(int cardType, ReadCardCallback callback, int timeout) throws RemoteException {
        sWaiting = callback;
    }

    /** M1 卡扇区认证：读卡器上有卡时返回 0 */
    public int mifareAuth(int keyType, int block, byte[] key) throws RemoteException {
        return sCardBlock != null ? 0 : -1;
    }

    /** 读 M1 卡数据块到 out：有卡时返回 0 */
    public int mifareReadBlock(int block, byte[] out) throws RemoteException {
        if (sCardBlock == null) {
            return -1;
        }
        System.arraycopy(sCardBlock, 0, out, 0, Math.min(sCardBlock.length, out.length));
        return 0;
    }

    /**
     * 把卡号为 cardNo、卡密为 secret 的卡放到读卡器上，交给最近一次 checkCard 的回调。
     * 没有页面在等卡时返回 false。
     */
    public static boolean presentCard(String cardNo, String secret) throws RemoteException {
        ReadCardCallback callback = sWaiting;
        sWaiting = null;
        sCardBlock = secret.getBytes(StandardCharsets.UTF_8);
        if (callback == null) {
            return false;
        }
        callback.onCardDetected(new PayCardInfo(cardNo));
        return true;
    }
}
