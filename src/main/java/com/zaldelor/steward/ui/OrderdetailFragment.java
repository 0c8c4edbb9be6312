/*
 * Shows one order's details and lets staff act on it. The order id and two flags come in as
 * arguments. initView attaches three lists (price lines, stored items, payment records), and
 * initData asks the presenter for the order. The presenter answers through loadOrderDetail, which
 * runs fillData: it fills the views, picks which buttons show from the status and pay status,
 * works out the total, and requests the stored-item list and, for paid orders, the payment
 * records. Taps call presenter methods or open dialogs and child screens. Their results come back
 * through the view callbacks, onFragmentResult, mDialogSubmitListener and PayEvent, and most of
 * them reload by calling initData again. Click handlers read mOrderDetailBean, which is set only
 * once a detail has loaded.
 */
package com.zaldelor.steward.ui;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zaldelor.steward.adapter.StorageClothingListAdapter;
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
import com.zaldelor.steward.dialog.AddWaybillNumberDialogFragment;
import com.zaldelor.steward.dialog.PickerViewDialog;
import com.zaldelor.steward.dialog.TransNoDialogFragment;
import com.zaldelor.steward.eventbus.BatchEvent;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.listener.DialogSubmitListener;
import com.zaldelor.steward.pesenter.OrderdetailPesenter;
import com.zaldelor.steward.printer.BluetoothPrintHelper;
import com.zaldelor.steward.printer.PrintMiuiHelper;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.AddressIdListFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.EasyOrederFragment;
import com.zaldelor.steward.ui.function.valetRunners.createOrder.ShoppingMallFragment;
import com.zaldelor.steward.ui.home.MainActivity;
import com.zaldelor.steward.ui.pay.PayOrderFragment;
import com.zaldelor.steward.ui.storage.SelectStoreFragment;
import com.zaldelor.steward.ui.storage.StorageListFragment;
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

/**
 * 功能：订单详情
 */
public class OrderdetailFragment extends MvpFragment<OrderdetailPesenter> implements OrderdetailView {

