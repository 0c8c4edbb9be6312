/*
 * Confirms and submits a valet order, or re-prices an existing one, then follows a new order
 * through payment and receipt printing. The three factories fill one argument Bundle, for a shop
 * order, a re-pricing of an order detail, or a quick order with only a count and total. onCreate
 * reads that Bundle into fields, and the mode flags decide what initView shows and whether commit
 * calls createOrder or valuation. After createOrder succeeds, orderId is set and fillPayState
 * shows the payment state. Collecting goes through payInfo to the collection page, whose PayEvent
 * triggers orderDetail; that runs fillPayState again and, once the order is paid, tradeOrder for
 * the payment lines.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.ClothingListAdapter;
import com.zaldelor.steward.adapter.PayListAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.OrderDetailBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.TradeOrderBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.eventbus.ShoppEvent;
import com.zaldelor.steward.pesenter.ListAnswer;
import com.zaldelor.steward.printer.BluetoothPrintHelper;
import com.zaldelor.steward.printer.PrintMiuiHelper;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.pay.gatheringFragment;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.util.T;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认订单：代客下单（商城选衣或快速下单）时核对联系人、衣物与金额后提交，提交后可收款、打印小票；
 * 从订单详情计价时核对新的衣物与金额后提交计价。金额都是分。
 */
