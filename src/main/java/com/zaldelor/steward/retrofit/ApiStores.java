package com.zaldelor.steward.retrofit;

import com.zaldelor.steward.bean.HttpBean;
import com.zaldelor.steward.bean.AddClothingItem;
import com.zaldelor.steward.bean.BalanceBean;
import com.zaldelor.steward.bean.Coupons;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.bean.StoreBean;
import com.zaldelor.steward.bean.LoginBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.PageBean;
import com.zaldelor.steward.bean.WaitingOrderBean;
import com.zaldelor.steward.bean.CupboardBackOrderBean;
import com.zaldelor.steward.bean.CupboardBoxCntBean;
import com.zaldelor.steward.bean.CupboardInfoBean;
import com.zaldelor.steward.bean.CupboardOpenBean;
import com.zaldelor.steward.bean.CupboardSendBean;
import com.zaldelor.steward.bean.CupboardTakeSendCntBean;
import com.zaldelor.steward.bean.OrderDetailBean;
import com.zaldelor.steward.bean.ProductListBean;
import com.zaldelor.steward.bean.ServiceTimeListBean;
import com.zaldelor.steward.bean.TakeSendPieceBean;
import com.zaldelor.steward.bean.TradeOrderBean;
import com.zaldelor.steward.pesenter.ListAnswer;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 服务器接口：每个接口的路径就是方法名，参数由 Constant.createParameter 生成。
 */
public interface ApiStores {
    /** 账号密码登录 */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginBean> login(@FieldMap Map<String, String> params);

    /** 上传一张照片（表单项 file），应答的 path 为它在服务器上的地址 */
    @Multipart
    @POST("uploadImage")
    Observable<StringBean> uploadImage(@Part("accessToken") RequestBody accessToken, @Part MultipartBody.Part file);

    /** 上报工作人员当前的位置：longitude、latitude、address */
    @FormUrlEncoded
    @POST("uploadLocation")
    Observable<HttpBean> uploadLocation(@FieldMap Map<String, String> params);

    // ---- 弹窗：运单号、标签号 (issue 4) ----
    /** 录订单的运单号：orderId、transNo，type 0 为运单号，3 为工厂运单号 */
    @FormUrlEncoded
    @POST("addTransNo")
    Observable<HttpBean> addTransNo(@FieldMap Map<String, String> params);

    /** 给入库衣物绑定标签号：clothingId、bindCode */
    @FormUrlEncoded
    @POST("bindCode")
    Observable<HttpBean> bindCode(@FieldMap Map<String, String> params);

    // ---- 快递员：接单、揽派送、智能柜 (issue 5) ----

    /** 待接订单的一页：pageNum、pageSize */
    @FormUrlEncoded
    @POST("waitOrder")
    Observable<WaitingOrderBean> waitOrder(@FieldMap Map<String, String> params);

    /** 接单：orderId */
    @FormUrlEncoded
    @POST("receiving")
    Observable<StringBean> receiving(@FieldMap Map<String, String> params);

    /** 取件-未取件的一页：pageNum、pageSize */
    @FormUrlEncoded
    @POST("receiveNoTake")
    Observable<WaitingOrderBean> receiveNoTake(@FieldMap Map<String, String> params);

    /** 取件-已取件未交件的一页：pageNum、pageSize */
    @FormUrlEncoded
    @POST("received")
    Observable<WaitingOrderBean> received(@FieldMap Map<String, String> params);

    /** 送件-未到店取件的一页：pageNum、pageSize */
    @FormUrlEncoded
    @POST("waitTake")
    Observable<WaitingOrderBean> waitTake(@FieldMap Map<String, String> params);

    /** 送件-已取件未送达的一页：pageNum、pageSize */
    @FormUrlEncoded
    @POST("waitSend")
    Observable<WaitingOrderBean> waitSend(@FieldMap Map<String, String> params);

    /** 到店接收待送的衣物：orderId */
    @FormUrlEncoded
    @POST("receivingSend")
    Observable<StringBean> receivingSend(@FieldMap Map<String, String> params);

    /** 整单签收：orderId */
    @FormUrlEncoded
    @POST("signParcel")
    Observable<StringBean> signParcel(@FieldMap Map<String, String> params);

    /** 签收所选衣物：ids（逗号分隔） */
    @FormUrlEncoded
    @POST("productSign")
    Observable<StringBean> productSign(@FieldMap Map<String, String> params);

    /** 快递员手上的全部取送订单的一页：pageNum、pageSize */
    @FormUrlEncoded
    @POST("takeSendAllData")
    Observable<TakeSendPieceBean> takeSendAllData(@FieldMap Map<String, String> params);

    /** 搜索待接订单：searchValue、pageNum、pageSize */
    @FormUrlEncoded
    @POST("queryWaitOrder")
    Observable<TakeSendPieceBean> queryWaitOrder(@FieldMap Map<String, String> params);

