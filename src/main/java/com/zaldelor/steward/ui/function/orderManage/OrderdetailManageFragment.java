/*
 * Shows one order's detail screen and the actions staff can take on it. Opening the screen asks
 * the presenter for the order detail, and fillData fills the views. fillData also asks for the
 * product list and, for paid orders, the trade records, which come back through the load
 * callbacks. The latest detail bean and the computed total, clototalAmount, are kept in fields
 * because later clicks, the payment hand-off and the pick button's visibility check all read them.
 * A pick-up or delivery time is chosen in a two-column picker, one row per day, and the choice is
 * sent back through the presenter; a payment or sign-off event reloads the whole detail.
 */
package com.zaldelor.steward.ui.function.orderManage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.ClothingListAdapter;
import com.zaldelor.steward.adapter.PayListAdapter;
import com.zaldelor.steward.adapter.PickClothingListAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.OrderDetailBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.ProductListBean;
import com.zaldelor.steward.bean.ReceiptBean;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.bean.ServiceTimeListBean;
import com.zaldelor.steward.bean.StorageListBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.bean.TradeOrderBean;
import com.zaldelor.steward.dialog.PickerViewDialog;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.pesenter.OrderdetailPesenter;
import com.zaldelor.steward.printer.BluetoothPrintHelper;
import com.zaldelor.steward.printer.PrintMiuiHelper;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.pay.PayOrderFragment;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.OrderdetailView;
import com.zaldelor.steward.widget.StateButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Implements OrderdetailView, so the presenter reports each finished request through the load and
 * Succeed methods below rather than by returning values.
 */
public class OrderdetailManageFragment extends MvpFragment<OrderdetailPesenter> implements OrderdetailView {

