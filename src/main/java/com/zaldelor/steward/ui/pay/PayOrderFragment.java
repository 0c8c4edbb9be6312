/*
 * Shows the order payment screen: the order's clothing amount, freight, coupon and member balance,
 * and the amount still due after any deduction. The order id and a starting payment bean come in
 * through the arguments, and initView fills the deduction rows from that bean before fetching the
 * order amounts. orderDetail then chains into memberInfo, which loads the member balance and
 * refills the rows. Tapping the balance or group-card row calls payInfo, which replaces
 * mOrderInfoBean with the server's reply; a request counter drops stale replies. The collect
 * button hands the current bean to gatheringFragment, and a PayEvent closes this page once payment
 * is finished.
 */
package com.zaldelor.steward.ui.pay;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.OrderDetailBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

/**
 * 订单收款：订单的衣物金额、运费、优惠券与会员余额，勾选余额抵扣后的应收金额，再去收款页（gatheringFragment）收款。
 * 金额都是分。
 */
public class PayOrderFragment extends BaseFragment {
    /**
     * Request code for the coupon picker; onFragmentResult only refetches when a result carries
     * this code.
     */
    private static final int COUPON_REQUEST = 31;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.storge_go_btn)
    Button gatheringBtn;
    @BindView(R.id.enabled_checkBox)
    AppCompatCheckBox enabledCheckBox;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.carriage)
    TextView carriage;
    @BindView(R.id.payablePrice)
    TextView payablePrice;
    @BindView(R.id.couponAmt)
    TextView tvCouponAmt;
    @BindView(R.id.balance)
    TextView tvBalance;
    @BindView(R.id.should_price)
    TextView tvShouldPrice;
    @BindView(R.id.pay_state)
    TextView payState;
    @BindView(R.id.payRatio)
    TextView payRatio;
    @BindView(R.id.balance_usable_layout)
    FrameLayout balanceUsableLayout;
    @BindView(R.id.pay_image)
    ImageView payImageOne;
    @BindView(R.id.tv_balance_pay)
    TextView tvBalancePay;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.coupons_layout)
    LinearLayout couponsLayout;
    @BindView(R.id.balance_usable_tv)
    TextView balanceUsableTv;
    @BindView(R.id.balance_pay)
    TextView balancePayDeductionSum;
    @BindView(R.id.upay_card_tv)
    TextView tvUPayCard;
    @BindView(R.id.upay_tv_balance)
    TextView tvUPayBalance;
    @BindView(R.id.balance_two)
    TextView mUPayDeductionSum;
    @BindView(R.id.select_pay_mode)
    TextView selectPayMode;
    @BindView(R.id.pay_image_two)
    ImageView payImageTwo;
    @BindView(R.id.upay_layout)
    FrameLayout mUPayLayout;
    @BindView(R.id.pay_type_layout)
    LinearLayout payTypeLayout;
    @BindView(R.id.check_balance_layout)
    LinearLayout checkBalanceLayout;
    @BindView(R.id.line)
    View line;

    /**
     * ButterKnife binding, released in onDestroyView.
     */
    private Unbinder unbinder;
    private String orderId;
    /** 当前的收款信息：应收（已减去余额抵扣）、余额抵扣额、优惠券，随勾选与选券从服务器重取 */
    private OrderInfoBean mOrderInfoBean;
    /** 会员余额（分），没有会员卡时为 0 */
    private int memberBalance;
    /** 收款信息重取了几次：只用最后一次的应答 */
    private int payInfoAsked;

    /**
     * The bean must not be null, because initView and fillPayInfo read it straight away without a
     * check.
     */
    public static PayOrderFragment newInstance(String orderId, OrderInfoBean mOrderInfoBean) {
        PayOrderFragment fragment = new PayOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, orderId);
        args.putParcelable(ARG_PARAM2, mOrderInfoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
            mOrderInfoBean = getArguments().getParcelable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        title.setText("订单收款");
        payTypeLayout.setVisibility(View.GONE);
        // 顾客有团购卡时收款信息带着卡名与余额，显示团购卡抵扣一行
        mUPayLayout.setVisibility(CheckUtils.isEmpty(mOrderInfoBean.getGroupCardName()) ? View.GONE : View.VISIBLE);
        line.setVisibility(mUPayLayout.getVisibility());
        // The balance checkbox is never toggled by the tap itself; its state comes from useBalance
        // in each payment bean, so a useBalance of 0 leaves it unchecked.
        enabledCheckBox.setChecked(mOrderInfoBean.getUseBalance() > 0);
        // Fills the rows from the argument bean right away, with memberBalance still 0; memberInfo
        // calls this again once the real balance arrives.
        fillPayInfo();
        orderDetail();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /** 收款页收款成功并关闭后，本页也关闭 */
    @Subscribe
    public void onEvent(PayEvent event) {
        // isAdded stops a fragment that is no longer attached from trying to finish.
        if (event.getMessage() == PayEvent.Message.PAY_FINISG && isAdded()) {
            finish();
        }
    }

    /** 应收、余额抵扣与团购卡抵扣 */
    private void fillPayInfo() {
        // The group-card checkbox is set only here, from isUseUPay, so it changes only when a new
        // bean is applied.
        checkBox.setChecked(mOrderInfoBean.isUseUPay());
        tvUPayCard.setText(mOrderInfoBean.getGroupCardName());
        tvUPayBalance.setText("可用余额￥" + CheckUtils.isEmptyNumber(mOrderInfoBean.getGroupCardBalance()));
        // The deduction text stays empty unless the group card is in use.
        mUPayDeductionSum.setText(mOrderInfoBean.isUseUPay() ? "-￥" + CheckUtils.isEmptyNumber(mOrderInfoBean.getUseGroupCard()) : "");
        int useBalance = mOrderInfoBean.getUseBalance();
        // A null shouldPrice is shown as 0 rather than throwing on unboxing.
        int should = CheckUtils.isNull(mOrderInfoBean.getShouldPrice()) ? 0 : mOrderInfoBean.getShouldPrice();
        tvShouldPrice.setText("￥" + CheckUtils.isEmptyNumber(should));
        // The balance deduction line is blank when useBalance is 0 or less. For example,
        // useBalance 500 shows "-￥" followed by 500 passed through isEmptyNumber.
        balancePayDeductionSum.setText(useBalance > 0 ? "-￥" + CheckUtils.isEmptyNumber(useBalance) : "");
        balanceUsableTv.setText("可用余额￥" + CheckUtils.isEmptyNumber(memberBalance));
    }

    /** 订单金额：衣物金额、运费、合计、优惠券；再按顾客手机号取会员余额 */
    private void orderDetail() {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        // The progress dialog shown above is dismissed in onFinish whether the call succeeds or
        // fails.
        addSubscription(apiStores().orderDetail(Constant.createParameter(mHashMap)), new ApiCallback<OrderDetailBean>(TAG) {
            @Override
            public void onSuccess(OrderDetailBean model) {
                if (model.getHttpCode() == 200) {
                    int coupon = model.getCouponAmt();
                    // A null paymentPrice counts as 0 so the sum below cannot throw.
                    int payment = CheckUtils.isNull(model.getPaymentPrice()) ? 0 : model.getPaymentPrice();
                    orderPrice.setText("￥" + CheckUtils.isEmptyNumber(model.getOrderPrice()));
                    // Freight is the pickup charge plus the delivery charge, added before
                    // formatting.
                    carriage.setText("￥" + CheckUtils.isEmptyNumber(model.getTakeCarriage() + model.getSendCarriage()));
                    // The total adds the coupon back onto the payment amount, giving the price
                    // before the coupon. For example, payment 9000 and coupon 1000 show a total of
                    // 10000, with the coupon line showing 1000 as a deduction.
                    payablePrice.setText("￥" + CheckUtils.isEmptyNumber(payment + coupon));
                    tvCouponAmt.setText(coupon > 0 ? "-￥" + CheckUtils.isEmptyNumber(coupon) : "未使用");
                    payState.setText(CheckUtils.isEmptyString(model.getPayStatusText()));
                    // The balance lookup only starts when the order has a user with a phone
                    // number; otherwise memberBalance stays 0.
                    if (model.getUserInfo() != null && !CheckUtils.isEmpty(model.getUserInfo().getPhone())) {
                        memberInfo(model.getUserInfo().getPhone());
                    }
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /** 会员余额与卡折扣 */
    private void memberInfo(String phone) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("keyword", phone);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().queryKeywordUse(Constant.createParameter(mHashMap)), new ApiCallback<SearchUserBean>(TAG) {
            @Override
            public void onSuccess(SearchUserBean model) {
                // 不是会员时没有余额可抵扣，余额一栏显示 0
                if (model.getHttpCode() == 200 && model.getData() != null) {
                    SearchUserBean user = model.getData();
                    // A null balance is stored as 0. A non-member leaves memberBalance unchanged
                    // from its earlier value.
                    memberBalance = CheckUtils.isNull(user.getBalance()) ? 0 : user.getBalance();
                    payRatio.setText(CheckUtils.isEmptyString(user.getCardName()) + " " + CheckUtils.isEmptyString(user.getCardDiscountName()));
                }
                // The balance label and the deduction rows are refreshed even when the lookup
                // fails, so they always show whatever memberBalance holds.
                tvBalance.setText("￥" + CheckUtils.isEmptyNumber(memberBalance));
                fillPayInfo();
            }
        });
    }

    /** 重取收款信息：useBalance 为 true 时用会员余额抵扣，useUPay 为 true 时用团购卡抵扣（两者只选其一） */
    private void payInfo(final boolean useBalance, boolean useUPay) {
        // Each call takes a new number. Once a later call has gone out, an earlier reply is
        // dropped no matter when it arrives. Example: a balance tap sends request 1 and a card tap
        // sends request 2; reply 1 then sees asked 1 against payInfoAsked 2 and returns.
        final int asked = ++payInfoAsked;
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", orderId);
        mHashMap.put("useBalance", useBalance ? "1" : "0");
        mHashMap.put("useUPay", useUPay ? "1" : "0");
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().payInfo(Constant.createParameter(mHashMap)), new ApiCallback<OrderInfoBean>(TAG) {
            @Override
            public void onSuccess(OrderInfoBean model) {
                if (asked != payInfoAsked) {
                    return; // 后发的重取已在路上，先发的应答晚到时不覆盖它
                }
                if (model.getHttpCode() == 200) {
                    OrderInfoBean info = model.getData();
                    // Copies the flag from the old bean onto the new one, so replacing the bean
                    // keeps it.
                    info.setPayFinisEnterOrderDetails(mOrderInfoBean.isPayFinisEnterOrderDetails());
                    mOrderInfoBean = info;
                    // The balance checkbox follows the server's useBalance in the reply rather
                    // than the user's tap.
                    enabledCheckBox.setChecked(info.getUseBalance() > 0);
                    fillPayInfo();
                } else {
                    T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.storge_go_btn, R.id.balance_usable_layout, R.id.coupons_layout, R.id.upay_layout,
            R.id.check_balance_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.check_balance_layout:
                // 展开、收起抵扣方式
                payTypeLayout.setVisibility(payTypeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.balance_usable_layout:
                // Sends the opposite of the current balance state and always sends false for the
                // group card. Example: balance unchecked sends payInfo(true, false).
                payInfo(!enabledCheckBox.isChecked(), false);
                break;
            case R.id.upay_layout:
                // Sends the opposite of the current card state and always sends false for the
                // balance, so turning the card on drops any balance deduction.
                payInfo(false, !checkBox.isChecked());
                break;
            case R.id.coupons_layout:
                // Passes the coupon currently linked to the order so the picker can preselect it;
                // the result comes back through onFragmentResult.
                startForResult(CouponFragment.newInstance(orderId, mOrderInfoBean.getCpnRelId()), COUPON_REQUEST);
                break;
            case R.id.storge_go_btn:
                // Hands over the latest bean, including any deduction the last payInfo reply
                // applied.
                start(gatheringFragment.newInstance(mOrderInfoBean, ""));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 选券页已把券用到（或从订单上取消）订单上，订单金额与应收都要重取
        if (requestCode == COUPON_REQUEST && resultCode == RESULT_OK) {
            // Both requests go out together. memberInfo then refills the rows from the bean
            // payInfo has set, whichever reply arrives first.
            orderDetail();
            // Resends both current checkbox states, so the deductions the user had chosen are
            // kept.
            payInfo(enabledCheckBox.isChecked(), checkBox.isChecked());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; they are not valid after this.
        unbinder.unbind();
    }
}