    /** 搜索取送订单：searchValue、pageNum、pageSize */
    @FormUrlEncoded
    @POST("queryTakeSendAllData")
    Observable<TakeSendPieceBean> queryTakeSendAllData(@FieldMap Map<String, String> params);

    /** 扫码接收过的订单的一页：pageNum、pageSize */
    @FormUrlEncoded
    @POST("queryReceiverList")
    Observable<TakeSendPieceBean> queryReceiverList(@FieldMap Map<String, String> params);

    /** 扫码接收一单：orderNo */
    @FormUrlEncoded
    @POST("scanReceiverOrder")
    Observable<HttpBean> scanReceiverOrder(@FieldMap Map<String, String> params);

    /** 清空扫码接收的记录 */
    @FormUrlEncoded
    @POST("deleteByReceiverOrder")
    Observable<HttpBean> deleteByReceiverOrder(@FieldMap Map<String, String> params);

    /** 订单详情：orderId */
    @FormUrlEncoded
    @POST("orderDetail")
    Observable<OrderDetailBean> orderDetail(@FieldMap Map<String, String> params);

    /** 订单里的衣物：orderId */
    @FormUrlEncoded
    @POST("orderProductList")
    Observable<ListAnswer<ProductListBean>> orderProductList(@FieldMap Map<String, String> params);

    /** 订单的交易流水：orderId */
    @FormUrlEncoded
    @POST("tradeOrder")
    Observable<ListAnswer<TradeOrderBean.ListBean>> tradeOrder(@FieldMap Map<String, String> params);

    /** 可选的取送时间段：type（1 取件，2 送件） */
    @FormUrlEncoded
    @POST("queryServiceTime")
    Observable<ListAnswer<ServiceTimeListBean>> queryServiceTime(@FieldMap Map<String, String> params);

    /** 改取送时间：orderId、date、timeStart、timeEnd、type（1 取件，2 送件） */
    @FormUrlEncoded
    @POST("updateServiceTime")
    Observable<StringBean> updateServiceTime(@FieldMap Map<String, String> params);

    /** 改取送地址：orderId、addressId、type（1 取件，2 送件） */
    @FormUrlEncoded
    @POST("addressUpdate")
    Observable<StringBean> addressUpdate(@FieldMap Map<String, String> params);

    /** 智能柜信息：cupboardCode */
    @FormUrlEncoded
    @POST("cupboardInfoDetail")
    Observable<CupboardInfoBean> cupboardInfoDetail(@FieldMap Map<String, String> params);

    /** 智能柜的送洗与回柜单数：cupboardCode */
    @FormUrlEncoded
    @POST("queryTakeSendCnt")
    Observable<CupboardTakeSendCntBean> queryTakeSendCnt(@FieldMap Map<String, String> params);

    /** 柜中待送洗的一页：cupboardId、pageNum、pageSize */
    @FormUrlEncoded
    @POST("querySendList")
    Observable<ListAnswer<CupboardSendBean>> querySendList(@FieldMap Map<String, String> params);

    /** 录运单号并打开送洗件所在的箱：id、transNo、cupboardCode */
    @FormUrlEncoded
    @POST("takeOpen")
    Observable<CupboardOpenBean> takeOpen(@FieldMap Map<String, String> params);

    /** 横柜、竖柜的空箱数：cupboardCode */
    @FormUrlEncoded
    @POST("queryEmptyCnt")
    Observable<CupboardBoxCntBean> queryEmptyCnt(@FieldMap Map<String, String> params);

    /** 本柜已回柜订单的一页：cupboardId、pageNum、pageSize */
    @FormUrlEncoded
    @POST("queryBackOrderList")
    Observable<ListAnswer<CupboardBackOrderBean>> queryBackOrderList(@FieldMap Map<String, String> params);

    /** 回柜：为订单开一个空箱，cupboardCode、orderNo、boxType（1 横柜，2 竖柜） */
    @FormUrlEncoded
    @POST("sendOpen")
    Observable<CupboardOpenBean> sendOpen(@FieldMap Map<String, String> params);

    /** 回柜：为已回柜的订单再开一个空箱，cupboardCode、orderNo、boxType */
    @FormUrlEncoded
    @POST("appendOpen")
    Observable<CupboardOpenBean> appendOpen(@FieldMap Map<String, String> params);

    /** 有开箱权限的工作人员打开智能柜的一个箱：cupboardCode、cupboardDoorCode */
    @FormUrlEncoded
    @POST("openBox")
    Observable<CupboardOpenBean> openBox(@FieldMap Map<String, String> params);

    // ---- 收款、入库、小票、衣物照片 (issue 6) ----
    /** 解锁订单（作废未付的收款码）：orderId */
    @FormUrlEncoded
    @POST("unlockOrder")
    Observable<StringBean> unlockOrder(@FieldMap Map<String, String> params);

    /** 收款信息（应收、可用方式）：id，useBalance 为 1 时用会员余额抵扣 */
    @FormUrlEncoded
    @POST("payInfo")
    Observable<OrderInfoBean> payInfo(@FieldMap Map<String, String> params);

