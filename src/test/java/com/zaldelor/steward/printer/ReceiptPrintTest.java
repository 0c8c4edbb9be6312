/*
 * Prints one parsed receipt through PrintMiuiHelper and BluetoothPrintHelper and checks the
 * captured text. Output is read with the static takePrinted on IWoyouService.Stub and on
 * zpBluetoothPrinter, called once before printing to clear earlier output and once after to fetch
 * it. The bluetooth tests set up the default adapter through Robolectric shadows, with one bonded
 * device or with none.
 */
package com.zaldelor.steward.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.zaldelor.steward.bean.ReceiptBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import woyou.aidlservice.jiuiv5.IWoyouService;
import zpSDK.zpSDK.zpBluetoothPrinter;

/** A stock-in receipt with two clothing items prints through each printer helper. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPrintTest {

    /** The receipt as the server answers it (amounts in fen); loadReceipt hands it to the helpers. */
    private static final String RECEIPT_JSON = "{\"httpCode\":200,\"storeName\":\"中山路店\",\"orderNo\":\"XD2024010500017\","
            + "\"recoredTime\":\"1704421230000\",\"clothCnt\":\"衣物2件\",\"annexCnt\":\"附件0件\",\"productCnt\":2,"
            + "\"orderProductList\":["
            + "{\"productName\":\"衬衫\",\"scanCode\":\"200101\",\"serviceAmt\":1500,\"discount\":100,\"subtotal\":1500,"
            + "\"colorDesc\":\"[{\\\"name\\\":\\\"白色\\\"}]\"},"
            + "{\"productName\":\"羽绒服\",\"scanCode\":\"200102\",\"serviceAmt\":5000,\"discount\":80,\"subtotal\":4000,"
            + "\"flawDesc\":\"[{\\\"name\\\":\\\"污渍\\\"}]\"}],"
            + "\"orderPrice\":5500,\"couponAmt\":0,\"sendCarriage\":500,\"takeCarriage\":0,\"payStatus\":true,"
            + "\"paidPrice\":6000,\"payStatusText\":\"已支付\",\"userName\":\"王芳\",\"userPhone\":\"13900000011\","
            + "\"userCardNo\":\"VIP0011\",\"discount\":100,\"userBalance\":12000}";

    /**
     * Parsed with plain Gson into the bean the helpers take; amounts stay in fen until the helpers
     * format them.
     */
    private final ReceiptBean receipt = new Gson().fromJson(RECEIPT_JSON, ReceiptBean.class);

    @Test
    public void builtInPrinterPrintsOrderItemsAndAmounts() {
        // This first call throws away anything left from earlier prints, so paper holds only this
        // receipt.
        IWoyouService.Stub.takePrinted();
        PrintMiuiHelper.receiptReceipt(new IWoyouService.Stub(), receipt);
        String paper = IWoyouService.Stub.takePrinted();

        assertTrue(paper, paper.contains("[二维码:XD2024010500017]"));
        assertTrue(paper, paper.contains("衬衫 200101\n"));
        assertTrue(paper, paper.contains("羽绒服 200102\n"));
        // The regex allows any run of spaces between the two prices: serviceAmt 5000 with discount
        // 80 prints as ￥50.00*80%, then subtotal 4000 as ￥40.00.
        assertTrue(paper, paper.matches("(?s).*￥50\\.00\\*80% +￥40\\.00\n.*"));
        // colorDesc and flawDesc are JSON arrays held as strings; only the name of each entry is
        // printed.
        assertTrue(paper, paper.contains("白色\n"));
        assertTrue(paper, paper.contains("污渍\n"));
        // Totals divide fen by 100: orderPrice 5500 is 55.00, sendCarriage 500 with takeCarriage 0
        // is 5.00, and paidPrice 6000 is 60.00.
        assertTrue(paper, paper.contains("衣物总额：55.00\n"));
        assertTrue(paper, paper.contains("取送费：5.00\n"));
        assertTrue(paper, paper.contains("已付金额：60.00\n"));
        assertTrue(paper, paper.contains("客户：13900000011  王芳\n"));
    }

    @Test
    public void bluetoothPrinterPrintsOrderItemsAndAmounts() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // One bonded device gives the helper a printer to print to; the last test leaves the
        // bonded set empty.
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice("00:11:22:33:44:55")));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        zpBluetoothPrinter.takePrinted();
        BluetoothPrintHelper.receiptReceipt(activity, receipt);
        String paper = zpBluetoothPrinter.takePrinted();

        // On this printer the order number line comes right before its QR code.
        assertTrue(paper, paper.contains("XD2024010500017\n[二维码:XD2024010500017]"));
        // Here exactly two spaces separate the prices, and discount 100 prints as 100% with an
        // unchanged ￥15.00.
        assertTrue(paper, paper.contains("衬衫 200101\n￥15.00*100%  ￥15.00"));
        assertTrue(paper, paper.contains("羽绒服 200102\n￥50.00*80%  ￥40.00"));
        assertTrue(paper, paper.contains("衣物总额：55.00"));
        assertTrue(paper, paper.contains("取送费：5.00"));
        assertTrue(paper, paper.contains("已付金额：60.00"));
    }

    @Test
    public void bluetoothWithoutPairedPrinterPrintsNothing() {
        // Bluetooth is on but no device is bonded.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        zpBluetoothPrinter.takePrinted();
        BluetoothPrintHelper.receiptReceipt(activity, receipt);

        assertTrue(zpBluetoothPrinter.takePrinted().isEmpty());
        // Instead of printing, the helper shows a toast saying no bluetooth printer is connected.
        assertEquals("该设备未连接蓝牙打印机", ShadowToast.getTextOfLatestToast());
    }
}
