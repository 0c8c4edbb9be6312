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
import com.zaldelor.steward.bean.BankCardListBena;
import com.zaldelor.steward.bean.EnterFactoryBean;
import com.zaldelor.steward.bean.LogisticsSacnCountBean;
import com.zaldelor.steward.bean.ScanFactoryBean;
import com.zaldelor.steward.bean.TransFerEnterFactoryBean;
import com.zaldelor.steward.bean.IncomeDetailbBean;
import com.zaldelor.steward.bean.MyEarningBean;
import com.zaldelor.steward.bean.MyMessageItem;
import com.zaldelor.steward.bean.PageBean;
import com.zaldelor.steward.bean.TodayEarningBean;
import com.zaldelor.steward.bean.TransFerHistoryBean;
import com.zaldelor.steward.bean.VerifysBean;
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
import com.zaldelor.steward.bean.BaseBean;
import com.zaldelor.steward.bean.RechargeBean;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.bean.ShoppingBean;
import com.zaldelor.steward.bean.TopUpPayBean;
import com.zaldelor.steward.bean.TopUpPaymentBean;
import com.zaldelor.steward.bean.UserInfoCard;
import com.zaldelor.steward.bean.ValetCountBean;
import com.zaldelor.steward.bean.VipCardListBean;
import com.zaldelor.steward.bean.businessWholeBean;
import com.zaldelor.steward.bean.BatchClothingBean;
import com.zaldelor.steward.bean.BatchToShopBean;
import com.zaldelor.steward.bean.ClothIngManageBean;
import com.zaldelor.steward.bean.ClothginQuiryBean;
import com.zaldelor.steward.bean.ClothingShopBean;
import com.zaldelor.steward.bean.OrderClothingBean;
import com.zaldelor.steward.bean.OrderQuiryTabeleBean;
import com.zaldelor.steward.bean.OrderToShopBean;
import com.zaldelor.steward.bean.OrdersListBean;
import com.zaldelor.steward.bean.ProductRelImgBean;
import com.zaldelor.steward.bean.VipGroupBean;
import com.zaldelor.steward.bean.VipTableBean;
import com.zaldelor.steward.pesenter.storagePhoto.UploadToken;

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

    // ---- 弹窗：运单号、标签号 ----
    /** 录订单的运单号：orderId、transNo，type 0 为运单号，3 为工厂运单号 */
    @FormUrlEncoded
    @POST("addTransNo")
    Observable<HttpBean> addTransNo(@FieldMap Map<String, String> params);

    /** 给入库衣物绑定标签号：clothingId、bindCode */
    @FormUrlEncoded
    @POST("bindCode")
    Observable<HttpBean> bindCode(@FieldMap Map<String, String> params);

    // ---- 我的与账号 ----
    /** 忘记密码：给账号（手机号）发验证码 */
    @FormUrlEncoded
    @POST("verifyAccount")
    Observable<VerifysBean> verifyAccount(@FieldMap Map<String, String> params);

    /** 凭验证码设置新密码：account、code、password（MD5） */
    @FormUrlEncoded
    @POST("resetPassword")
    Observable<StringBean> resetPassword(@FieldMap Map<String, String> params);

    /** 退出登录，令牌作废 */
    @FormUrlEncoded
    @POST("logout")
    Observable<StringBean> logout(@FieldMap Map<String, String> params);

    /** 我的消息，一页：pageNum、pageSize */
    @FormUrlEncoded
    @POST("pushMsgWork")
    Observable<PageBean<MyMessageItem>> pushMsgWork(@FieldMap Map<String, String> params);

    /** 一条消息标为已读：id */
    @FormUrlEncoded
    @POST("pushMsgWorkRead")
    Observable<StringBean> pushMsgWorkRead(@FieldMap Map<String, String> params);

    /** 全部消息标为已读 */
    @FormUrlEncoded
    @POST("pushMsgWorkAllRead")
    Observable<StringBean> pushMsgWorkAllRead(@FieldMap Map<String, String> params);

    /** 余额与今日、本月收益 */
    @FormUrlEncoded
    @POST("balanceIncome")
    Observable<MyEarningBean> balanceIncome(@FieldMap Map<String, String> params);

    /** 休息（不接单） */
    @FormUrlEncoded
    @POST("rest")
    Observable<StringBean> rest(@FieldMap Map<String, String> params);

    /** 上线接单 */
    @FormUrlEncoded
    @POST("onLine")
    Observable<StringBean> onLine(@FieldMap Map<String, String> params);

    /** 历史订单：已交件（取件后交到网点） */
    @FormUrlEncoded
    @POST("mating")
    Observable<WaitingOrderBean> mating(@FieldMap Map<String, String> params);

    /** 历史订单：已送达 */
    @FormUrlEncoded
    @POST("complete")
    Observable<WaitingOrderBean> complete(@FieldMap Map<String, String> params);

    /** 物流历史：到厂 */
    @FormUrlEncoded
    @POST("arriveFactoryN")
    Observable<EnterFactoryBean> arriveFactoryN(@FieldMap Map<String, String> params);

    /** 物流历史：到店 */
    @FormUrlEncoded
    @POST("arriveStore")
    Observable<EnterFactoryBean> arriveStore(@FieldMap Map<String, String> params);

    /** 物流历史：入厂 */
    @FormUrlEncoded
    @POST("reachFactoryIn")
    Observable<EnterFactoryBean> reachFactoryIn(@FieldMap Map<String, String> params);

    /** 物流历史：出厂 */
    @FormUrlEncoded
    @POST("factoryOutOrdid")
    Observable<EnterFactoryBean> factoryOutOrdid(@FieldMap Map<String, String> params);

    /** 物流历史：衣物入站 */
    @FormUrlEncoded
    @POST("reachClothingIn")
    Observable<EnterFactoryBean> reachClothingIn(@FieldMap Map<String, String> params);

    /** 物流历史：衣物出站 */
    @FormUrlEncoded
    @POST("reachClothingOut")
    Observable<EnterFactoryBean> reachClothingOut(@FieldMap Map<String, String> params);

    /** 中转历史：bizType、type */
    @FormUrlEncoded
    @POST("transferRelQueryHistory")
    Observable<TransFerHistoryBean> transferRelQueryHistory(@FieldMap Map<String, String> params);

    /** 日收成/月收成：date、dateType（1 日，2 月） */
    @FormUrlEncoded
    @POST("myIncome")
    Observable<TodayEarningBean> myIncome(@FieldMap Map<String, String> params);

    /** 一类收益的明细：type、dateType、date、state */
    @FormUrlEncoded
    @POST("incomeDetail")
    Observable<PageBean<IncomeDetailbBean.ListBean>> incomeDetail(@FieldMap Map<String, String> params);

    /** 余额收支明细 */
    @FormUrlEncoded
    @POST("balanceDetail")
    Observable<PageBean<IncomeDetailbBean.ListBean>> balanceDetail(@FieldMap Map<String, String> params);

    /** 已绑定的提现银行卡 */
    @FormUrlEncoded
    @POST("tradeWalletlist")
    Observable<PageBean<BankCardListBena.ListBean>> tradeWalletlist(@FieldMap Map<String, String> params);

    /** 绑定提现银行卡：accountName（开户银行）、accountNo（卡号） */
    @FormUrlEncoded
    @POST("tradeWalletadd")
    Observable<StringBean> tradeWalletadd(@FieldMap Map<String, String> params);

    /** 申请提现：amount（元）、walletId */
    @FormUrlEncoded
    @POST("tradeAuditapply")
    Observable<StringBean> tradeAuditapply(@FieldMap Map<String, String> params);

    // ---- 快递员：接单、揽派送、智能柜 ----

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

    // ---- 收款、入库、小票、衣物照片 ----
    /** 解锁订单（作废未付的收款码）：orderId */
    @FormUrlEncoded
    @POST("unlockOrder")
    Observable<StringBean> unlockOrder(@FieldMap Map<String, String> params);

    /** 收款信息（应收、可用方式）：id，useBalance 为 1 时用会员余额抵扣，useUPay 为 1 时用团购卡抵扣 */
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

    // ---- 代客下单、会员、地址、价目、充值、读卡 ----
    /** 按手机号找客户（绑卡前）：phone、rfidId（要绑的卡）；不是会员时 isRegister 为 0 */
    @FormUrlEncoded
    @POST("queryKeyword")
    Observable<SearchUserBean> queryKeyword(@FieldMap Map<String, String> params);

    /** 按手机号、卡号或姓名找会员：keyword */
    @FormUrlEncoded
    @POST("queryKeywordUse")
    Observable<SearchUserBean> queryKeywordUse(@FieldMap Map<String, String> params);

    /** 读卡：rfidNo（卡号）或 rfidSecret（卡密） */
    @FormUrlEncoded
    @POST("userInfoCard")
    Observable<UserInfoCard> userInfoCard(@FieldMap Map<String, String> params);

    /** 把未绑定的卡绑给会员：rfidId、userId */
    @FormUrlEncoded
    @POST("bindingCard")
    Observable<StringBean> bindingCard(@FieldMap Map<String, String> params);

    /** 办理会员：phone 或 cardNo、name、sex、cardId、regionalId、regionalDesc、detail、birthday、latitude、longitude */
    @FormUrlEncoded
    @POST("addUserInfo")
    Observable<StringBean> addUserInfo(@FieldMap Map<String, String> params);

    /** 会员卡等级 */
    @FormUrlEncoded
    @POST("vipCardList")
    Observable<ListAnswer<VipCardListBean>> vipCardList(@FieldMap Map<String, String> params);

    /** 会员的地址：userId */
    @FormUrlEncoded
    @POST("addressList")
    Observable<ListAnswer<SearchUserBean.AddressListBean>> addressList(@FieldMap Map<String, String> params);

    /** 新建地址：userId、name、phone、regionalId、regionalDesc、detail、latitude、longitude */
    @FormUrlEncoded
    @POST("addressAdd")
    Observable<SearchUserBean.AddressListBean> addressAdd(@FieldMap Map<String, String> params);

    /** 业务分类与其衣物类别 */
    @FormUrlEncoded
    @POST("businessWhole")
    Observable<ListAnswer<businessWholeBean>> businessWhole(@FieldMap Map<String, String> params);

    /** 一类衣物的价目：businessId、typeId、userId 或 orderId */
    @FormUrlEncoded
    @POST("pricelist")
    Observable<ShoppingBean> pricelist(@FieldMap Map<String, String> params);

    /** 代客下单：userId、addressId、proPriceDesc（所选衣物 JSON）或 proCnt 与 price（分）、userRemark */
    @FormUrlEncoded
    @POST("createOrder")
    Observable<OrderDetailBean> createOrder(@FieldMap Map<String, String> params);

    /** 估价：id（订单）、proCnt、price（分），或 proPriceDesc */
    @FormUrlEncoded
    @POST("valuation")
    Observable<StringBean> valuation(@FieldMap Map<String, String> params);

    /** 充值活动的一页：pageNum、pageSize */
    @FormUrlEncoded
    @POST("rechargeList")
    Observable<PageBean<RechargeBean>> rechargeList(@FieldMap Map<String, String> params);

    /** 现金充值：userId、amount（分）、remark、withActive */
    @FormUrlEncoded
    @POST("confirmRecharge")
    Observable<BaseBean> confirmRecharge(@FieldMap Map<String, String> params);

    /** 刷卡充值（经支付机构）：userId、amount、remark、withActive、paySign */
    @FormUrlEncoded
    @POST("otherRecharge")
    Observable<BaseBean> otherRecharge(@FieldMap Map<String, String> params);

    /** 刷卡充值可选的收款方式 */
    @FormUrlEncoded
    @POST("getPaymentConfig")
    Observable<TopUpPaymentBean> getPaymentConfig(@FieldMap Map<String, String> params);

    /** 充值卡充值：code（卡密）、userId */
    @FormUrlEncoded
    @POST("redeem")
    Observable<StringBean> redeem(@FieldMap Map<String, String> params);

    /** 支付宝、微信充值单：userId、amount、remark、withActive、tradeType（NATIVE/MICROPAY）、payType（wx/ali） */
    @FormUrlEncoded
    @POST("userRecharge")
    Observable<TopUpPayBean> userRecharge(@FieldMap Map<String, String> params);

    /** 付充值单：tradeSeq、authCode（顾客付款码，空时取收款码） */
    @FormUrlEncoded
    @POST("userRechargePay")
    Observable<TopUpPayBean> userRechargePay(@FieldMap Map<String, String> params);

    /** 充值单状态：tradeSeq */
    @FormUrlEncoded
    @POST("userRechargeStatus")
    Observable<TopUpPayBean> userRechargeStatus(@FieldMap Map<String, String> params);

    // ---- 物流员、中转员 ----
    /** 物流员手上未入厂的一页：loadType（1 袋号，2 订单，3 衣物）、pageNum、pageSize */
    @FormUrlEncoded
    @POST("enterFactory")
    Observable<EnterFactoryBean> enterFactory(@FieldMap Map<String, String> params);

    /** 物流员手上未到店的一页：loadType（1 批次袋号，2 订单，3 衣物）、pageNum、pageSize */
    @FormUrlEncoded
    @POST("leverFactory")
    Observable<EnterFactoryBean> leverFactory(@FieldMap Map<String, String> params);

    /** 中转站里入厂方向的一页：loadType、pageNum、pageSize */
    @FormUrlEncoded
    @POST("transferEnterFactory")
    Observable<TransFerEnterFactoryBean> transferEnterFactory(@FieldMap Map<String, String> params);

    /** 中转站里出厂方向的一页：loadType、pageNum、pageSize */
    @FormUrlEncoded
    @POST("transferLeverFactory")
    Observable<TransFerEnterFactoryBean> transferLeverFactory(@FieldMap Map<String, String> params);

    /** 物流扫码记录的一页：type（1 入厂，2 出厂）、pageNum、pageSize */
    @FormUrlEncoded
    @POST("selectScanFactoryList")
    Observable<ScanFactoryBean> selectScanFactoryList(@FieldMap Map<String, String> params);

    /** 中转扫码入站记录的一页：type（1 入厂方向，2 出厂方向）、pageNum、pageSize */
    @FormUrlEncoded
    @POST("queryTransferList")
    Observable<ScanFactoryBean> queryTransferList(@FieldMap Map<String, String> params);

    /** 本人本方向扫码记录的袋数、订单数、衣物数、附件数：type */
    @FormUrlEncoded
    @POST("queryCntFactory")
    Observable<LogisticsSacnCountBean> queryCntFactory(@FieldMap Map<String, String> params);

    /** 物流扫码：scanCode（袋号/订单号/衣物号）、type（1 入厂，2 到店） */
    @FormUrlEncoded
    @POST("receiveFactory")
    Observable<BaseBean> receiveFactory(@FieldMap Map<String, String> params);

    /** 中转扫码入站：scanCode、type（1 入厂方向，2 出厂方向） */
    @FormUrlEncoded
    @POST("transferRelSend")
    Observable<BaseBean> transferRelSend(@FieldMap Map<String, String> params);

    /** 清空本人本方向的扫码记录：type */
    @FormUrlEncoded
    @POST("deleteByOprFactory")
    Observable<BaseBean> deleteByOprFactory(@FieldMap Map<String, String> params);

    // ---- 功能：到店、取件、订单/衣物/用户管理、入库拍照、上架 ----
    /** 到店：按批次码查本店的批次，batchCode */
    @FormUrlEncoded
    @POST("queryToShopBatchCode")
    Observable<BatchToShopBean> queryToShopBatchCode(@FieldMap Map<String, String> params);

    /** 到店：按订单号查本店的订单，orderNo */
    @FormUrlEncoded
    @POST("queryToShopOrderCode")
    Observable<OrderToShopBean> queryToShopOrderCode(@FieldMap Map<String, String> params);

    /** 批次里的衣物：outId（批次 id），storeStatus 0 未核对、1 已核对，不传为全部 */
    @FormUrlEncoded
    @POST("queryBatchClothesSituation")
    Observable<BatchClothingBean> queryBatchClothesSituation(@FieldMap Map<String, String> params);

    /** 订单里的衣物：orderId，isStoreStatus 0 未到店、1 已到店，不传为全部 */
    @FormUrlEncoded
    @POST("queryOrderClothesSituation")
    Observable<OrderClothingBean> queryOrderClothesSituation(@FieldMap Map<String, String> params);

    /** 批次衣物到店：outId，传 id 时只到店这一件，否则整批 */
    @FormUrlEncoded
    @POST("batchClothesAllToShop")
    Observable<HttpBean> batchClothesAllToShop(@FieldMap Map<String, String> params);

    /** 订单衣物到店：orderId 为整单，或 id 为一件 */
    @FormUrlEncoded
    @POST("orderClothesAllToShop")
    Observable<HttpBean> orderClothesAllToShop(@FieldMap Map<String, String> params);

    /** 衣物到店：scanCode（衣物条码），应答这件衣物 */
    @FormUrlEncoded
    @POST("reachStoreConfirm")
    Observable<ClothingShopBean> reachStoreConfirm(@FieldMap Map<String, String> params);

    /** 取衣：本店可取衣的订单，searchValue（手机号/会员卡号/订单号）、pageNum、pageSize */
    @FormUrlEncoded
    @POST("pickTakeList")
    Observable<OrdersListBean> pickTakeList(@FieldMap Map<String, String> params);

    /** 订单管理：本店订单的一页，startTime、endTime（yyyy/MM/dd）、payStatus、statusVal、keyword、pageNum、pageSize */
    @FormUrlEncoded
    @POST("orderQuiryTable")
    Observable<OrderQuiryTabeleBean> orderQuiryTable(@FieldMap Map<String, String> params);

    /** 衣物管理：本店衣物的一页，keyword（衣物条码/手机号）、pageNum、pageSize */
    @FormUrlEncoded
    @POST("clothingProList")
    Observable<ClothIngManageBean> clothingProList(@FieldMap Map<String, String> params);

    /** 衣物详情：scanCode */
    @FormUrlEncoded
    @POST("orderProductDetail")
    Observable<ClothginQuiryBean> orderProductDetail(@FieldMap Map<String, String> params);

    /** 会员的一页：groupId、tagName、keyword（手机号/会员卡号/姓名）、pageNum、pageSize */
    @FormUrlEncoded
    @POST("vipUserList")
    Observable<VipTableBean> vipUserList(@FieldMap Map<String, String> params);

    /** 各门店共用的会员分组 */
    @FormUrlEncoded
    @POST("allUserGroup")
    Observable<ListAnswer<VipGroupBean>> allUserGroup(@FieldMap Map<String, String> params);

    /** 本店建的会员分组 */
    @FormUrlEncoded
    @POST("vipUserGroup")
    Observable<ListAnswer<VipGroupBean>> vipUserGroup(@FieldMap Map<String, String> params);

    /** 新建本店的会员分组：name */
    @FormUrlEncoded
    @POST("addUserGroup")
    Observable<StringBean> addUserGroup(@FieldMap Map<String, String> params);

    /** 入库拍照：订单号或衣物条码所在订单的衣物，scanCode */
    @FormUrlEncoded
    @POST("queryClothingList")
    Observable<StorageListBean> queryClothingList(@FieldMap Map<String, String> params);

    /** 一件衣物的照片：orderProId */
    @FormUrlEncoded
    @POST("productlist")
    Observable<ProductRelImgBean> productlist(@FieldMap Map<String, String> params);

    /** 删除衣物的一张照片：id */
    @FormUrlEncoded
    @POST("deleteRelImg")
    Observable<StringBean> deleteRelImg(@FieldMap Map<String, String> params);

    /** 照片上传凭证 */
    @FormUrlEncoded
    @POST("qiniutoken")
    Observable<UploadToken> qiniutoken(@FieldMap Map<String, String> params);

    /** 把上传好的照片记到衣物上：orderProId、image（多张以逗号分隔） */
    @FormUrlEncoded
    @POST("addphotoOrder")
    Observable<StringBean> addphotoOrder(@FieldMap Map<String, String> params);

    /** 上架：衣物条码所在订单的衣物，scanCode */
    @FormUrlEncoded
    @POST("rackingList")
    Observable<ListAnswer<ProductListBean>> rackingList(@FieldMap Map<String, String> params);

    /** 上架：记下衣物的架号，id（衣物）、storeShelfNo */
    @FormUrlEncoded
    @POST("racking")
    Observable<StringBean> racking(@FieldMap Map<String, String> params);

    // ---- 首页 ----
    /** 未读消息数，待接单数，本人取件、送件各状态与智能柜待取件的单数 */
    @FormUrlEncoded
    @POST("takeCount")
    Observable<ValetCountBean> takeCount(@FieldMap Map<String, String> params);
}