    /** 现金收款：orderId、remark、balance（余额抵扣）或 groupCardType、cpnRelId */
    @FormUrlEncoded
    @POST("confirmPay")
    Observable<BalanceBean> confirmPay(@FieldMap Map<String, String> params);

    /** 刷卡收款（经支付机构）：同 confirmPay */
    @FormUrlEncoded
    @POST("unionPay")
    Observable<BalanceBean> unionPay(@FieldMap Map<String, String> params);

    /** 其他方式收款：同 confirmPay */
    @FormUrlEncoded
    @POST("otherPay")
    Observable<BalanceBean> otherPay(@FieldMap Map<String, String> params);

    /** 微信收款码：orderId、balance 或 groupCardType、cpnRelId */
    @FormUrlEncoded
    @POST("wxUnifiedOrder")
    Observable<BalanceBean> wxUnifiedOrder(@FieldMap Map<String, String> params);

    /** 支付宝收款码：同 wxUnifiedOrder */
    @FormUrlEncoded
    @POST("aliUnifiedOrder")
    Observable<BalanceBean> aliUnifiedOrder(@FieldMap Map<String, String> params);

    /** 扫顾客的微信付款码：orderId、authCode、balance 或 groupCardType、cpnRelId */
    @FormUrlEncoded
    @POST("wxMicroPay")
    Observable<StringBean> wxMicroPay(@FieldMap Map<String, String> params);

    /** 扫顾客的支付宝付款码：同 wxMicroPay */
    @FormUrlEncoded
    @POST("aliMicroPay")
    Observable<StringBean> aliMicroPay(@FieldMap Map<String, String> params);

    /** 流水单状态：seq */
    @FormUrlEncoded
    @POST("queryStatusBySeq")
    Observable<BalanceBean> queryStatusBySeq(@FieldMap Map<String, String> params);

    /** 微信充值码：userId、amount（分） */
    @FormUrlEncoded
    @POST("wxRecharge")
    Observable<BalanceBean> wxRecharge(@FieldMap Map<String, String> params);

    /** 支付宝充值码：同 wxRecharge */
    @FormUrlEncoded
    @POST("aliRecharge")
    Observable<BalanceBean> aliRecharge(@FieldMap Map<String, String> params);

    /** 订单顾客的优惠券：orderId */
    @FormUrlEncoded
    @POST("couponList")
    Observable<Coupons> couponList(@FieldMap Map<String, String> params);

    /** 订单用优惠券：orderId、relId */
    @FormUrlEncoded
    @POST("userCouponInfo")
    Observable<StringBean> userCouponInfo(@FieldMap Map<String, String> params);

    /** 订单取消优惠券：orderId */
    @FormUrlEncoded
    @POST("canCouponInfo")
    Observable<StringBean> canCouponInfo(@FieldMap Map<String, String> params);

    /** 入库扫码：keywords（订单号或运单号） */
    @FormUrlEncoded
    @POST("queryCode")
    Observable<StorageListBean> queryCode(@FieldMap Map<String, String> params);

    /** 可选的入库门店 */
    @FormUrlEncoded
    @POST("storelist")
    Observable<StoreBean> storelist(@FieldMap Map<String, String> params);

    /** 入库订单与衣物：orderNo、storeId */
    @FormUrlEncoded
    @POST("stockInOrder")
    Observable<StorageListBean> stockInOrder(@FieldMap Map<String, String> params);

    /** 添加衣物各页的选项：type（页序号）、mercBusinessId/productId/businessId、keywords、pageNum、pageSize */
    @FormUrlEncoded
    @POST("clothingOptions")
    Observable<PageBean<AddClothingItem>> clothingOptions(@FieldMap Map<String, String> params);

    /** 添加或修改衣物：orderId、id（修改时）、productId、proServiceId、count 与各项选择 */
    @FormUrlEncoded
    @POST("saveOrderPro")
    Observable<StringBean> saveOrderPro(@FieldMap Map<String, String> params);

    /** 复制衣物：id */
    @FormUrlEncoded
    @POST("copyOrderPro")
    Observable<StringBean> copyOrderPro(@FieldMap Map<String, String> params);

    /** 删除衣物：id */
    @FormUrlEncoded
    @POST("deleteOrderPro")
    Observable<StringBean> deleteOrderPro(@FieldMap Map<String, String> params);

    /** 完成入库：orderId */
    @FormUrlEncoded
    @POST("stockInFinish")
    Observable<StringBean> stockInFinish(@FieldMap Map<String, String> params);

    /** 修改订单总额：orderId、modifyPrice（分）、remark */
    @FormUrlEncoded
    @POST("modifyOrderPrice")
    Observable<StringBean> modifyOrderPrice(@FieldMap Map<String, String> params);

    /** 小票数据：orderId */
    @FormUrlEncoded
    @POST("printReceipt")
    Observable<ReceiptBean> printReceipt(@FieldMap Map<String, String> params);
}