    /**
     * Read from the "orderId" argument in onCreate and passed to nearly every presenter request
     * and child screen.
     */
    private String orderId;
    /**
     * Request code for the address picker opened from the pickup address icon; onFragmentResult
     * uses it to send the chosen address to the pickup field and to update mode 1.
     */
    private static final int TAKE_ADDRESS_REQUEST_CODE = 21;
    /**
     * 送衣地址
     */
    private static final int SEND_ADDRESS_REQUEST_CODE = 24;
    /**
     * ButterKnife fills these views in onCreateView and clears them in onDestroyView, so they are
     * only usable while the view exists.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_print)
    TextView receiptBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.create_order_time)
    TextView createOrderTime;
    @BindView(R.id.status_time_tv)
    TextView status_time_tv;
    @BindView(R.id.status_time_data)
    TextView status_time_data;
    @BindView(R.id.status_time_ll)
    LinearLayout status_time_ll;
    @BindView(R.id.takeMode)
    TextView takeMode;
    @BindView(R.id.takeData_tv)
    TextView takeData_tv;
    @BindView(R.id.tv_address)
    TextView takeAddress;
    @BindView(R.id.order_data)
    TextView orderData;
    @BindView(R.id.sendMode)
    TextView sendMode;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.order_send_data)
    TextView orderSendData;
    @BindView(R.id.tv_user_name)
    TextView takeNametxt;
    @BindView(R.id.tv_user_phone)
    TextView takePhonetxt;
    @BindView(R.id.transNo)
    TextView transNo;
    /**
     * Accept-order button, shown by fillData only when the status value is 1.
     */
    @BindView(R.id.transNo_jieDan)
    StateButton jieDanBtn;
    @BindView(R.id.transNo_btn)
    StateButton transNoBtn;
    @BindView(R.id.business)
    TextView business;
    @BindView(R.id.pay_state)
    TextView payState;
    @BindView(R.id.PaymentPrice)
    TextView PaymentPrice;
    @BindView(R.id.userRemark)
    TextView userRemark;
    @BindView(R.id.signin_btn)
    StateButton signinBtn;
    @BindView(R.id.gather_btn)
    StateButton gatherBtn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_rl)
    LinearLayout recyclerViewRl;
    @BindView(R.id.storge_recycler_view)
    RecyclerView storgeRecyclerView;
    @BindView(R.id.storge_recycler_rl)
    LinearLayout storgeRecyclerRl;
    @BindView(R.id.pay_recycler_view)
    RecyclerView payRecyclerView;
    @BindView(R.id.pay_layout)
    LinearLayout payLayout;
    @BindView(R.id.total_amount)
    TextView totalAmount;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.precise_compute_btn)
    StateButton preciseComputeBtn;
    @BindView(R.id.un_total_layout)
    RelativeLayout unTotalLayout;
    @BindView(R.id.takeSend_price)
    TextView takeSendPrice;
    @BindView(R.id.couponAmt)
    TextView couponAmt;
    @BindView(R.id.isEnableStockIn_btn)
    StateButton isEnableStockInBtn;
    @BindView(R.id.takeAddress_tv)
    TextView takeAddress_tv;
    @BindView(R.id.takeAddress_ll)
    LinearLayout takeAddressLl;
    @BindView(R.id.take_data_add_ll)
    LinearLayout takeDataAddLl;
    @BindView(R.id.iv_send_address)
    ImageView ivSendAddress;
    @BindView(R.id.send_data_add_ll)
    LinearLayout sendDataAddLl;
    @BindView(R.id.transNo_iv)
    ImageView transNo_iv;
    @BindView(R.id.address_iv)
    ImageView address_iv;
    @BindView(R.id.data_iv)
    ImageView data_iv;
    @BindView(R.id.send_data_iv)
    ImageView sendDataIv;
    @BindView(R.id.factory_transNo_iv)
    ImageView factory_transNo_iv;
    @BindView(R.id.factory_transNo)
    TextView factory_transNo;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Last loaded order detail, set at the start of fillData; click handlers, loadtradeOrder and
     * queryCodeSuccess all read it.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * Stored item most recently tapped in the storage list; the BIND_CODE dialog result writes
     * into it.
     */
    private ProductListBean mItem;
    /**
     * Starts from the "isValuation" argument, but fillData overwrites it for unpaid orders from
     * the status; the precise-compute click checks it.
     */
    private boolean isValuation;
    /**
     * Backing list for mPayListAdapter; loadtradeOrder replaces the adapter data with the list
     * from the presenter.
     */
    private List<TradeOrderBean.ListBean> mTradeOrderData = new ArrayList<>();
    private List<StringBean> mData = new ArrayList<>();//订单列表详情
    /**
     * Backing list for the storage adapter, replaced through setDataList in loadProductList.
     */
    private List<ProductListBean> mstorgeData = new ArrayList<>();
    private ClothingListAdapter mClothingListAdapter;
    private StorageClothingListAdapter mStorageClothingAdapter;
    private PayListAdapter mPayListAdapter;
    /**
     * Price lines parsed from the detail's proPriceDesc JSON; the total calculation in fillData
     * walks this list.
     */
    private ArrayList<StringBean> mClothlist;
    /**
     * Total amount as a decimal string. fillData rebuilds it on each load, and OrderInfoSucceed
     * passes it on to the payment screen.
     */
    private String clototalAmount;
    private OptionsPickerView mTimeBucketDialog;
    /**
     * First picker column: the dates returned by MyDateUtils.resultCountDay(15), refreshed on
     * every initData.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Second picker column: one list of time slots per date, rebuilt by each showTimeBucketDialog
     * call.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ServiceTimeListBean> mServiceData;//服务时间段
    private List<ServiceTimeListBean> mServiceData2;//配送时间段
    /**
     * Starts from the "isEndledSign" argument; fillData recomputes it for paid orders as status
     * 41.
     */
    private boolean isEndledSign;

    /**
     * Entry point for callers; the Builder turns its values into the arguments that onCreate
     * reads.
     */
    public static OrderdetailFragment.Builder createBuilder() {
        return new OrderdetailFragment.Builder();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments carry the state instead.
     */
    public OrderdetailFragment() {
    }

    /**
     * Without arguments, orderId stays null and both flags stay false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.orderId = getArguments().getString("orderId");
            this.isValuation = getArguments().getBoolean("isValuation", false);
            this.isEndledSign = getArguments().getBoolean("isEndledSign", false);
        }
    }

    @Override
    protected OrderdetailPesenter createPresenter() {
        // Presenter tied to this view and TAG; it delivers results through the OrderdetailView
        // callbacks below.
        return new OrderdetailPesenter(this, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, then bound so the @BindView fields point into this layout.
        View view = inflater.inflate(R.layout.fragment_orderdetail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the three lists over the field lists, so adapters start empty and fill once the
     * presenter answers, then starts the first load.
     */
    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        title.setText("订单详情");
        initLinearRecyclerView(recyclerView);
        mClothingListAdapter = new ClothingListAdapter(getContext(), this.mData);
        this.recyclerView.setAdapter(mClothingListAdapter);
        //仓储
        initLinearRecyclerView(this.storgeRecyclerView);
        mStorageClothingAdapter = new StorageClothingListAdapter(getContext(), this.mstorgeData);
        storgeRecyclerView.setAdapter(mStorageClothingAdapter);
        initLinearRecyclerView(this.payRecyclerView);
        mPayListAdapter = new PayListAdapter(getContext(), this.mTradeOrderData);
        this.payRecyclerView.setAdapter(mPayListAdapter);
        // The lists sit inside a NestedScrollView, so turning off their own nested scrolling makes
        // them scroll with the page.
        this.payRecyclerView.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        storgeRecyclerView.setNestedScrollingEnabled(false);
        initData();
    }

    /**
     * Also used to reload after accepting, paying, a price change or an event; each call fetches
     * the whole detail again.
     */
    @Override
    protected void initData() {
        this.options1Items = MyDateUtils.resultCountDay(15);//时间段
        // The answer arrives in loadOrderDetail, which runs fillData.
        mvpPresenter.orderDetail(orderId);
    }

    /**
     * Runs after initView has created the adapters, so mStorageClothingAdapter is not null here.
     */
    @Override
    protected void initListener() {
        super.initListener();
        // This remembers which storage item was tapped, so that a later dialog result with code
        // TransNoDialogFragment.BIND_CODE can write the bound code into it.
        mStorageClothingAdapter.setOnItemChildClickListener((id, pos, item) -> mItem = (ProductListBean) item);
    }

    /**
     * Called on every detail load, so each visibility choice here must set both states where a
     * reload can change it.
     */
    private void fillData(OrderDetailBean mOrderDetailBean) {
        // Fired on every detail load so the stored-item list is refreshed with it; loadProductList
        // handles the answer.
        mvpPresenter.orderProductList(orderId);//请求仓储列表、
        // The scroll view is only shown once data has arrived.
        scrollView.setVisibility(View.VISIBLE);
        this.mOrderDetailBean = mOrderDetailBean;
        this.orderNo.setText(CheckUtils.isEmptyString(mOrderDetailBean.getOrderNo()));
        // business holds a JSON array of StringBean whose names are joined with "/": names A, B, C
        // give "A/B/C". An empty value leaves the service text "".
        String strBusiness = mOrderDetailBean.getBusiness();
        Gson mGson = new Gson();
        String serve = "";
        if (!CheckUtils.isEmpty(strBusiness)) {
            List<StringBean> mColorDesclist = mGson.fromJson(strBusiness, new TypeToken<List<StringBean>>() {}.getType());
            StringBuffer  mServeBuffer = new StringBuffer();
            for (int i = 0; i < mColorDesclist.size(); i++) {
                if (i != (mColorDesclist.size() - 1)) {
                    mServeBuffer.append(mColorDesclist.get(i).getName() + "/");
                } else {
                    mServeBuffer.append(mColorDesclist.get(i).getName());
                }
            }
            serve =  mServeBuffer.toString();
        }
        // The parsed price lines are also stored on the bean, which ShoppingMallFragment receives
        // when precise compute opens it. With no price lines, the whole clothing section is
        // hidden.
        if (!CheckUtils.isEmpty(mOrderDetailBean.getProPriceDesc())) {
            mClothlist = mGson.fromJson(mOrderDetailBean.getProPriceDesc(), new TypeToken<List<StringBean>>() {}.getType());
            this.mClothingListAdapter.setDataList(mClothlist);
            mOrderDetailBean.setmClothlist(mClothlist);
        } else {
            recyclerViewRl.setVisibility(View.GONE);
        }

        // The print button is only ever made visible here.
        if (mOrderDetailBean.isIsEnablePrint()) {
            receiptBtn.setVisibility(View.VISIBLE);
        }
        //待接单
        if (mOrderDetailBean.getStatusVal() == 1) {
            // Before acceptance the accept button shows and the icons for changing the pickup and
            // delivery date and address are hidden; any other status reverses this.
            jieDanBtn.setVisibility(View.VISIBLE);
            data_iv.setVisibility(View.GONE);
            address_iv.setVisibility(View.GONE);
            sendDataIv.setVisibility(View.GONE);
            ivSendAddress.setVisibility(View.GONE);
        } else {
            jieDanBtn.setVisibility(View.GONE);
            data_iv.setVisibility(View.VISIBLE);
            address_iv.setVisibility(View.VISIBLE);
            sendDataIv.setVisibility(View.VISIBLE);
            ivSendAddress.setVisibility(View.VISIBLE);
        }
        this.createOrderTime.setText(MyDateUtils.formatDataTime(mOrderDetailBean.getCreateTime()));
        // Shown by default and hidden by the default case below, so it stays only for statuses 3,
        // 5, 38 and 41.
        status_time_ll.setVisibility(View.VISIBLE);
        // For each listed status, the label is set and the status history is searched for the
        // first entry with the same value, whose time is shown. Example: status 38 shows "到店时间"
        // with the time of the history entry with value 38. If no entry matches, the time text is
        // left as it was.
        switch (mOrderDetailBean.getStatusVal()) {
            case 3://接单时间
                status_time_tv.setText("接单时间");
                for (OrderDetailBean.StatusListBean bean : mOrderDetailBean.getStatusList()) {
                    if (3 == bean.getStatusVal()) {
                        status_time_data.setText(MyDateUtils.formatDataTime(bean.getCreateTime()));
                        break;
                    }
                }
                break;
            case 5://收件时间
                status_time_tv.setText("收件时间");
                for (OrderDetailBean.StatusListBean bean : mOrderDetailBean.getStatusList()) {
                    if (5 == bean.getStatusVal()) {
                        status_time_data.setText(MyDateUtils.formatDataTime(bean.getCreateTime()));
                        break;
                    }
                }
                break;
            case 38://到店时间
                status_time_tv.setText("到店时间");
                for (OrderDetailBean.StatusListBean bean : mOrderDetailBean.getStatusList()) {
                    if (38 == bean.getStatusVal()) {
                        status_time_data.setText(MyDateUtils.formatDataTime(bean.getCreateTime()));
                        break;
                    }
                }
                break;
            case 41://到店取件时间
                status_time_tv.setText("到店取件时间");
                for (OrderDetailBean.StatusListBean bean : mOrderDetailBean.getStatusList()) {
                    if (41 == bean.getStatusVal()) {
                        status_time_data.setText(MyDateUtils.formatDataTime(bean.getCreateTime()));
                        break;
                    }
                }
                break;
            default:
                status_time_ll.setVisibility(View.GONE);
                break;
        }

        this.takeMode.setText(mOrderDetailBean.getTakeModeText());
        // Take mode 1 hides the pickup date and address block. Otherwise the address is shown and
        // the window is "date start-end": date D, start 09:00, end 11:00 gives "D 09:00-11:00". It
        // is blank when the date or start is empty.
        if (1 == mOrderDetailBean.getTakeMode()) {
            takeDataAddLl.setVisibility(View.GONE);
        } else {
            String takeTime = mOrderDetailBean.getTakeDate();
            String takeTimeStart = mOrderDetailBean.getTakeTimeStart();
            String takeTimeEnd = mOrderDetailBean.getTakeTimeEnd();
            this.takeAddress.setText(CheckUtils.isEmptyString(mOrderDetailBean.getTakeAddress()));
            this.orderData.setText(!CheckUtils.isEmpty(takeTime) && !CheckUtils.isEmpty(takeTimeStart) ? takeTime + " " + takeTimeStart + "-" + takeTimeEnd : "");
        }
        this.sendMode.setText(mOrderDetailBean.getSendModeText());
        // Same rule for delivery: send mode 1 hides the block, otherwise the delivery address and
        // time window are filled.
        if (1 == mOrderDetailBean.getSendMode()) {
            sendDataAddLl.setVisibility(View.GONE);
        } else {
            String takeTime = mOrderDetailBean.getSendDate();
            String takeTimeStart = mOrderDetailBean.getSendTimeStart();
            String takeTimeEnd = mOrderDetailBean.getSendTimeEnd();
            this.tvSendAddress.setText(CheckUtils.isEmptyString(mOrderDetailBean.getSendAddress()));
            this.orderSendData.setText(!CheckUtils.isEmpty(takeTime) && !CheckUtils.isEmpty(takeTimeStart) ? takeTime + " " + takeTimeStart + "-" + takeTimeEnd : "");
        }

        // When the order has no user info, the name and phone fields keep their layout text.
        if (mOrderDetailBean.getUserInfo() != null) {

            takeNametxt.setText(!mOrderDetailBean.getUserInfo().getName().isEmpty() ? mOrderDetailBean.getUserInfo().getName() : "");
            takePhonetxt.setText(!mOrderDetailBean.getUserInfo().getPhone().isEmpty() ? mOrderDetailBean.getUserInfo().getPhone() : "");
        }

        // Before acceptance the stock-in button and the factory waybill edit icon are always
        // hidden; afterwards each follows its own flag on the detail.
        if (mOrderDetailBean.getStatusVal() == 1) {
            isEnableStockInBtn.setVisibility(View.GONE);
            factory_transNo_iv.setVisibility(View.GONE);
        } else {
            isEnableStockInBtn.setVisibility(mOrderDetailBean.isEnableStockIn() ? View.VISIBLE : View.GONE);
            factory_transNo_iv.setVisibility(mOrderDetailBean.isEnableUpdateFactoryTransNo() ? View.VISIBLE : View.GONE);
        }
        transNo.setText(CheckUtils.isEmptyString(mOrderDetailBean.getTransNo()));
        factory_transNo.setText(CheckUtils.isEmptyString(mOrderDetailBean.getFactoryTransNo()));
        // With no waybill number yet, the add button shows if editing is allowed. Once a number
        // exists, the button is hidden and the edit icon shows instead if editing is allowed.
        if (TextUtils.isEmpty(mOrderDetailBean.getTransNo())) {
            transNoBtn.setVisibility(mOrderDetailBean.isEnableUpdateTransNo() ? View.VISIBLE : View.GONE);
        } else {
            transNoBtn.setVisibility(View.GONE);
            transNo_iv.setVisibility(mOrderDetailBean.isEnableUpdateTransNo() ? View.VISIBLE : View.GONE);
        }
        this.business.setText(serve);
        this.payState.setText(CheckUtils.isEmptyString(mOrderDetailBean.getPayStatusText()));
        // Delivery and pickup carriage are summed as ints before display, e.g. 5 + 8 shows "￥"
        // with 13 as formatted by isEmptyNumber.
        int mCarriage = mOrderDetailBean.getSendCarriage() + mOrderDetailBean.getTakeCarriage();
        this.takeSendPrice.setText("￥" + CheckUtils.isEmptyNumber(mCarriage));
        // Amount due; the paid branch below replaces it with the paid price.
        this.PaymentPrice.setText("￥" + CheckUtils.isEmptyNumber(mOrderDetailBean.getPaymentPrice()));//应收金额
        this.userRemark.setText(TextUtils.isEmpty(mOrderDetailBean.getUserRemark()) ? "无" : mOrderDetailBean.getUserRemark());

        // Paid orders load their payment records into the pay list, switch to green styling, and
        // show the sign button only at status 41.
        if (mOrderDetailBean.getPayStatus() == 1) {//已支付
            mvpPresenter.tradeOrder(orderId);//请求交易流水
            payState.setBackgroundResource(R.drawable.shape_strok_green);
            payState.setTextColor(getColors(R.color.green));
            PaymentPrice.setTextColor(getColors(R.color.green));
            this.PaymentPrice.setText("￥" + CheckUtils.isEmptyNumber(mOrderDetailBean.getPaidPrice()));
            // Replaces the argument value, so the sign button depends only on the loaded status
            // here.
            isEndledSign = mOrderDetailBean.getStatusVal() == 41 ? true : false;//完成待签收时显示
            signinBtn.setVisibility(isEndledSign ? View.VISIBLE : View.GONE);
        } else {
            //未支付
            payState.setTextColor(getColors(R.color.red));
            PaymentPrice.setTextColor(getColors(R.color.red));
            // For unpaid orders the collect-payment button follows the detail's pay flag, and
            // precise compute is offered only at statuses 3, 5, 38 and 41, which also sets
            // isValuation.
            gatherBtn.setVisibility(mOrderDetailBean.isIsEnablePay() ? View.VISIBLE : View.GONE);
            //判断是否进行精算操作
            if (mOrderDetailBean.getStatusVal() == 3 || mOrderDetailBean.getStatusVal() == 5 ||
                    mOrderDetailBean.getStatusVal() == 38 || mOrderDetailBean.getStatusVal() == 41) {
                isValuation = true;
                preciseComputeBtn.setVisibility(View.VISIBLE);
            } else {
                isValuation = false;
                preciseComputeBtn.setVisibility(View.GONE);
            }
            if (isValuation) {
                preciseComputeBtn.setVisibility(View.VISIBLE);
            }
        }
        // One of three totals is chosen: summed price lines, the valuation price, or the order or
        // modified price.
        int modifyPrice = 0;
        int orderPrice = 0;
        clototalAmount = "0";
        //无计价、订单价格与改价时，按衣物明细计算总计金额
        if (CheckUtils.isNull(mOrderDetailBean.getValuationPrice()) && !CheckUtils.isEmptyInterExist(mOrderDetailBean.getOrderPrice()) && CheckUtils.isNull(mOrderDetailBean.getModifyPrice())) {
            if (!CheckUtils.isEmpty(mClothlist)) {
                for (StringBean stringBean : mClothlist) {
                    // Each line adds cnt × price, or cnt × (price × discount) when
                    // CheckUtils.isDiscount returns a non-empty value. Example: cnt 2 at price 10
                    // adds 20; with a discount value of 0.8 it adds 10 × 0.8 = 8, times 2 = 16.
                    // DecimalUtil works on strings, so the sum stays a decimal string starting
                    // from "0".
                    String discounts = CheckUtils.isDiscount(stringBean.getDiscount());
                    String unitPrice = CheckUtils.isEmptyNumber(stringBean.getPrice());
                    String strtotalAmount;
                    if (CheckUtils.isEmpty(discounts)) {
                        //计算总金额  数量 * 单价
                        strtotalAmount = DecimalUtil.multiply(stringBean.getCnt() + "", unitPrice);
                    } else {
                        //存在折扣的情况，原始价格（ 单价）* 折扣值 = 折后金额 再 * 数量 = 折后总金额
                        String discountPrice = DecimalUtil.multiply(unitPrice, CheckUtils.isEmptyNumber(stringBean.getDiscount()));//折后金额
                        strtotalAmount = DecimalUtil.multiply(stringBean.getCnt() + "", discountPrice);//折后金额 * 数量
                    }
                    clototalAmount = DecimalUtil.add(clototalAmount, strtotalAmount);
                }
            }
        } else if (!CheckUtils.isNull(mOrderDetailBean.getValuationPrice())) {
            // A non-null valuation price is used as the total on its own.
            clototalAmount = CheckUtils.isEmptyNumber(mOrderDetailBean.getValuationPrice());
        } else {
            // Null prices count as 0. A non-zero order price wins; otherwise the modified price is
            // used. Example: order price null, modified price 30 gives a total of 30.
            modifyPrice = CheckUtils.isNull(mOrderDetailBean.getModifyPrice()) ? 0 : mOrderDetailBean.getModifyPrice();
            orderPrice = CheckUtils.isNull(mOrderDetailBean.getOrderPrice()) ? 0 : mOrderDetailBean.getOrderPrice();
            clototalAmount = CheckUtils.isEmptyNumber(orderPrice != 0 ? mOrderDetailBean.getOrderPrice().intValue() : modifyPrice);
        }
        this.totalAmount.setText("￥" + clototalAmount);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(PayEvent event) {
        switch (event.getMessage()) {
            case PAY_FINISG:
                gatherBtn.setVisibility(View.GONE);
                preciseComputeBtn.setVisibility(View.GONE);
                initData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view bindings made in onCreateView; the bound fields must not be touched after
        // this.
        this.unbinder.unbind();
    }

    @OnClick({R.id.address_iv, R.id.back_btn, R.id.iv_send_address, R.id.data_iv, R.id.transNo_iv, R.id.send_data_iv, R.id.factory_transNo_iv,
            R.id.precise_compute_btn, R.id.transNo_jieDan, R.id.transNo_btn, R.id.gather_btn, R.id.signin_btn, R.id.right_print, R.id.call_phone,
            R.id.isEnableStockIn_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the address list for the order's user; the chosen address comes back in
            // onFragmentResult under TAKE_ADDRESS_REQUEST_CODE.
            case R.id.address_iv:
                //地址列表
                if (mOrderDetailBean.getUserInfo() != null) {
                    startForResult(AddressIdListFragment.newInstance(mOrderDetailBean.getUserInfo().getName(), mOrderDetailBean.getUserInfo().getPhone(), mOrderDetailBean.getUserId()), TAKE_ADDRESS_REQUEST_CODE);
                }
                break;
            case R.id.back_btn:
                closeOtherFragment();
                break;
            case R.id.call_phone:
                // Dials the pickup phone only when it is non-empty.
                if (!CheckUtils.isEmpty(mOrderDetailBean.getTakePhone())) {
                    ActivityUtils.callActivity(getContext(), mOrderDetailBean.getTakePhone());
                }
                break;
            // Time slots load lazily. The first tap queries mode 1, and queryServerTimeSuccessd
            // caches the answer and opens the picker; later taps reuse the cache.
            case R.id.data_iv:
                //选择取件时间
                if (CheckUtils.isEmpty(mServiceData)) {
                    mvpPresenter.queryServiceTime(1);
                } else {
                    showTimeBucketDialog(1);
                }
                break;
            // Falls through, so the edit icon and the add button open the same waybill dialog; the
            // new number comes back through mDialogSubmitListener as TRANS_NO.
            case R.id.transNo_iv:
                //转单号
            case R.id.transNo_btn:
                //录入转单号
                AddWaybillNumberDialogFragment.createBuilder(getChildFragmentManager())
                        .isAddTransNo(AddWaybillNumberDialogFragment.TYPE_TRANS_NO)
                        .orderId(orderId)
                        .mListener(mDialogSubmitListener)
                        .show();
                break;
            // Same dialog in factory mode with its own title, hint and error text; the result
            // comes back as FACTORY_TRANS_NO.
            case R.id.factory_transNo_iv:
                //工厂运单号
                AddWaybillNumberDialogFragment.createBuilder(getChildFragmentManager())
                        .isAddTransNo(AddWaybillNumberDialogFragment.TYPE_FACTORY_TRANS_NO)
                        .orderId(orderId)
                        .mTitle("录工厂运单号")
                        .hint("请输入工厂运单号")
                        .error("工厂运单号：")
                        .mListener(mDialogSubmitListener)
                        .show();

                break;
            // Same lazy load as the pickup time, but for delivery slots in mode 2 and the
            // mServiceData2 cache.
            case R.id.send_data_iv:
                //配送时间
                if (CheckUtils.isEmpty(mServiceData2)) {
                    mvpPresenter.queryServiceTime(2);
                } else {
                    showTimeBucketDialog(2);
                }
                break;
            // Like the pickup address icon, but the result returns under SEND_ADDRESS_REQUEST_CODE
            // and updates mode 2.
            case R.id.iv_send_address:
                if (mOrderDetailBean.getUserInfo() != null) {
                    //地址列表
                    startForResult(AddressIdListFragment.newInstance(mOrderDetailBean.getUserInfo().getName(),
                            mOrderDetailBean.getUserInfo().getPhone(), mOrderDetailBean.getUserId()), SEND_ADDRESS_REQUEST_CODE);
                }
                break;
            case R.id.gather_btn:
                // Asks the presenter to unlock the order before payment; OrderInfoSucceed is the
                // callback that opens the payment screen.
                mvpPresenter.unlockOrder(orderId);
                break;
            case R.id.signin_btn:
                //签收
                mvpPresenter.signParcel(orderId);
                break;
            case R.id.right_print:
                //打印
                mvpPresenter.printReceipt(orderId);
                break;
            // Runs only when isValuation is set and the detail has loaded. Valuation type 1 opens
            // EasyOrederFragment with code 11111, type 2 opens ShoppingMallFragment with the
            // detail bean and code 111, and any other type does nothing. Both codes trigger a
            // reload in onFragmentResult.
            case R.id.precise_compute_btn:
                //常规计价
                if (isValuation && !CheckUtils.isNull(mOrderDetailBean)) {

                    switch (mOrderDetailBean.getValuationType()) {

                        case 1:
                            //普通运营
                            startForResult(EasyOrederFragment.newInstance(orderId, true),
                                    11111);
                            break;
                        case 2: //商城下单

                            startForResult(ShoppingMallFragment.newInstance(true, mOrderDetailBean, false),
                                    111);
                            break;
                    }
                }
                break;
            case R.id.transNo_jieDan://接单
                // Success comes back through waitOrderSucceed, which reloads the screen.
                mvpPresenter.waitOrder(orderId);
                break;
            case R.id.isEnableStockIn_btn://入库
                if (mOrderDetailBean != null) {
                    // Looks up storage by order number; the answer decides the next screen in
                    // queryCodeSuccess.
                    mvpPresenter.queryCode(mOrderDetailBean.getOrderNo());
                }
                break;
        }
    }

    /**
     * Shared by the waybill and bind-code dialogs. The message is cast to String, so every dialog
     * using this listener must pass a String.
     */
    private DialogSubmitListener mDialogSubmitListener = new DialogSubmitListener() {
        @Override
        public void onSubmitClick(int parent, Object message) {
            String strTemg = (String) message;
            // The codes tell the dialogs apart. BIND_CODE writes the bound code into the storage
            // item last clicked. TRANS_NO shows the new waybill number and FACTORY_TRANS_NO the new
            // factory waybill number.
            switch (parent) {
                case TransNoDialogFragment.BIND_CODE:
                    // With no stored item tapped yet, the code is dropped, but the list still
                    // redraws.
                    if (mItem != null) {
                        mItem.setBindCode(strTemg);
                    }
                    mStorageClothingAdapter.notifyDataSetChanged();
                    break;
                case AddWaybillNumberDialogFragment.TRANS_NO:
                    transNo.setText(strTemg);
                    break;
                case AddWaybillNumberDialogFragment.FACTORY_TRANS_NO:
                    factory_transNo.setText(strTemg);
                    break;
            }
        }
    };

    @Override
    public void loadOrderDetail(OrderDetailBean mOrderDetailBean) {
        fillData(mOrderDetailBean);
    }

    @Override
    public void loadtradeOrder(List<TradeOrderBean.ListBean> mListBean) {
        payLayout.setVisibility(View.VISIBLE);
        if (!CheckUtils.isNull(mOrderDetailBean) && mOrderDetailBean.getCouponAmt() != 0) {
            String markTxt = "优惠券抵扣";
            TradeOrderBean.ListBean mItem = new TradeOrderBean.ListBean(markTxt, mOrderDetailBean.getCouponAmt());
            mListBean.add(0, mItem);
        }
        this.mPayListAdapter.setDataList(mListBean);
    }

    /**
     * 仓储列表
     *
     * @param mListBean
     */
    @Override
    public void loadProductList(List<ProductListBean> mListBean) {
        if (!CheckUtils.isEmpty(mListBean)) {
            mStorageClothingAdapter.setDataList(mListBean);
        } else {
            storgeRecyclerRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void OrderInfoSucceed(OrderInfoBean mOrderInfoBean) {
        mOrderInfoBean.setClototalAmount(clototalAmount);
        start(PayOrderFragment.newInstance(orderId, mOrderInfoBean), 2);
    }

    @Override
    public void receivingSucceed(String msg) {
        T.show(msg);
        signinBtn.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressedSupport() {
        closeOtherFragment();
        return true;
    }

    /**
     * 关闭当前ui
     */
    private void closeOtherFragment() {
        finish();
    }

    @Override
    public void loadReceipt(ReceiptBean mReceiptBean) {
        if (CheckUtils.isP1Printevices()) {
            PrintMiuiHelper.receiptReceipt(MainActivity.getPrintService(), mReceiptBean);
        } else {
            BluetoothPrintHelper.receiptReceipt(getActivity(), mReceiptBean);
        }
    }

    @Override
    public void waitOrderSucceed(String orderId, String msg) {
        BatchEvent.postNoData(BatchEvent.Message.Msgcount);
        T.show("接单成功");
        initData();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Canceled results leave the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 111 and 11111 come from the two precise-compute screens; either way the
                // detail is reloaded.
                case 111:
                case 11111:
                    initData();//更改金额后刷新数据
                    break;
                case TAKE_ADDRESS_REQUEST_CODE:
                    //选择地址后更新
                    SearchUserBean.AddressListBean mItem = data.getParcelable(ARG_PARAM1);
                    takeAddress.setText(mItem.getRegionalDesc() + " " + (TextUtils.isEmpty(mItem.getDetail()) ? mItem.getDesc() : mItem.getDetail()));
                    mvpPresenter.addressUpdate(orderId, mItem.getId(), 1);
                    break;
                case SEND_ADDRESS_REQUEST_CODE:
                    //选择地址后更新
                    SearchUserBean.AddressListBean sendmItem = data.getParcelable(ARG_PARAM1);
                    tvSendAddress.setText(sendmItem.getRegionalDesc() + " " + (TextUtils.isEmpty(sendmItem.getDetail()) ? sendmItem.getDesc() : sendmItem.getDetail()));
                    mvpPresenter.addressUpdate(orderId, sendmItem.getId(), 2);
                    break;
            }
        }

    }

    /**
     * 查询下单时间段
     *
     * @param modes
     */
    @Override
    public void queryServerTimeSuccessd(int modeType, List<ServiceTimeListBean> modes) {
        // Caches the slots for the mode (1 pickup, 2 delivery) so later taps skip the query, then
        // opens the picker.
        if (modeType == 1) {
            this.mServiceData = modes;
        } else if (modeType == 2) {
            this.mServiceData2 = modes;
        }
        showTimeBucketDialog(modeType);
    }

    /**
     * 时间段选择器
     *
     * @param modeType
     */
    private void showTimeBucketDialog(int modeType) {
        //二级联动数据
        options2Items.clear();

        for (int i = 0; i < options1Items.size(); i++) {//开始日期
            ArrayList<String> timeStrs = new ArrayList<>();
            if (modeType == 1) {
                for (ServiceTimeListBean listBean : mServiceData) {//时间段集合
                    timeStrs.add(listBean.getTime());
                }
            } else if (modeType == 2) {
                for (ServiceTimeListBean listBean : mServiceData2) {//时间段集合
                    timeStrs.add(listBean.getTime());
                }
            }

            options2Items.add(timeStrs);
        }

        // The pick is shown as "date slot" in the pickup or delivery field. The slot is split on
        // "-" into start and end for updateServiceTime, so "09:00-11:00" sends start "09:00" and
        // end "11:00"; each slot text is expected to contain a "-".
        mTimeBucketDialog = PickerViewDialog.getInstance().buildOptionsPicker(getActivity(), "取件时间段", (options1, options2, options3, v) -> {
            if (modeType == 1) {
                orderData.setText(options1Items.get(options1) + " " + options2Items.get(options1).get(options2));
            } else if (modeType == 2) {
                orderSendData.setText(options1Items.get(options1) + " " + options2Items.get(options1).get(options2));
            }
            String[] takeSendTime = options2Items.get(options1).get(options2).split("-");
            mvpPresenter.updateServiceTime(orderId, options1Items.get(options1), takeSendTime[0], takeSendTime[1], modeType);
        });

        // Both columns are set after the picker is built, so the rebuilt slot lists are the ones
        // shown.
        mTimeBucketDialog.setPicker(options1Items, options2Items);
        mTimeBucketDialog.show();
    }


    @Override
    public void queryCodeSuccess(StorageListBean model) {
        if (model.getData().getIsStore() == 1) {
            start(SelectStoreFragment.newInstance(mOrderDetailBean.getOrderNo(), ""));
        } else if (!CheckUtils.isEmpty(model.getData().getStoreId())) {
            start(StorageListFragment.createBuilder()
                    .orderNo(mOrderDetailBean.getOrderNo())
                    .storeId(model.getData().getStoreId()).build(), 2);
        }
    }

    /**
     * Collects the three values that build() stores under the same keys onCreate reads; unset
     * values arrive as null or false.
     */
    public static class Builder {
        private String orderId;
        private boolean isValuation;
        private boolean isEndledSign;

        public OrderdetailFragment.Builder isValuation(boolean val) {
            isValuation = val;
            return this;
        }

        public OrderdetailFragment.Builder isEndledSign(boolean val) {
            isEndledSign = val;
            return this;
        }

        public OrderdetailFragment.Builder orderId(String val) {
            orderId = val;
            return this;
        }

        public OrderdetailFragment build() {
            // Each build makes a new fragment with its own Bundle, so one Builder can produce
            // several independent screens.
            OrderdetailFragment fragment = new OrderdetailFragment();
            Bundle args = new Bundle();
            args.putString("orderId", orderId);
            args.putBoolean("isValuation", isValuation);
            args.putBoolean("isEndledSign", isEndledSign);
            fragment.setArguments(args);
            return fragment;

        }
    }
}
