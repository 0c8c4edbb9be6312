/*
 * Stands in for the printer SDK without a device: connect always returns true, and print turns the
 * page into text lines in a static buffer that takePrinted drains, printing nothing.
 */
package zpSDK.zpSDK;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 替身（芝柯蓝牙打印机 SDK 的 zpBluetoothPrinter）：这里没有蓝牙打印机。画在页面上的文字和二维码
 * 在 print 时按位置（先 y 后 x）排成文字行，同一 y 的用两个空格隔开，二维码记成 [二维码:内容]；
 * 测试用 takePrinted 读回。
 */
public class zpBluetoothPrinter {
    private static final StringBuilder PAPER = new StringBuilder();

    private final List<Item> mPage = new ArrayList<>();

    public zpBluetoothPrinter(Context context) {
    }

    /** 连接给定蓝牙地址的打印机 */
    public boolean connect(String address) {
        return true;
    }

    public void disconnect() {
    }

    /** 开始一页（宽、高，单位点） */
    public void pageSetup(int pageWidth, int pageHeight) {
        mPage.clear();
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
        mPage.add(new Item(x, y, text));
    }

    public void drawQrCode(int x, int y, String text, int rotate, int ver, int lel) {
        mPage.add(new Item(x, y, "[二维码:" + text + "]"));
    }

    /** 打印当前页 */
    public void print(int horizontal, int skip) {
        List<Item> items = new ArrayList<>(mPage);
        Collections.sort(items, (a, b) -> a.y != b.y ? Integer.compare(a.y, b.y) : Integer.compare(a.x, b.x));
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                page.append(items.get(i).y == items.get(i - 1).y ? "  " : "\n");
            }
            page.append(items.get(i).text);
        }
        synchronized (PAPER) {
            PAPER.append(page).append('\n');
        }
        mPage.clear();
    }

    /** 取走目前打印出的全部文字（之后记录清空） */
    public static String takePrinted() {
        synchronized (PAPER) {
            String printed = PAPER.toString();
            PAPER.setLength(0);
            return printed;
        }
    }

    private static class Item {
        final int x;
        final int y;
        final String text;

        Item(int x, int y, String text) {
            this.x = x;
            this.y = y;
            this.text = text;
        }
    }
}
