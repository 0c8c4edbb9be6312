/*
 * Callbacks, fonts, sizes and code settings are ignored; only text content is recorded.
 */
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * 替身（商米内置打印服务 IWoyouService）：这里没有打印机。Stub 就是一台“打印机”，
 * 把打印内容按纸面顺序记成文字（二维码、条码记成 [二维码:内容]、[条码:内容]），测试用 takePrinted 读回。
 */
public interface IWoyouService {

    /** 对齐方式：0 左，1 居中，2 右 */
    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void printTextWithFont(String text, String typeface, float fontSize, ICallback callback) throws RemoteException;

    void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) throws RemoteException;

    void printBarCode(String data, int symbology, int height, int width, int textPosition, ICallback callback) throws RemoteException;

    /** 走纸 lines 行 */
    void lineWrap(int lines, ICallback callback) throws RemoteException;

    /** 一行分列打印：各列宽度（字符数）与对齐（0 左，1 居中，2 右） */
    void printColumnsText(String[] texts, int[] widths, int[] aligns, ICallback callback) throws RemoteException;

    /** 打印服务：记录打印内容 */
    class Stub extends Binder implements IWoyouService {
        private static final StringBuilder PAPER = new StringBuilder();

        /** 绑定服务得到的 binder 转成服务接口 */
        public static IWoyouService asInterface(IBinder obj) {
            // A binder that is not already an IWoyouService gives null here, whereas an
            // AIDL-generated asInterface wraps a remote binder in a proxy.
            return obj instanceof IWoyouService ? (IWoyouService) obj : null;
        }

        /** 取走目前打印出的全部文字（之后记录清空） */
        public static String takePrinted() {
            synchronized (PAPER) {
                String printed = PAPER.toString();
                PAPER.setLength(0);
                return printed;
            }
        }

        private static void print(String text) {
            synchronized (PAPER) {
                PAPER.append(text);
            }
        }

        /**
         * Alignment is dropped here, unlike the printer, which applies it to later lines.
         */
        @Override
        public void setAlignment(int alignment, ICallback callback) {
        }

        @Override
        public void printTextWithFont(String text, String typeface, float fontSize, ICallback callback) {
            print(text);
        }

        @Override
        public void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) {
            print("[二维码:" + data + "]\n");
        }

        @Override
        public void printBarCode(String data, int symbology, int height, int width, int textPosition, ICallback callback) {
            print("[条码:" + data + "]\n");
        }

        @Override
        public void lineWrap(int lines, ICallback callback) {
            for (int i = 0; i < lines; i++) {
                print("\n");
            }
        }

        @Override
        public void printColumnsText(String[] texts, int[] widths, int[] aligns, ICallback callback) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < texts.length; i++) {
                String text = texts[i];
                int pad = Math.max(0, widths[i] - text.length());
                int left = aligns[i] == 2 ? pad : (aligns[i] == 1 ? pad / 2 : 0);
                line.append(spaces(left)).append(text).append(spaces(pad - left));
            }
            print(line.toString().replaceAll("\\s+$", "") + "\n");
        }

        private static String spaces(int n) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < n; i++) {
                s.append(' ');
            }
            return s.toString();
        }
    }
}
