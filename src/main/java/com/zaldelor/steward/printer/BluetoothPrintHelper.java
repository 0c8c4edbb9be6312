/*
 * Prints a store intake receipt on a paired Bluetooth printer through zpBluetoothPrinter.
 * receiptReceipt gets a bonded device address from ListBluetoothDevice and parses the optional
 * price-description JSON. It then calls getHeight to size the page, and draws text, a QR code and
 * dashed separators row by row before printing. Each row's y coordinate comes from addaddheight,
 * which advances the static height cursor; getHeight walks the receipt sections on that same
 * cursor, so drawing resets it first. Because the address and the cursor are static, two prints
 * must not run at the same time.
 */
package com.zaldelor.steward.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.util.Utils;

import java.util.List;
import java.util.Set;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class BluetoothPrintHelper {
    /**
     * Bonded device address stored by ListBluetoothDevice; it is cleared at the start of each
     * print.
     */
    private static String mBDAddress;
    /**
     * Running y cursor shared by getHeight and the drawing code, changed only through addaddheight
     * (or a direct reset to 0).
     */
    private static int height = 0;
    private static int addheight = 30;
    /**
     * X position of the right-hand column; values drawn with addaddheight(0) share the row of the
     * left text just drawn.
     */
    private static int leftX = 330;

    /**
     * 商户入库
     */
    public static void receiptReceipt(FragmentActivity _mActivity, final ReceiptBean printInfo) {
        mBDAddress = "";
        boolean BDisEnable = ListBluetoothDevice(_mActivity);
        // ListBluetoothDevice sets the address only when it returns true, so both conditions hold
        // together and printing goes on only when a bonded device was found.
        if (!BDisEnable && CheckUtils.isEmpty(mBDAddress)) {
            T.show("该设备未连接蓝牙打印机");
        } else {
            // Declared outside the try so the catch can disconnect a created printer; a JSON parse
            // failure happens before creation and leaves it null.
            zpBluetoothPrinter zpSDK = null;
            try {
                List<StringBean> mClothlist = null;
                // The cloth list stays null without a price description; it is printed only as a
                // fallback when the order has no product list.
                if (!CheckUtils.isEmpty(printInfo.getProPriceDesc())) {
                    Gson mGson = new Gson();
                    mClothlist = mGson.fromJson(printInfo.getProPriceDesc(), new TypeToken<List<StringBean>>() {
                    }.getType());
                }
                zpSDK = new zpBluetoothPrinter(Utils.getContext());
                //连接蓝牙打印机:地址
                zpSDK.connect(mBDAddress);
                //设置打印页面的尺寸
                int PageHeight = getHeight(printInfo, mClothlist);
                // The page is 850 wide and as tall as getHeight reports, so the height must be
                // computed before any drawing moves the shared cursor.
                zpSDK.pageSetup(850, PageHeight);

                // getHeight left the cursor at the content total, so drawing restarts from the
                // top.
                height = 0;
                String storeName = printInfo.getStoreName();
                if (!CheckUtils.isEmpty(storeName)) {
                    zpSDK.drawText(190, addaddheight(addheight), printInfo.getStoreName(), 4, 0, 0, false, false);
                }
                // The order number sits 60 below the store name, or 30 from the top without one;
                // its QR code follows 50 lower.
                zpSDK.drawText(210, CheckUtils.isEmpty(storeName) ? addaddheight(addheight) : addaddheight(60), printInfo.getOrderNo(), 2, 0, 0, false, false);
                zpSDK.drawQrCode(210, addaddheight(50), printInfo.getOrderNo(), 0, 3, 10);

                List<ReceiptBean.OrderProductListBean> mProductList = printInfo.getOrderProductList();
                /*订单时间*/
                if (!CheckUtils.isEmpty(printInfo.getRecoredTime())) {
                    String storagtext = "入库：" + MyDateUtils.formatDateCustom(printInfo.getRecoredTime(), "MM-dd HH:mm:ss");
                    String cloCount = printInfo.getClothCnt() + printInfo.getAnnexCnt();
                    // The time row sits 180 below the QR code's position, leaving room for the
                    // code image; the count is drawn on the same row at the right column.
                    zpSDK.drawText(2, addaddheight(180), storagtext, 2, 0, 0, false, false);
                    zpSDK.drawText(leftX, addaddheight(0), cloCount, 2, 0, 0, false, false);
                }
                // The separator goes 150 below the QR code when there is no intake time, otherwise
                // 30 below the time row.
                zpSDK.drawText(2, CheckUtils.isEmpty(printInfo.getRecoredTime()) ? addaddheight(150) : addaddheight(30), "-----------------------------------------------", 2, 0, 0, false, false);
                if (!CheckUtils.isEmpty(mProductList)) {
                    zpSDK.drawText(2, addaddheight(30), "入库衣物清单：", 2, 0, 0, false, false);
                    Gson mGson1 = new Gson();
                /*归属商品集合*/
                    for (int j = 0; j < mProductList.size(); j++) {
                        ReceiptBean.OrderProductListBean orderProductListBean = mProductList.get(j);
                        String productName = orderProductListBean.getProductName() + " " + orderProductListBean.getScanCode();
                        // Each product uses two rows: name with scan code, then service amount and
                        // discount percent on the left with the subtotal on the right of the same
                        // row.
                        zpSDK.drawText(2, addaddheight(addheight), productName, 2, 0, 0, false, false);
                        String[] piceText = new String[]{"￥" + CheckUtils.isEmptyNumber(orderProductListBean.getServiceAmt()) + "*" + orderProductListBean.getDiscount() + "%",
                                "￥" + CheckUtils.isEmptyNumber(orderProductListBean.getSubtotal())};
                        zpSDK.drawText(2, addaddheight(addheight), piceText[0], 2, 0, 0, false, false);
                        zpSDK.drawText(leftX, addaddheight(0), piceText[1], 2, 0, 0, false, false);
                    }
                }
                // Sum of the cloth-list line totals, starting at "0.00"; it stays "0.00" when the
                // cloth section is skipped.
                String orderTotalAmount = "0.00";
                // Printed only when the product list is empty, so at most one of the two item
                // sections appears.
                if (!CheckUtils.isEmpty(mClothlist) && CheckUtils.isEmpty(mProductList)) {
                    zpSDK.drawText(2, addaddheight(addheight), "下单衣物清单：", 2, 0, 0, false, false);
                    /*未归属商品集合，直接得到商品清单*/
                    for (StringBean stringBean : mClothlist) {
                        String productName = stringBean.getName();
                        // A discount of 0 or 100 leaves this marker empty, which selects the
                        // undiscounted total below.
                        String cloDiscount = stringBean.getDiscount() != 0 && stringBean.getDiscount() != 100 ? "*" + stringBean.getDiscount() + "%" : "";
                        String unitPrice = CheckUtils.isEmptyNumber(stringBean.getPrice());
                        String cnts = stringBean.getCnts();
                        String totalAmount = "";
                        //得到折扣后总价；
                        if (!CheckUtils.isEmpty(cloDiscount)) {
                            totalAmount = DecimalUtil.multiply(cnts, DecimalUtil.multiply(unitPrice, CheckUtils.isEmptyNumber(stringBean.getDiscount())));
                        } else {
                            totalAmount = DecimalUtil.multiply(cnts, unitPrice);
                        }
                        orderTotalAmount = DecimalUtil.add(orderTotalAmount, totalAmount);
                        String[] piceText = new String[]{"￥" + unitPrice, "￥" + totalAmount};
                        String striscount = "*" + (stringBean.getDiscount() == 0 ? 100 : stringBean.getDiscount()) + "%";
                        zpSDK.drawText(2, addaddheight(addheight), productName + piceText[0] + striscount, 2, 0, 0, false, false);
                        // Uses the cursor without advancing it, so the line total shares the row
                        // just drawn, 100 units right of the usual right column.
                        zpSDK.drawText(leftX + 100, height, piceText[1], 2, 0, 0, false, false);
                    }
                }
                if (!CheckUtils.isEmpty(mProductList) || !CheckUtils.isEmpty(mClothlist)) {
                    cutoffs(zpSDK);
                }
                //衣物金额
                String cloTotalAmount = CheckUtils.isNull(printInfo.getValuationPrice()) && !CheckUtils.isEmptyInterExist(printInfo.getOrderPrice()) && CheckUtils.isNull(printInfo.getModifyPrice()) ? orderTotalAmount : (!CheckUtils.isNull(printInfo.getValuationPrice()) ? CheckUtils.isEmptyNumber(printInfo.getValuationPrice()) : CheckUtils.isEmptyNumber(!CheckUtils.isNull(printInfo.getOrderPrice()) && printInfo.getOrderPrice() != 0 ? printInfo.getOrderPrice() : (!CheckUtils.isNull(printInfo.getModifyPrice()) ? printInfo.getModifyPrice() : 0)));//如果以上三个都为空，取未归属物品的所有总价，否则取优先级高的
                zpSDK.drawText(leftX, addaddheight(addheight), "衣物总额：" + cloTotalAmount, 2, 0, 0, false, false);
                // Each optional row below is counted in getHeight under the same condition, so
                // adding or removing a row here needs the same change there.
                if (printInfo.getCouponAmt() != 0) {
                    zpSDK.drawText(leftX, addaddheight(addheight), "优惠券：" + CheckUtils.isEmptyNumber(printInfo.getCouponAmt()), 2, 0, 0, false, false);
                }
                if (printInfo.getIsModifyPrice()) {
                    zpSDK.drawText(leftX, addaddheight(addheight), "修改金额：" + CheckUtils.isEmptyNumber(printInfo.getModifyPrice()), 2, 0, 0, false, false);
                }
                //取送费
                int takesEndFee = printInfo.getSendCarriage() + printInfo.getTakeCarriage();
                // Pick-up and delivery fees are summed as ints; the row is skipped when the sum is
                // 0.
                if (takesEndFee != 0) {
                    zpSDK.drawText(leftX, addaddheight(addheight), "取送费：" + CheckUtils.isEmptyNumber(takesEndFee), 2, 0, 0, false, false);
                }
                if (printInfo.getPayStatus()) {
                    //已付金额
                    zpSDK.drawText(leftX, addaddheight(addheight), "已付金额：" + CheckUtils.isEmptyNumber(printInfo.getPaidPrice()), 2, 0, 0, false, false);
                }
                zpSDK.drawText(leftX, addaddheight(addheight), "付款状态：" + printInfo.getPayStatusText(), 2, 0, 0, false, false);
                /**分割*/
                cutoffs(zpSDK);
                if (!CheckUtils.isEmpty(printInfo.getUserRemark())) {
                    zpSDK.drawText(2, addaddheight(addheight), "客户备注：" + printInfo.getUserRemark(), 2, 0, 0, false, false);
                } else {
                    zpSDK.drawText(2, addaddheight(addheight), "客户备注：无", 2, 0, 0, false, false);
                }
                cutoffs(zpSDK);
                // Produces phone, two spaces and name; phone alone; two spaces and name alone; or
                // empty when both are missing.
                String userName = "";
                if (!CheckUtils.isEmpty(printInfo.getUserName())) {
                    userName = "  " + printInfo.getUserName();
                }
                if (!CheckUtils.isEmpty(printInfo.getUserPhone())) {
                    userName = printInfo.getUserPhone() + userName;
                }
                zpSDK.drawText(2, addaddheight(addheight), "客户：" + userName, 2, 0, 0, false, false);
                zpSDK.drawText(2, addaddheight(addheight), "卡号：" + printInfo.getUserCardNo(), 2, 0, 0, false, false);
                // A true discount type prints the multiple-discount label instead of a single
                // percentage.
                String discount = printInfo.getDiscountType() ? "多折扣" : printInfo.getDiscount() + "%";
                zpSDK.drawText(2, addaddheight(addheight), "折扣：" + discount + "  余额：￥" + CheckUtils.isEmptyNumber(printInfo.getUserBalance()), 2, 0, 0, false, false);
                if (!CheckUtils.isEmpty(printInfo.getTakeAddress()))
                    zpSDK.drawText(2, addaddheight(addheight), printInfo.getTakeAddress(), 2, 0, 0, false, false);//会员地址
                cutoffs(zpSDK);
                if (!CheckUtils.isEmpty(printInfo.getWxCode()))
                    zpSDK.drawText(2, addaddheight(addheight), "微信号：" + printInfo.getWxCode(), 2, 0, 0, false, false);//微信号
                if (!CheckUtils.isEmpty(printInfo.getServiceTel()))
                    zpSDK.drawText(2, addaddheight(addheight), "客服电话：" + printInfo.getServiceTel(), 2, 0, 0, false, false);//客服电话
                zpSDK.drawText(2, addaddheight(addheight), "打印时间：" + MyDateUtils.getDateTime(), 2, 0, 0, false, false);
                zpSDK.print(0, 0);
                zpSDK.disconnect();
            } catch (Exception e) {
                // A failing disconnect is ignored so the error toast still shows.
                if (zpSDK != null) {
                    try {
                        zpSDK.disconnect();
                    } catch (Exception ignored) {
                    }
                }
                T.show("打印出错");
            }
        }
    }

    /**
     * Returns false when the device has no Bluetooth adapter or no bonded device; otherwise stores
     * a bonded address in mBDAddress and returns true.
     */
    public static boolean ListBluetoothDevice(FragmentActivity _mActivity) {
        // 初始化本机蓝牙功能
        BluetoothAdapter myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // 本机不支持蓝牙时返回 false
        if (myBluetoothAdapter == null) {
            return false;

        } else {
            //判断设备是否开启了蓝牙功能
            if (!myBluetoothAdapter.isEnabled()) {
                // The enable request uses request code 2, but the method does not wait for its
                // result and reads bonded devices right away.
                Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                _mActivity.startActivityForResult(btIntent, 2);
            }
            // 得到配对的蓝牙适配器device集
            Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();
            // 取最后一个配对设备的地址
            if (pairedDevices.size() != 0) {
                // Each pass overwrites the address, so with several bonded devices the last one in
                // set iteration order wins.
                for (BluetoothDevice device : pairedDevices) {
                    mBDAddress = device.getAddress();
                }
                return true;
            } else {
                return false;
            }

        }
    }


    /**
     * Replays the receipt sections on the shared cursor, with conditions following the drawing
     * code, then adds a fixed 260. Example: with no store name, intake time, items, optional
     * amounts, address, WeChat ID or service phone, the cursor reaches 410 and the method returns
     * 670. It leaves height at the content total, so the caller must reset it.
     */
    public static int getHeight(ReceiptBean printInfo, List<StringBean> mClothlist) {
        height = 0;
        String storeName = printInfo.getStoreName();
        if (!CheckUtils.isEmpty(storeName)) {
            addaddheight(addheight);
        }
        addaddheight(addheight);

        addaddheight(50);

        List<ReceiptBean.OrderProductListBean> mProductList = printInfo.getOrderProductList();
        if (!CheckUtils.isEmpty(printInfo.getProPriceDesc())) {
        }
        /*订单时间*/
        if (!CheckUtils.isEmpty(printInfo.getRecoredTime())) {
            addaddheight(150);
        } else {
            addaddheight(30);
        }
        if (!CheckUtils.isEmpty(mProductList)) {
            addaddheight(30);
            // Each product reserves two rows of 30, matching its two drawn rows.
            for (int j = 0; j < mProductList.size(); j++) {
                addaddheight(addheight);
                addaddheight(addheight);
            }
        }
        if (!CheckUtils.isEmpty(mClothlist) && CheckUtils.isEmpty(mProductList)) {
            for (StringBean stringBean : mClothlist) {
                addaddheight(addheight);
                addaddheight(addheight);
            }
        }
        addaddheight(addheight);
        if (printInfo.getCouponAmt() != 0) {
            addaddheight(addheight);
        }
        if (printInfo.getIsModifyPrice()) {
            addaddheight(addheight);
        }
        int takesEndFee = printInfo.getSendCarriage() + printInfo.getTakeCarriage();
        if (takesEndFee != 0) {
            addaddheight(addheight);
        }
        if (printInfo.getPayStatus()) {
            addaddheight(addheight);
        }
        addaddheight(addheight);
        addaddheight(addheight);
        // Both branches add one row because the remark row is printed either with its text or with
        // a placeholder.
        if (!CheckUtils.isEmpty(printInfo.getUserRemark())) {
            addaddheight(addheight);
        } else {
            addaddheight(addheight);
        }
        addaddheight(addheight);
        String userName = "";
        if (!CheckUtils.isEmpty(printInfo.getUserName())) {
            userName = "  " + printInfo.getUserName();
        }
        if (!CheckUtils.isEmpty(printInfo.getUserPhone())) {
            userName = printInfo.getUserPhone() + userName;
        }
        addaddheight(addheight);
        addaddheight(addheight);
        String discount = printInfo.getDiscountType() ? "多折扣" : printInfo.getDiscount() + "%";
        addaddheight(addheight);
        if (!CheckUtils.isEmpty(printInfo.getTakeAddress()))
            addaddheight(addheight);
        addaddheight(addheight);
        if (!CheckUtils.isEmpty(printInfo.getWxCode()))
            addaddheight(addheight);
        if (!CheckUtils.isEmpty(printInfo.getServiceTel()))
            addaddheight(addheight);
        addaddheight(addheight);
        int pageHeight = height + 130 + 130;
        return pageHeight;
    }

    public static void cutoffs(zpBluetoothPrinter zpSDK) {
        zpSDK.drawText(2, addaddheight(30), "-----------------------------------------------", 2, 0, 0, false, false);
    }


    /**
     * The parameter hides the static field of the same name; the step is added to height and the
     * new value is returned as a y coordinate. Example: from 110, addaddheight(30) returns 140,
     * and a following addaddheight(0) returns 140 again, putting the next text on the same row.
     */
    public static int addaddheight(int addheight) {
        return height += addheight;
    }
}