public class CreateOrderFragment extends BaseFragment {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.business)
    TextView business;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.carriage)
    TextView carriage;
    @BindView(R.id.checkBox)
    AppCompatCheckBox checkBox;
    @BindView(R.id.check_balance_layout)
    LinearLayout checkBalanceLayout;
    @BindView(R.id.pay_state_hite)
    TextView payStateHite;
    @BindView(R.id.pay_state)
    TextView payState;
    @BindView(R.id.PaymentPrice)
    TextView PaymentPrice;
    @BindView(R.id.userRemark)
    EditText userRemark;
    @BindView(R.id.carriage_msg)
    TextView carriageMsg;
    @BindView(R.id.clothCnt)
    TextView clothCnt;
    @BindView(R.id.trans_no)
    TextView transNo;
    @BindView(R.id.pay_recycler_view)
    RecyclerView payRecyclerView;
    @BindView(R.id.gathering_btn)
    Button gatheringBtn;
    @BindView(R.id.business_layout)
    LinearLayout businessLayout;
    @BindView(R.id.receipt_btn)
    TextView receiptBtn;
    @BindView(R.id.name_phone)
    TextView namePhone;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.commit_layout)
    LinearLayout commitLayout;

    private Unbinder unbinder;
    private String addressId;
    private String userId;
    /**
     * Piece count as text, sent unchanged as proCnt; it defaults to "0".
     */
    private String count;
    /** 衣物总额（分） */
    private int price;
    /**
     * JSON of the chosen businesses, read only to build the business line of a shop order.
     */
    private String businessArray;
    /** 所选衣物的 JSON 文字（proPriceDesc），快速下单时为空 */
    private String service;
    private String phone;
    private String name;
    /**
     * Changes only the title; the submission is the same as a normal shop order.
     */
    private boolean isStorageEnter;
    private boolean isQuickOrder;
    /**
     * Re-pricing mode: commit calls valuation, and back does not post FINISH.
     */
    private boolean isValuationEnter;
    /**
     * Set only by the re-pricing factory; it is null in both order modes.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * Starts empty, so the clothing adapter has a list even when no items argument is given, as in
     * a quick order.
     */
    private ArrayList<StringBean> mItems = new ArrayList<>();
    /** 提交后的订单 id（计价时为原订单 id） */
    private String orderId;
    private PayListAdapter mPayListAdapter;

    /**
     * 商城选衣下单。totalcount 件数，mBusinessArray 所选业务的 JSON 文字 [{id, name}]，totalPices 总额（分），
     * service 所选衣物的 JSON 文字；isStorageEnter 为入单（存储项目）。
     */
    public static CreateOrderFragment newInstance(String addressId, String userId, String totalcount, String mBusinessArray,
                                                  ArrayList<StringBean> mStringBeanData, String totalPices, String service,
                                                  String phone, String name, boolean isStorageEnter) {
        // Uses the same common keys as the quick-order factory and adds the shop-specific extras
        // on top.
        Bundle args = newOrderArgs(addressId, userId, totalcount, totalPices, phone, name);
        args.putString("business", mBusinessArray);
        args.putParcelableArrayList("items", mStringBeanData);
        args.putString("service", service);
        args.putBoolean("storage", isStorageEnter);
        return withArgs(args);
    }

    /**
     * 订单详情里按商城重新计价：totalcount 件数，totalPices 总额（分）。计价成功后以 RESULT_OK 返回。
     * 入库时的计价（isOrderStockInEnter）在商城里已筛好衣物，这里提交的方式相同。
     */
    public static CreateOrderFragment newInstance(OrderDetailBean mOrderDetailBean, String totalcount, String totalPices,
                                                  ArrayList<StringBean> mStringBeanData, boolean isValuationEnter,
                                                  boolean isOrderStockInEnter) {
        Bundle args = new Bundle();
        // No addressId, userId, phone or name is passed here, so those fields stay empty and the
        // customer is shown from the order detail instead.
        args.putParcelable("order", mOrderDetailBean);
        args.putString("count", totalcount);
        args.putString("price", totalPices);
        args.putParcelableArrayList("items", mStringBeanData);
        args.putBoolean("valuation", isValuationEnter);
        return withArgs(args);
    }

    /**
     * 快速下单：只有件数 createCnt 与总价 payablePrice（元）。
     */
    public static CreateOrderFragment newInstance(String takeAddressId, String userId, String createCnt, String payablePrice,
                                                  String phone, String name) {
        // The yuan price goes through DecimalUtil.multiply and is stored as the price string that
        // onCreate parses.
        Bundle args = newOrderArgs(takeAddressId, userId, createCnt, DecimalUtil.multiply(payablePrice), phone, name);
        // Only this factory sets quick, which hides the clothing list and sends count and price
        // instead of proPriceDesc.
        args.putBoolean("quick", true);
        return withArgs(args);
    }

    private static Bundle newOrderArgs(String addressId, String userId, String count, String price, String phone, String name) {
        Bundle args = new Bundle();
        args.putString("addressId", addressId);
        args.putString("userId", userId);
        args.putString("count", count);
        args.putString("price", price);
        args.putString("phone", phone);
        args.putString("name", name);
        return args;
    }

    private static CreateOrderFragment withArgs(Bundle args) {
        CreateOrderFragment fragment = new CreateOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            addressId = args.getString("addressId", "");
            userId = args.getString("userId", "");
            count = args.getString("count", "0");
            // An empty or missing price counts as 0. Any other text must be a whole number,
            // because Integer.parseInt throws NumberFormatException otherwise.
            price = CheckUtils.isEmpty(args.getString("price")) ? 0 : Integer.parseInt(args.getString("price"));
            businessArray = args.getString("business", "");
            service = args.getString("service", "");
            phone = args.getString("phone", "");
            name = args.getString("name", "");
            isStorageEnter = args.getBoolean("storage", false);
            isQuickOrder = args.getBoolean("quick", false);
            isValuationEnter = args.getBoolean("valuation", false);
            mOrderDetailBean = args.getParcelable("order");
            ArrayList<StringBean> items = args.getParcelableArrayList("items");
            // Keeps the empty default list when no items were passed.
            if (items != null) {
                mItems = items;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        initLinearRecyclerView(recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ClothingListAdapter(getContext(), mItems));
        initLinearRecyclerView(payRecyclerView);
        payRecyclerView.setNestedScrollingEnabled(false);
        mPayListAdapter = new PayListAdapter(getContext(), new ArrayList<>());
        payRecyclerView.setAdapter(mPayListAdapter);
        // Payment controls stay hidden until an order exists; fillPayState shows them.
        gatheringBtn.setVisibility(View.GONE);
        receiptBtn.setVisibility(View.GONE);
        payStateHite.setVisibility(View.GONE);
        payState.setVisibility(View.GONE);
        clothCnt.setText("共" + count + "件");
        orderPrice.setText("￥" + CheckUtils.isEmptyNumber(price));
        // Needs both the flag and the order; without the order the page falls back to the
        // new-order layout.
        if (isValuationEnter && mOrderDetailBean != null) {
            // 计价：订单已有，改的是衣物与金额
            title.setText("订单计价");
            commitBtn.setText("确定计价");
            checkBalanceLayout.setVisibility(View.GONE);
            // Uses the existing order's id, so valuation and back handling work from the start
            // without a create step.
            orderId = String.valueOf(mOrderDetailBean.getId());
            orderNo.setText(CheckUtils.isEmptyString(mOrderDetailBean.getOrderNo()));
            transNo.setText(CheckUtils.isEmptyString(mOrderDetailBean.getTransNo()));
            if (mOrderDetailBean.getUserInfo() != null) {
                namePhone.setText(CheckUtils.isEmptyString(mOrderDetailBean.getUserInfo().getName()) + "  "
                        + CheckUtils.isEmptyString(mOrderDetailBean.getUserInfo().getPhone()));
            }
            int mCarriage = mOrderDetailBean.getTakeCarriage() + mOrderDetailBean.getSendCarriage();
            carriage.setText("￥" + CheckUtils.isEmptyNumber(mCarriage));
            // Payable amount is items plus both carriages minus the coupon, never below zero. For
            // example, price 5000 with carriages 600 and 600 and a coupon of 2000 shows 5200; a
            // coupon of 8000 would show 0.
            PaymentPrice.setText("￥" + CheckUtils.isEmptyNumber(Math.max(0, price + mCarriage - mOrderDetailBean.getCouponAmt())));
            // Business names come from the items themselves, since no business JSON is passed in
            // this mode.
            business.setText(businessNames(mItems));
            userRemark.setText(CheckUtils.isEmptyString(mOrderDetailBean.getUserRemark()));
            // The remark is shown read-only, and valuation does not send it.
            userRemark.setEnabled(false);
        } else {
            title.setText(isStorageEnter ? "入单（存储项目）" : "确认订单");
            namePhone.setText(CheckUtils.isEmptyString(name) + "  " + CheckUtils.isEmptyString(phone));
            business.setText(isQuickOrder ? "快速下单" : businessNames(businessArray));
            recyclerView.setVisibility(isQuickOrder ? View.GONE : View.VISIBLE);
            // 新订单还没有运费；有地址时由快递员上门取送，没有地址时顾客到店
            carriage.setText("￥" + CheckUtils.isEmptyNumber(0));
            // An empty addressId means the customer brings the clothes to the shop.
            carriageMsg.setText(CheckUtils.isEmpty(addressId) ? "到店自送" : "上门取件");
            PaymentPrice.setText("￥" + CheckUtils.isEmptyNumber(price));
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /** 收款页收款成功并关闭后，刷新支付状态与支付明细 */
    @Subscribe
    public void onEvent(PayEvent event) {
        // The event is ignored before an order exists (orderId empty) or when the fragment is
        // detached, so only a page with a created order refreshes.
        if (event.getMessage() == PayEvent.Message.PAY_FINISG && isAdded() && !CheckUtils.isEmpty(orderId)) {
            orderDetail();
        }
    }

    /** 业务名以“/”连接，mBusinessArray 为 [{id, name}] 的 JSON 文字 */
    private String businessNames(String mBusinessArray) {
        if (CheckUtils.isEmpty(mBusinessArray)) {
            return "";
        }
        // Each entry is read into a StringBean, and only its name is used.
        List<StringBean> list = new Gson().fromJson(mBusinessArray, new TypeToken<List<StringBean>>() {
        }.getType());
        StringBuilder names = new StringBuilder();
        for (StringBean item : list) {
            // The slash goes before every name except the first, so [{name:"Wash"},{name:"Shoes"}]
            // gives "Wash/Shoes".
            names.append(names.length() == 0 ? "" : "/").append(CheckUtils.isEmptyString(item.getName()));
        }
        return names.toString();
    }

    /** 衣物所属业务的名字，去重后以“/”连接 */
    private String businessNames(List<StringBean> items) {
        List<String> names = new ArrayList<>();
        for (StringBean item : items) {
            String businessName = CheckUtils.isEmptyString(item.getBusinessName());
            // Empty names are skipped and each name is kept once, in first-seen order; items with
            // A, B, A and an empty name give "A/B".
            if (!businessName.isEmpty() && !names.contains(businessName)) {
                names.add(businessName);
            }
        }
        return TextUtils.join("/", names);
    }

    @OnClick({R.id.back_btn, R.id.title, R.id.check_balance_layout, R.id.gathering_btn, R.id.receipt_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Routed through onBackPressedSupport so the back button and the system back key
                // behave the same way.
                onBackPressedSupport();
                break;
            case R.id.check_balance_layout:
                // Tapping the whole row toggles the balance box; its state is read only when
                // collecting payment in payInfo.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.commit_btn:
                if (isValuationEnter) {
                    valuation();
                } else {
                    createOrder();
                }
                break;
            case R.id.gathering_btn:
                payInfo();
                break;
            case R.id.receipt_btn:
                printReceipt();
                break;
            default:
                break;
        }
    }

    /** 下单后返回时，一并关闭选客户之后的下单各页（商城、快速下单、客户信息） */
    @Override
    public boolean onBackPressedSupport() {
        // After a new order is created, the FINISH event also closes the earlier ordering pages.
        // Re-pricing is excluded because its orderId is set from the start.
        if (!isValuationEnter && !CheckUtils.isEmpty(orderId)) {
            ShoppEvent.postNoData(ShoppEvent.Message.FINISH);
        }
        finish();
        return true;
    }

    /**
     * Every request starts from a map holding the saved access token.
     */
    private HashMap<String, String> params() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        return mHashMap;
    }

    private void createOrder() {
        HashMap<String, String> mHashMap = params();
        mHashMap.put("userId", userId);
        mHashMap.put("addressId", addressId);
        mHashMap.put("userRemark", getText(userRemark));
        // A quick order sends the count and total price; a shop order sends the clothing JSON
        // instead.
        if (isQuickOrder) {
            mHashMap.put("proCnt", count);
            mHashMap.put("price", String.valueOf(price));
        } else {
            mHashMap.put("proPriceDesc", service);
        }
        // The progress dialog closes in onFinish, whatever the outcome.
        showProgressDialog();
        addSubscription(apiStores().createOrder(Constant.createParameter(mHashMap)), new ApiCallback<OrderDetailBean>(TAG) {
            @Override
            public void onSuccess(OrderDetailBean model) {
                if (model.getHttpCode() == 200) {
                    T.show(model.getMsg());
                    // From here on orderId is set, which enables collecting, printing, event
                    // refreshes and the FINISH broadcast on back.
                    orderId = String.valueOf(model.getId());
                    orderNo.setText(CheckUtils.isEmptyString(model.getOrderNo()));
                    // Hiding the commit button stops the same order being submitted twice, and the
                    // remark is locked at the same time.
                    commitBtn.setVisibility(View.GONE);
                    userRemark.setEnabled(false);
                    fillPayState(model);
                    postMainMsgCount();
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

    /** 支付状态、应付金额；未付时可收款，已付时显示支付明细 */
    private void fillPayState(OrderDetailBean model) {
        // A pay status of 1 counts as paid; any other value is treated as unpaid.
        boolean paid = model.getPayStatus() == 1;
        payStateHite.setVisibility(View.VISIBLE);
        payState.setVisibility(View.VISIBLE);
        payState.setText(CheckUtils.isEmptyString(model.getPayStatusText()));
        payState.setTextColor(getColors(paid ? R.color.green : R.color.red));
        // A paid order shows the amount actually paid; an unpaid one shows the amount still due.
        PaymentPrice.setText("￥" + CheckUtils.isEmptyNumber(paid ? model.getPaidPrice() : model.getPaymentPrice()));
        gatheringBtn.setVisibility(paid ? View.GONE : View.VISIBLE);
        checkBalanceLayout.setVisibility(paid ? View.GONE : View.VISIBLE);
        // The receipt button shows in both states.
        receiptBtn.setVisibility(View.VISIBLE);
        if (paid) {
            // Payment lines are loaded only for a paid order.
            tradeOrder();
        }
    }

    private void orderDetail() {
        HashMap<String, String> mHashMap = params();
        mHashMap.put("orderId", orderId);
        // Runs after a PayEvent to refresh the payment state, without a progress dialog.
        addSubscription(apiStores().orderDetail(Constant.createParameter(mHashMap)), new ApiCallback<OrderDetailBean>(TAG) {
            @Override
            public void onSuccess(OrderDetailBean model) {
                if (model.getHttpCode() == 200) {
                    fillPayState(model);
                } else {
                    T.show(model.getMsg());
                }
            }
        });
    }

    private void tradeOrder() {
        HashMap<String, String> mHashMap = params();
        mHashMap.put("orderId", orderId);
        addSubscription(apiStores().tradeOrder(Constant.createParameter(mHashMap)), new ApiCallback<ListAnswer<TradeOrderBean.ListBean>>(TAG) {
            @Override
            public void onSuccess(ListAnswer<TradeOrderBean.ListBean> model) {
                if (model.getHttpCode() == 200) {
                    mPayListAdapter.setDataList(model.getData());
                } else {
                    T.show(model.getMsg());
                }
            }
        });
    }

    /** 收款：按是否使用会员余额取应收，再进收款页 */
    private void payInfo() {
        HashMap<String, String> mHashMap = params();
        mHashMap.put("id", orderId);
        // The checkbox decides whether the member balance is used: "1" when checked, "0"
        // otherwise. The server's reply holds the amount to collect.
        mHashMap.put("useBalance", checkBox.isChecked() ? "1" : "0");
        showProgressDialog();
        addSubscription(apiStores().payInfo(Constant.createParameter(mHashMap)), new ApiCallback<OrderInfoBean>(TAG) {
            @Override
            public void onSuccess(OrderInfoBean model) {
                if (model.getHttpCode() == 200) {
                    // Pushes the collection page on top; its PAY_FINISG event later refreshes this
                    // page through onEvent.
                    start(gatheringFragment.newInstance(model.getData(), ""));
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

    private void printReceipt() {
        HashMap<String, String> mHashMap = params();
        mHashMap.put("orderId", orderId);
        showProgressDialog();
        addSubscription(apiStores().printReceipt(Constant.createParameter(mHashMap)), new ApiCallback<ReceiptBean>(TAG) {
            @Override
            public void onSuccess(ReceiptBean model) {
                if (model.getHttpCode() != 200) {
                    T.show(model.getMsg());
                } else if (CheckUtils.isP1Printevices()) {
                    PrintMiuiHelper.receiptReceipt(MainActivity.getPrintService(), model);
                } else {
                    BluetoothPrintHelper.receiptReceipt(getActivity(), model);
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /** 计价：所选衣物交给服务器按价目重算 */
    private void valuation() {
        HashMap<String, String> mHashMap = params();
        // The order is identified by its existing id; count and price are the newly chosen totals.
        mHashMap.put("id", orderId);
        mHashMap.put("proCnt", count);
        mHashMap.put("price", String.valueOf(price));
        // The chosen items are serialised with Gson into the same proPriceDesc field that a shop
        // order uses.
        mHashMap.put("proPriceDesc", new Gson().toJson(mItems));
        showProgressDialog();
        addSubscription(apiStores().valuation(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                if (model.getHttpCode() == 200) {
                    T.show(model.getMsg());
                    // RESULT_OK carries no data, so the caller only learns that the re-pricing
                    // succeeded.
                    setFragmentResult(RESULT_OK, null);
                    finish();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
