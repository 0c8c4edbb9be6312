/*
 * Sends one payment receipt, line by line, to an IWoyouService printer. The receipt begins with a
 * centred header of store name, order number, QR code and barcode. Next come an optional intake
 * time, then either the scanned item list or, when that is empty, an ordered-item list parsed from
 * JSON whose computed totals can feed the clothes total. The money, payment, remark, customer and
 * contact lines follow. Alignment is set once before each section rather than per line, and
 * cutoffs supplies the separator printed between sections.
 */
package com.zaldelor.steward.printer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.ReceiptBean.OrderProductListBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.util.MyDateUtils;

import java.util.List;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrintMiuiHelper {
    /**
     * Alignment codes passed to service.setAlignment; the receipt switches between them section by
     * section.
     */
    public static final int ALIGMENT_RIGHT = 0;  //靠右
    public static final int ALIGMENT_CENTER = 1;  //居中
    public static final int ALIGMENT_LEFT = 2; //靠左

    /**
     * 正常付款小票打印
     */
    public static void receiptReceipt(IWoyouService service, ReceiptBean printInfo) {
        // All printing sits in one try block, so an exception from a service call or from JSON
        // parsing stops the receipt at that point, leaves what was already sent on paper, and is
        // only logged, never rethrown to the caller.
        try {
            service.setAlignment(ALIGMENT_CENTER, null); //居中打印
            if (!CheckUtils.isEmpty(printInfo.getStoreName())) {
                // The store name uses size 40, larger than the size 25 used for every other text
                // line, and is skipped when empty.
                service.printTextWithFont(printInfo.getStoreName() + "\n", null, 40, null);
            }
            //打印订单号
            //打印二维码
            /**
             (1).qrcode:二维码数据内容
             (2).moduleSize:二维码块大小 (1-16)
             (3).errorLevel:纠错等级 (0-3)
             */
            service.printTextWithFont(printInfo.getOrderNo() + "\n" + "\n", null, 25, null);
            // The QR code encodes the same order number printed just above, with module size 5 and
            // error level 2 as described in the comment above.
            service.printQRCode(printInfo.getOrderNo(), 5, 2, null);

            /**
             (1).String data:条形码数据内容 (2).int symbology:条码类型 (3).int height:条码高度 (4).int width:条码块宽度
             (5).int textPos:条码文字位置 (0-不打印文字, 1-文字在条码上方, 2-文字在条码下方, 3-条码上下方均打印)
             (6).ICallback callback: 结果回调
             */
            service.printBarCode(printInfo.getOrderNo(), 7, 115, 2, 0, null);

            // Blank line to separate the barcode from the following text.
            service.printTextWithFont("\n", null, 25, null);

            List<OrderProductListBean> mProductList = printInfo.getOrderProductList();
            List<StringBean> mClothlist = null;
            // proPriceDesc is a JSON array of StringBean parsed once here; mClothlist stays null
            // when the field is empty, and it is printed only later, when there are no scanned
            // products.
            if (!CheckUtils.isEmpty(printInfo.getProPriceDesc())) {
                Gson mGson = new Gson();
                mClothlist = mGson.fromJson(printInfo.getProPriceDesc(), new TypeToken<List<StringBean>>() {
                }.getType());
            }
            //入库时间
            if (!CheckUtils.isEmpty(printInfo.getRecoredTime())) {
                // One blank line, then the intake time formatted as month-day and time; the next
                // printed line is cloCount.
                service.lineWrap(1, null);
                String[] storagtext = {"入库：" + MyDateUtils.formatDateCustom(printInfo.getRecoredTime(), "MM-dd HH:mm:ss"), null};

                String cloCount = printInfo.getClothCnt() + printInfo.getAnnexCnt();
                storagtext[1] = "件数：" + printInfo.getProductCnt() + "件";
                service.printTextWithFont(storagtext[0] + "\n", null, 25, null);
                service.printTextWithFont(cloCount + "\n", null, 25, null);
            }

            // Separator before the item section.
            service.printTextWithFont(cutoffs(), null, 25, null); //截断
            //单品打印
            service.setAlignment(ALIGMENT_RIGHT, null); //靠右
            // Scanned-item path: each product prints a name line, a price row and an optional
            // colour/flaw line.
            if (!CheckUtils.isEmpty(mProductList)) { //入库打印
                service.printTextWithFont("入库衣物清单" + "\n", null, 25, null);
                Gson mGson = new Gson();
                for (int j = 0; j < mProductList.size(); j++) {
                    OrderProductListBean item = mProductList.get(j);
                    String color = "";
                    if (!CheckUtils.isEmpty(item.getColorDesc())) {
                        // colorDesc is a JSON array of StringBean; their names are joined with
                        // "/", so names A, B, C give "A/B/C" and a single name gives no slash.
                        List<StringBean> mColorDesclist = mGson.fromJson(item.getColorDesc(), new TypeToken<List<StringBean>>() {
                        }.getType());
                        StringBuffer mColorBuffer = new StringBuffer();
                        // Every name except the last gets a trailing slash, which avoids a
                        // dangling "/" at the end.
                        for (int i = 0; i < mColorDesclist.size(); i++) {
                            if (i != (mColorDesclist.size() - 1)) {
                                mColorBuffer.append(mColorDesclist.get(i).getName() + "/");
                            } else {
                                mColorBuffer.append(mColorDesclist.get(i).getName());
                            }
                        }
                        color = mColorBuffer.toString();
                    }
                    //瑕疵显示
                    String strflawDesc = "";
                    if (!CheckUtils.isEmpty(item.getFlawDesc())) {
                        // Flaw descriptions are parsed and joined with "/" the same way as
                        // colours.
                        List<StringBean> mflawDesclist = mGson.fromJson(item.getFlawDesc(), new TypeToken<List<StringBean>>() {
                        }.getType());
                        StringBuffer mflawBuffer = new StringBuffer();
                        for (int i = 0; i < mflawDesclist.size(); i++) {
                            if (i != (mflawDesclist.size() - 1)) {
                                mflawBuffer.append(mflawDesclist.get(i).getName() + "/");
                            } else {
                                mflawBuffer.append(mflawDesclist.get(i).getName());
                            }
                        }
                        strflawDesc = mflawBuffer.toString();
                    }
                    // Product name and scan code share one line, separated by a space.
                    String productName = item.getProductName() + " " + item.getScanCode();
                    service.printTextWithFont(productName + "\n", null, 25, null);

                    // Left column is the service amount times the discount percent, e.g.
                    // "￥<amount>*80%"; right column is the subtotal; widths 20 and 10, with
                    // alignment codes 0 and 2 per column.
                    String[] piceText = {"￥" + CheckUtils.isEmptyNumber(item.getServiceAmt()) + "*" + item.getDiscount() + "%", "￥" + CheckUtils.isEmptyNumber(item.getSubtotal())}; //价格及小计
                    int[] widthPice = {20, 10};
                    service.printColumnsText(piceText, widthPice, new int[]{0, 2}, null);
                    // Merging rule: if both exist the result is "colour/flaw"; if only the flaw
                    // exists it is the flaw alone; if only the colour exists it is unchanged; if
                    // neither exists no line is printed.
                    if (!CheckUtils.isEmpty(color) && !CheckUtils.isEmpty(strflawDesc)) {
                        color = color + "/" + strflawDesc;
                    } else if (CheckUtils.isEmpty(color) && !CheckUtils.isEmpty(strflawDesc)) {
                        color = strflawDesc;
                    }
                    if (!color.isEmpty()) {
                        service.printTextWithFont(color + "\n", null, 25, null);
                    }
                }
            }

            /**
             * 打印订单衣物清单
             */
            String orderTotalAmount = "0.00";
            // The ordered-item list prints only when the scanned list is empty, so the two lists
            // never appear together.
            if (!CheckUtils.isEmpty(mClothlist) && CheckUtils.isEmpty(mProductList)) {
                service.printTextWithFont("下单衣物清单:" + "\n", null, 25, null);
                String totalAmount;
                String productName;
                String[] piceText;
                int[] widthPice;
                for (StringBean stringBean : mClothlist) {
                    productName = stringBean.getName();
                    service.printTextWithFont(productName + "\n", null, 25, null);

                    String discount = "";
                    // Discount values 0 and 100 are both treated as no discount and show no "*n%"
                    // suffix.
                    if (stringBean.getDiscount() != 0 && stringBean.getDiscount() != 100) {
                        discount = "*" + stringBean.getDiscount() + "%";
                    }
                    String unitPrice = CheckUtils.isEmptyNumber(stringBean.getPrice());//单价
                    String cnts = stringBean.getCnts();
                    if (!CheckUtils.isEmpty(discount)) {
                        // With a discount, the total is count times unit price times the discount
                        // value as returned by CheckUtils.isEmptyNumber; without one, it is count
                        // times unit price.
                        totalAmount = DecimalUtil.multiply(cnts, DecimalUtil.multiply(unitPrice, CheckUtils.isEmptyNumber(Integer.valueOf(stringBean.getDiscount())))); //总价
                    } else {
                        totalAmount = DecimalUtil.multiply(cnts, unitPrice); //总价
                    }
                    // Running sum starting at "0.00"; it becomes the clothes total below when no
                    // valuation, order or modified price is set.
                    orderTotalAmount = DecimalUtil.add(orderTotalAmount, totalAmount);
                    // Unlike scanned items, the left column shows only the unit price, without the
                    // discount text.
                    piceText = new String[]{"￥" + unitPrice, "￥" + totalAmount}; //价格及小计
                    widthPice = new int[]{20, 10};
                    service.printColumnsText(piceText, widthPice, new int[]{0, 2}, null);
                }
            }
            // One separator closes the item section when either list has content.
            if (!CheckUtils.isEmpty(mProductList) || !CheckUtils.isEmpty(mClothlist)) { //两个之中有一个不为空打印
                service.printTextWithFont(cutoffs(), null, 25, null); //截断
            }
            service.setAlignment(ALIGMENT_LEFT, null);

            //衣物总额
            String cloTotalAmount;
            // The summed list total is used only when valuation price is null, order price counts
            // as empty, and modify price is null; if the list was not printed, it stays "0.00".
            if (CheckUtils.isNull(printInfo.getValuationPrice()) && !CheckUtils.isEmptyInterExist(printInfo.getOrderPrice()) && CheckUtils.isNull(printInfo.getModifyPrice())) {
                cloTotalAmount = orderTotalAmount;
            } else {
                // Otherwise the valuation price wins. Failing that, the order price is used if
                // non-zero, else the modify price, with nulls read as 0. For example, with
                // valuation null, order price 0 and modify price 500, the modify price is
                // formatted.
                if (!CheckUtils.isNull(printInfo.getValuationPrice())) {
                    cloTotalAmount = CheckUtils.isEmptyNumber(printInfo.getValuationPrice());
                } else {
                    int modifyPrice = CheckUtils.isNull(printInfo.getModifyPrice()) ? 0 : printInfo.getModifyPrice();  //默认
                    int orderPrice = CheckUtils.isNull(printInfo.getOrderPrice()) ? 0 : printInfo.getOrderPrice();  //默认
                    cloTotalAmount = CheckUtils.isEmptyNumber(orderPrice != 0 ? printInfo.getOrderPrice() : modifyPrice);
                }

            }
            service.printTextWithFont("衣物总额：" + cloTotalAmount + "\n", null, 25, null);
            // The coupon line appears only for a non-zero coupon amount.
            if (printInfo.getCouponAmt() != 0) {  //是否有优惠
                service.printTextWithFont("优惠卷：" + CheckUtils.isEmptyNumber(printInfo.getCouponAmt()) + "\n", null, 25, null);
            }
            // The modified amount prints only when the modify flag is set, independent of which
            // value chose the clothes total.
            if (printInfo.getIsModifyPrice()) {
                service.printTextWithFont("修改金额：" + CheckUtils.isEmptyNumber(printInfo.getModifyPrice()) + "\n", null, 25, null);
            }
            // Delivery and pickup carriage are added together; for example, 5 + 3 prints one fee
            // line for 8, and a zero sum prints nothing.
            int takesEndFee = printInfo.getSendCarriage() + printInfo.getTakeCarriage();
            if (takesEndFee != 0) {
                service.printTextWithFont("取送费：" + CheckUtils.isEmptyNumber(takesEndFee) + "\n", null, 25, null);
            }

            // The paid amount prints only when the pay-status flag is true, while the status text
            // always prints.
            if (printInfo.getPayStatus()) {
                service.printTextWithFont("已付金额：" + CheckUtils.isEmptyNumber(printInfo.getPaidPrice()) + "\n", null, 25, null);
            }
            service.printTextWithFont("付款状态：" + printInfo.getPayStatusText() + "\n", null, 25, null);


            service.setAlignment(ALIGMENT_RIGHT, null); //靠右
            service.printTextWithFont(cutoffs(), null, 25, null); //截断

            // An empty remark still prints the label followed by "无".
            if (!CheckUtils.isEmpty(printInfo.getUserRemark())) {
                service.printTextWithFont("客户备注：" + printInfo.getUserRemark() + "\n", null, 25, null);
            } else {
                service.printTextWithFont("客户备注：无" + "\n", null, 25, null);
            }
            service.printTextWithFont(cutoffs(), null, 25, null); //截断

            //客户
            String userName = "";
            // Phone goes first, then two spaces and the name. Phone alone prints just the phone,
            // and a name alone keeps its two leading spaces.
            if (!CheckUtils.isEmpty(printInfo.getUserName())) {
                userName += "  " + printInfo.getUserName();
            }
            if (!CheckUtils.isEmpty(printInfo.getUserPhone())) {
                userName = printInfo.getUserPhone() + userName;
            }
            service.printTextWithFont("客户：" + userName + "\n", null, 25, null);
            service.printTextWithFont("卡号：" + printInfo.getUserCardNo() + "\n", null, 25, null);
            //折扣及余额
            String discount;
            // When discountType is true, a fixed multi-discount label replaces the member
            // percentage.
            if (printInfo.getDiscountType()) {//更改折扣类型
                discount = "多折扣";
            } else {
                discount = printInfo.getDiscount() + "%";
            }
            service.printTextWithFont("折扣：" + discount + "  余额：￥" + CheckUtils.isEmptyNumber(printInfo.getUserBalance()) + "\n", null, 25, null);
            //地址信息
            if (!CheckUtils.isEmpty(printInfo.getTakeAddress())) {
                String addressText = printInfo.getTakeAddress();  //地址
                service.printTextWithFont(addressText + "\n", null, 25, null);
            }

            service.printTextWithFont(cutoffs(), null, 25, null); //截断
            // WeChat and service-phone lines are optional and are skipped when empty.
            if (!CheckUtils.isEmpty(printInfo.getWxCode())) {
                service.printTextWithFont("微信号：" + printInfo.getWxCode() + "\n", null, 25, null);
            }
            if (!CheckUtils.isEmpty(printInfo.getServiceTel())) {
                service.printTextWithFont("客服电话：" + printInfo.getServiceTel() + "\n", null, 25, null);
            }
            // The print time is taken at the moment this line is built, not from the order data.
            service.printTextWithFont("打印时间：" + MyDateUtils.getDateTime() + "\n" + "\n", null, 25, null);

            // Five blank lines feed the paper so the last text clears the printer.
            service.lineWrap(5, null); //空5行
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //截断
    public static String cutoffs() {
        // Returns the same underscore run plus a newline on every call and is used for each
        // section separator.
        StringBuffer mStringBuffer = new StringBuffer();
        String cutline = "_____________________________";
        return mStringBuffer.append(cutline).toString() + "\n";
    }

}