    /**
     * Request codes for the pickup and delivery address result screens. onFragmentResult switches
     * on them to tell which address came back.
     */
    private static final int TAKE_ADDRESS_REQUEST_CODE = 21;
    private static final int SEND_ADDRESS_REQUEST_CODE = 24;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.create_order_time)
    TextView createOrderTime;
    @BindView(R.id.status_time_data)
    TextView status_time_data;
    @BindView(R.id.status_time_tv)
    TextView status_time_tv;
    @BindView(R.id.status_time_ll)
    LinearLayout status_time_ll;
    @BindView(R.id.take_data_add_ll)
    LinearLayout takeDataAddLl;
    @BindView(R.id.tv_address)
    TextView takeAddress;
    @BindView(R.id.order_data)
    TextView orderData;
    @BindView(R.id.tv_user_name)
    TextView takeNametxt;
    @BindView(R.id.tv_user_phone)
    TextView takePhonetxt;
    @BindView(R.id.send_data_add_ll)
    LinearLayout sendDataAddLl;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.order_send_data)
    TextView orderSendData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.storge_recycler_view)
    RecyclerView storgeRecyclerView;
    @BindView(R.id.pay_recycler_view)
    RecyclerView payRecyclerView;
    @BindView(R.id.business)
    TextView business;
    @BindView(R.id.takeSend_price)
    TextView takeSendPrice;
    @BindView(R.id.PaymentPrice)
    TextView PaymentPrice;
    @BindView(R.id.takeMode)
    TextView takeMode;
    @BindView(R.id.sendMode)
    TextView sendMode;
    @BindView(R.id.userRemark)
    TextView userRemark;
    @BindView(R.id.pick_clothing)
    StateButton pickClothing;
    @BindView(R.id.recycler_view_rl)
    LinearLayout recyclerViewRl;
    @BindView(R.id.pay_layout)
    LinearLayout payLayout;
    @BindView(R.id.pay_state)
    TextView payState;

    @BindView(R.id.total_amount)
    TextView totalAmount;
    @BindView(R.id.gather_btn)
    StateButton gatherBtn;
    @BindView(R.id.pack_detail_back_to_wash)
    StateButton packDetailBackToWash;
    @BindView(R.id.pick_reashing_btn)
    StateButton pickReashingBtn;

    @BindView(R.id.pick_all_clothing)
    StateButton pickAllClothing;
    @BindView(R.id.storge_recycler_rl)
    LinearLayout storgeRecyclerRl;
    private Unbinder unbinder;
    /**
     * Kept both here and in the arguments bundle, so onCreateView can restore it when the fragment
     * is recreated and this field is null.
     */
    private String orderId;
    private PayListAdapter mPayListAdapter;
    private ClothingListAdapter mClothingListAdapter;
    /**
     * Priced clothing lines parsed from proPriceDesc. fillData sums them when no order-level price
     * is set.
     */
    private ArrayList<StringBean> mClothlist;
    private PickClothingListAdapter pickClothingListAdapter;
    /**
     * Decimal total as a string, set on every fillData. OrderInfoSucceed attaches it to the order
     * info passed to the payment page.
     */
    private String clototalAmount;
    /**
     * Null until the first detail arrives. Click handlers and the pick-button check dereference
     * it, so they assume a detail has loaded.
     */
    private OrderDetailBean mOrderDetailBean;
    private OptionsPickerView mTimeBucketDialog;


    /**
     * Writes into the arguments only when a bundle is already attached. Otherwise the id lives
     * only in the field and is lost if the fragment is recreated.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
        if (getArguments() != null) {
            getArguments().putString("orderId", orderId);
        }
    }

    /**
     * setArguments must run before setOrderId, or setOrderId finds no bundle and the id is not
     * saved for recreation.
     */
    public static OrderdetailManageFragment getInstance(String id) {
        OrderdetailManageFragment fragment = new OrderdetailManageFragment();
        fragment.setArguments(new Bundle());
        fragment.setOrderId(id);
        return fragment;
    }

    @Override
    protected OrderdetailPesenter createPresenter() {
        return new OrderdetailPesenter(this, this.TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the saved argument only when no id was set directly, such as after the
        // system rebuilds the fragment.
        if (orderId == null && getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        View view = inflater.inflate(R.layout.fragment_pick_orderdetail, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        title.setText("订单详情");


        initLinearRecyclerView(recyclerView);
        mClothingListAdapter = new ClothingListAdapter(getContext(), mData);
        recyclerView.setAdapter(mClothingListAdapter);


        initLinearRecyclerView(storgeRecyclerView);
        pickClothingListAdapter = new PickClothingListAdapter(getContext(), mstorgeData);
        storgeRecyclerView.setAdapter(pickClothingListAdapter);

        initLinearRecyclerView(payRecyclerView);
        mPayListAdapter = new PayListAdapter(getContext(), mTradeOrderData);
        payRecyclerView.setAdapter(mPayListAdapter);

        // Turning off nested scrolling makes the three lists move with the outer NestedScrollView
        // instead of scrolling on their own.
        payRecyclerView.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        storgeRecyclerView.setNestedScrollingEnabled(false);
        // Runs last, so the adapters exist before the detail and list callbacks try to fill them.
        initData();
    }

    @Override
    protected void initData() {
        // Rebuilt on every load from resultCountDay(15). This is the first picker column, one row
        // per day.
        options1Items = MyDateUtils.resultCountDay(15);
        mvpPresenter.orderDetail(orderId);
    }

    @Override
    protected void initListener() {
        super.initListener();


        //可取件订单商品列表点击
        pickClothingListAdapter.setOnItemClickListener(position -> {
            ProductListBean mItem = pickClothingListAdapter.getDataList().get(position);
            if (mItem.isEnableSign() || mItem.isEnableStockRework() || mItem.isEnableRefund()) {
                mItem.setCheck(!mItem.isCheck());
                pickClothingListAdapter.notifyDataSetChanged();
                isShowTakeClothingBtn(pickClothingListAdapter.getDataList());
            }
        });
    }

    /***
     * 逻辑判断是否显示取件按钮
     */
    private void isShowTakeClothingBtn(List<ProductListBean> model) {

        //可签收，可还库 可退款 计算
        int enableSignCount = 0;
        int checkCount = 0;
        int stockReworkCount = 0;
        int enableRefundCount = 0;

        StringBuffer mStringBuffer = new StringBuffer();

        if (!CheckUtils.isEmpty(model)) {
            for (ProductListBean productListBean : model) {
                if (productListBean.isCheck()) {
                    checkCount++;
                    if (productListBean.isEnableSign()) {
                        enableSignCount++;
                    }
                    if (productListBean.isEnableStockRework()) {
                        stockReworkCount++;
                    }
                    if (productListBean.isEnableRefund()) {
                        enableRefundCount++;
                        mStringBuffer.append(productListBean.getId()).append(",");
                    }
                }

            }
            //是否显示按钮
            if (checkCount == 0) {
                pickClothing.setVisibility(GONE);
                return;
            }

            if (mOrderDetailBean.getPayStatus() == 1) {
                pickClothing.setVisibility(checkCount == enableSignCount ? VISIBLE : GONE);
            }
        }

    }

    /**
     * Backing lists handed to the adapters in initView. They are created at declaration so they
     * are never null when the adapters are built.
     */
    private List<TradeOrderBean.ListBean> mTradeOrderData = new ArrayList<>();
    private List<StringBean> mData = new ArrayList<>();
    private List<ProductListBean> mstorgeData = new ArrayList<>();

    /***
     * 填充数据
     *
     * @param mOrderDetailBean
     */
    private void fillData(OrderDetailBean mOrderDetailBean) {
        mvpPresenter.orderProductList(orderId);
        scrollView.setVisibility(VISIBLE);
        this.mOrderDetailBean = mOrderDetailBean;

        orderNo.setText(CheckUtils.isEmptyString(mOrderDetailBean.getOrderNo()));

        String strBusiness = mOrderDetailBean.getBusiness();
        // business is a JSON array of named items, joined with "/": names A, B and C give "A/B/C".
        // An empty business string leaves the service text empty.
        Gson mGson = new Gson();
        String serve = "";
        if (!CheckUtils.isEmpty(strBusiness)) {

            List<StringBean> mColorDesclist = mGson.fromJson(strBusiness,
                    new TypeToken<List<StringBean>>() {
                    }.getType());

            StringBuffer mServeBuffer = new StringBuffer();

            for (int i = 0; i < mColorDesclist.size(); i++) {
                if (i != mColorDesclist.size() - 1) {
                    mServeBuffer.append(mColorDesclist.get(i).getName() + "/");

                } else {
                    mServeBuffer.append(mColorDesclist.get(i).getName());
                }
            }

            serve = mServeBuffer.toString();
        }


        // Parsed lines feed the clothing list, are stored back on the bean and are summed later
        // for the total. Without them the clothing section is hidden.
        if (!CheckUtils.isEmpty(mOrderDetailBean.getProPriceDesc())) {
            mClothlist = mGson.fromJson(mOrderDetailBean.getProPriceDesc(),
                    new TypeToken<List<StringBean>>() {
                    }.getType());
            mClothingListAdapter.setDataList(mClothlist);
            mOrderDetailBean.setmClothlist(mClothlist);
        } else {
            recyclerViewRl.setVisibility(GONE);
        }


        createOrderTime.setText(MyDateUtils.formatDataTime(mOrderDetailBean.getCreateTime()));
        // For the four listed status values, the label is set and the time comes from the first
        // statusList entry with the same value. If no entry matches, the time text is left as it
        // was. Any other status hides the row.
        switch (mOrderDetailBean.getStatusVal()) {
            case 3:
                status_time_tv.setText("接单时间");

                for (OrderDetailBean.StatusListBean bean : mOrderDetailBean.getStatusList()) {
                    if (3 == bean.getStatusVal()) {
                        status_time_data.setText(MyDateUtils.formatDataTime(bean.getCreateTime()));
                        break;
                    }
                }
                break;
            case 5:
                status_time_tv.setText("收件时间");

                for (OrderDetailBean.StatusListBean bean : mOrderDetailBean.getStatusList()) {
                    if (5 == bean.getStatusVal()) {
                        status_time_data.setText(MyDateUtils.formatDataTime(bean.getCreateTime()));
                        break;
                    }
                }
                break;
            case 38:
                status_time_tv.setText("到店时间");

                for (OrderDetailBean.StatusListBean bean : mOrderDetailBean.getStatusList()) {
                    if (38 == bean.getStatusVal()) {
                        status_time_data.setText(MyDateUtils.formatDataTime(bean.getCreateTime()));
                        break;
                    }
                }
                break;
            case 41:
                status_time_tv.setText("到店取件时间");

                for (OrderDetailBean.StatusListBean bean : mOrderDetailBean.getStatusList()) {
                    if (41 == bean.getStatusVal()) {
                        status_time_data.setText(MyDateUtils.formatDataTime(bean.getCreateTime()));
                        break;
                    }
                }
                break;
            default:
                status_time_ll.setVisibility(GONE);
                break;
        }

        takeMode.setText(mOrderDetailBean.getTakeModeText());

        // Take mode 1 hides the pickup block. Otherwise the slot is shown as "date start-end", for
        // example date D, start 09:00 and end 11:00 give "D 09:00-11:00". It is left blank if
        // either the date or the start is empty.
        if (1 == mOrderDetailBean.getTakeMode()) {
            takeDataAddLl.setVisibility(View.GONE);
        } else {

            String takeTime = mOrderDetailBean.getTakeDate();
            String takeTimeStart = mOrderDetailBean.getTakeTimeStart();
            String takeTimeEnd = mOrderDetailBean.getTakeTimeEnd();
            takeAddress.setText(CheckUtils.isEmptyString(mOrderDetailBean.getTakeAddress()));
            orderData.setText(CheckUtils.isEmpty(takeTime) || CheckUtils.isEmpty(takeTimeStart) ? "" : (takeTime + " " + takeTimeStart + "-" + takeTimeEnd));
        }

        sendMode.setText(mOrderDetailBean.getSendModeText());
        if (1 == mOrderDetailBean.getSendMode()) {
            sendDataAddLl.setVisibility(View.GONE);
        } else {

            String takeTime = mOrderDetailBean.getSendDate();
            String takeTimeStart = mOrderDetailBean.getSendTimeStart();
            String takeTimeEnd = mOrderDetailBean.getSendTimeEnd();
            tvSendAddress.setText(CheckUtils.isEmptyString(mOrderDetailBean.getSendAddress()));
            orderSendData.setText(CheckUtils.isEmpty(takeTime) || CheckUtils.isEmpty(takeTimeStart) ? "" : (takeTime + " " + takeTimeStart + "-" + takeTimeEnd));
        }

        takeNametxt.setText(mOrderDetailBean.getUserInfo().getName().isEmpty() ? "" : mOrderDetailBean.getUserInfo().getName());
        takePhonetxt.setText(mOrderDetailBean.getUserInfo().getPhone().isEmpty() ? "" : mOrderDetailBean.getUserInfo().getPhone());
        business.setText(serve);

        payState.setText(CheckUtils.isEmptyString(mOrderDetailBean.getPayStatusText()));
        // The delivery and pickup fees are added as ints before formatting: 5 and 3 show "￥" plus
        // the formatted 8.
        int mCarriage = mOrderDetailBean.getSendCarriage() + mOrderDetailBean.getTakeCarriage();
        takeSendPrice.setText("￥" + CheckUtils.isEmptyNumber(mCarriage));
        PaymentPrice.setText("￥" + CheckUtils.isEmptyNumber(mOrderDetailBean.getPaymentPrice()));

        userRemark.setText(TextUtils.isEmpty(mOrderDetailBean.getUserRemark()) ? "无" : mOrderDetailBean.getUserRemark());


        //判断订单支付状态
        if (mOrderDetailBean.getPayStatus() == 1) {

            // Trade records are fetched only for paid orders, so the payment list section appears
            // only when loadtradeOrder runs.
            mvpPresenter.tradeOrder(orderId);

            payState.setBackgroundResource(R.drawable.shape_strok_green);
            payState.setTextColor(getColors(R.color.green));
            PaymentPrice.setTextColor(getColors(R.color.green));
            // Overwrites the payment price set above with the paid amount, because a paid order
            // shows what was actually paid.
            PaymentPrice.setText("￥" + CheckUtils.isEmptyNumber(mOrderDetailBean.getPaidPrice()));
            pickAllClothing.setVisibility(mOrderDetailBean.isEnableSign() ? VISIBLE : GONE);
        } else {

            payState.setTextColor(getColors(R.color.red));
            PaymentPrice.setTextColor(getColors(R.color.red));
            // Unpaid orders offer the collect button only when the detail allows payment.
            gatherBtn.setVisibility(mOrderDetailBean.isIsEnablePay() ? VISIBLE : GONE);

        }

        //总价：估价优先，其次订单价格，然后是手动修改价格；都没有时按衣物明细计算
        clototalAmount = "0";
        //订单价格为空，估价为空，修改价格为空
        if ((CheckUtils.isNull(mOrderDetailBean.getValuationPrice()) && !CheckUtils.isEmptyInterExist(mOrderDetailBean.getOrderPrice()) && CheckUtils.isNull(mOrderDetailBean.getModifyPrice()))) {

            // Sums the lines when no order-level price applies. Count 2 at price 10 with no
            // discount adds 20. Count 1 at price 10 with a discount of 0.8 adds 10×0.8×1 = 8, for
            // a total of 28. An empty list keeps "0".
            if (!CheckUtils.isEmpty(mClothlist)) {
                for (StringBean stringBean : mClothlist) {

                    String discounts = CheckUtils.isDiscount(stringBean.getDiscount());
                    String unitPrice = CheckUtils.isEmptyNumber(stringBean.getPrice());
                    String strtotalAmount;

                    //未打折
                    if (CheckUtils.isEmpty(discounts)) {
                        strtotalAmount = DecimalUtil.multiply("" + stringBean.getCnt(), unitPrice);

                        //已打折
                    } else {

                        String discountPrice = DecimalUtil.multiply(unitPrice, CheckUtils.isEmptyNumber(stringBean.getDiscount()));
                        strtotalAmount = DecimalUtil.multiply("" + stringBean.getCnt(), discountPrice);

                    }

                    clototalAmount = DecimalUtil.add(clototalAmount, strtotalAmount);
                }

            }

        } else {
            // A valuation price wins when present. Otherwise a non-zero order price is used, and
            // then the modified price: with no valuation, an order price of 0 and a modified price
            // of 50, the total is the formatted 50.
            if (!CheckUtils.isNull(mOrderDetailBean.getValuationPrice())) {
                clototalAmount = CheckUtils.isEmptyNumber(mOrderDetailBean.getValuationPrice());
            } else {
                int modifyPrice = CheckUtils.isNull(mOrderDetailBean.getModifyPrice()) ? 0 : mOrderDetailBean.getModifyPrice();
                int orderPrice = CheckUtils.isNull(mOrderDetailBean.getOrderPrice()) ? 0 : mOrderDetailBean.getOrderPrice();

                clototalAmount = CheckUtils.isEmptyNumber(orderPrice != 0 ? mOrderDetailBean.getOrderPrice() : modifyPrice);
            }

        }


        totalAmount.setText("￥" + clototalAmount);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * A finished payment hides the collect, back-to-wash and pick actions and reloads the detail.
     * Any exception raised while doing so is printed and swallowed.
     */
    @Subscribe
    public void onEvent(PayEvent event) {
        switch (event.getMessage()) {
            //支付完成 更新视图
            case PAY_FINISG:
                try {

                    gatherBtn.setVisibility(GONE);
                    packDetailBackToWash.setVisibility(GONE);
                    pickReashingBtn.setVisibility(GONE);

                    initData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are no longer valid, so callbacks that arrive late must
        // not touch them.
        unbinder.unbind();
    }

    /**
     * Handles the listed ids. The collect branch only calls unlockOrder; the payment page itself
     * is started in OrderInfoSucceed.
     */
    @OnClick({R.id.back_btn, R.id.right_print, R.id.call_phone, 2131296850, 2131296816, 2131296851, 2131296852, R.id.gather_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_print:
                mvpPresenter.printReceipt(orderId);
                break;

            //打开对应手机拨号页面
            case R.id.call_phone:

                // Dials only when the detail holds a non-empty pickup phone. A tap before the
                // detail loads would dereference the null bean.
                if (!CheckUtils.isEmpty(mOrderDetailBean.getTakePhone())) {
                    ActivityUtils.callActivity(getContext(), mOrderDetailBean.getTakePhone());
                }
                break;

            //跳转到选择支付方式页面 开始支付
            case R.id.gather_btn:

                mvpPresenter.unlockOrder(orderId);

                break;

            case R.id.pick_all_clothing:
                mvpPresenter.signParcel(orderId);
                break;
            case R.id.pick_clothing:

                // Joins the ids of checked items with commas and trims the trailing comma: items 7
                // and 9 checked give "7,9". With nothing checked, no sign request is sent.
                if (!CheckUtils.isEmpty(pickClothingListAdapter.getDataList())) {
                    StringBuffer mStringBuffer = new StringBuffer();

                    for (int i = 0; i < pickClothingListAdapter.getDataList().size(); i++) {
                        ProductListBean mitem = pickClothingListAdapter.getItem(i);
                        if (mitem.isCheck()) {
                            mStringBuffer.append(pickClothingListAdapter.getItem(i).getId() + ",");
                        }
                    }


                    String ids = mStringBuffer.toString();
                    if (!CheckUtils.isEmpty(ids)) {
                        ids = mStringBuffer.toString().substring(0, ids.length() - 1);
                        mvpPresenter.productSign(ids);
                    }

                }

                break;
        }
    }


    @Override
    public void loadOrderDetail(OrderDetailBean mOrderDetailBean) {

        fillData(mOrderDetailBean);
    }

    @Override
    public void loadtradeOrder(List<TradeOrderBean.ListBean> mListBean) {
        // Changes the list passed in: when the coupon amount is non-zero, a coupon-deduction row
        // is inserted first, so it heads the payment list.
        payLayout.setVisibility(View.VISIBLE);
        if (!CheckUtils.isNull(mOrderDetailBean) && mOrderDetailBean.getCouponAmt() != 0) {
            TradeOrderBean.ListBean mItem = new TradeOrderBean.ListBean("优惠券抵扣", mOrderDetailBean.getCouponAmt());
            mListBean.add(0, mItem);

        }

        mPayListAdapter.setDataList(mListBean);
    }

    @Override
    public void loadProductList(List<ProductListBean> mListBean) {
        // An empty result hides the product section. A non-empty one only replaces the data and
        // does not re-show a hidden section.
        if (!CheckUtils.isEmpty(mListBean)) {
            pickClothingListAdapter.setDataList(mListBean);
        } else {
            storgeRecyclerRl.setVisibility(GONE);
        }

    }

    @Override
    public void OrderInfoSucceed(OrderInfoBean mOrderInfoBean) {

        // Attaches the total from the last fillData so the payment page shows it, then opens that
        // page with request code 2.
        mOrderInfoBean.setClototalAmount(clototalAmount);
        start(PayOrderFragment.newInstance(orderId, mOrderInfoBean), 2);
    }

    @Override
    public void waitOrderSucceed(String orderId, String msg) {

    }

    /**
     * Hides the pick button at once and reloads the detail, which rebuilds the lists and flags
     * from the server's state.
     */
    @Override
    public void receivingSucceed(String msg) {
        T.show(msg);
        pickClothing.setVisibility(GONE);
        mvpPresenter.orderDetail(orderId);

    }


    /**
     * Returning true marks the back press as handled after this fragment closes itself.
     */
    @Override
    public boolean onBackPressedSupport() {
        closeOtherFragment();
        return true;
    }

    private void closeOtherFragment() {
        finish();
    }

    @Override
    public void loadReceipt(ReceiptBean mReceiptBean) {

        // Receipts go to the print service held by MainActivity when isP1Printevices passes, and
        // over Bluetooth otherwise.
        if (CheckUtils.isP1Printevices()) {
            PrintMiuiHelper.receiptReceipt(MainActivity.getPrintService(), mReceiptBean);
        } else {
            BluetoothPrintHelper.receiptReceipt(getActivity(), mReceiptBean);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);


        // Only successful results are handled. An address result comes under ARG_PARAM1 and is
        // shown as "regional detail", using desc when detail is empty. It is then saved with type
        // 1 for pickup or 2 for delivery. Codes 111 and 11111 only reload the detail.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 从取件地址页面回调的数据
                case TAKE_ADDRESS_REQUEST_CODE:
                    SearchUserBean.AddressListBean mItem = data.getParcelable(ARG_PARAM1);
                    takeAddress.setText(mItem.getRegionalDesc() + " " + (TextUtils.isEmpty(mItem.getDetail()) ? mItem.getDesc() : mItem.getDetail()));
                    mvpPresenter.addressUpdate(orderId, mItem.getId(), 1);
                    break;

                //送件地址
                case SEND_ADDRESS_REQUEST_CODE:
                    SearchUserBean.AddressListBean sendmItem = data.getParcelable(ARG_PARAM1);
                    tvSendAddress.setText(sendmItem.getRegionalDesc() + " " + (TextUtils.isEmpty(sendmItem.getDetail()) ? sendmItem.getDesc() : sendmItem.getDetail()));
                    mvpPresenter.addressUpdate(orderId, sendmItem.getId(), 2);
                    break;
                //刷新订单数据
                case 111:
                case 11111:
                    initData();
                    break;
            }
        }
    }

    @Override
    public void queryCodeSuccess(StorageListBean model) {

    }

    @Override
    public void queryServerTimeSuccessd(int modeType, List<ServiceTimeListBean> modes) {

        // Caches the slots by mode, 1 for pickup and 2 for delivery. Any other mode caches nothing
        // but still opens the picker.
        if (modeType == 1) {
            mServiceData = modes;
        } else if (modeType == 2) {
            mServiceData2 = modes;
        }


        showTimeBucketDialog(modeType);
    }


    /**
     * Clearing first keeps repeated openings from adding more rows. Every day row gets the same
     * list of slot strings from the cache for this mode.
     */
    private void showTimeBucketDialog(int modeType) {

        options2Items.clear();

        //添加天数 存在时间段2维数据
        for (int i = 0; i < options1Items.size(); i++) {

            ArrayList<String> timeStrs = new ArrayList<>();


            if (modeType == 1) {
                for (ServiceTimeListBean listBean : mServiceData) {
                    timeStrs.add(listBean.getTime());
                }
            } else if (modeType == 2) {
                for (ServiceTimeListBean listBean : mServiceData2) {
                    timeStrs.add(listBean.getTime());

                }
            }

            options2Items.add(timeStrs);
        }


        mTimeBucketDialog = PickerViewDialog.getInstance().buildOptionsPicker(getActivity(), "取件时间段", (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置


            if (modeType == 1) {
                orderData.setText(options1Items.get(options1) + " " + options2Items.get(options1).get(options2));

            } else if (modeType == 2) {
                orderSendData.setText(options1Items.get(options1) + " " + options2Items.get(options1).get(options2));
            }


            // Slot strings are split on "-": "09:00-11:00" gives "09:00" and "11:00". Both are
            // sent with the chosen day and the mode, so the presenter can update either pickup or
            // delivery.
            String[] takeSendTime = options2Items.get(options1).get(options2).split("-");
            mvpPresenter.updateServiceTime(orderId, options1Items.get(options1), takeSendTime[0], takeSendTime[1], modeType);
        });

        // 绑定数据
        mTimeBucketDialog.setPicker(options1Items, options2Items);

        // 显示
        mTimeBucketDialog.show();

    }

    /**
     * options1Items holds the days and options2Items holds the slots for each day, index-aligned
     * with it. The two ServiceTimeListBean lists cache the slots for modes 1 and 2.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ServiceTimeListBean> mServiceData2;
    private List<ServiceTimeListBean> mServiceData;
}
