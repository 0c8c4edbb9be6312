/*
 * Shows one order's details and lets staff sign for its items, take payment, print a receipt and
 * change service times. getInstance stores the order id, then initView attaches the three list
 * adapters and calls initData, which asks the presenter for the order detail. The presenter
 * answers through loadOrderDetail, and fillData then fills the views, requests the product list
 * and, for pay status 1, the trade records. mOrderDetailBean and clototalAmount, both set in
 * fillData, are read later by the click handlers, the button-visibility check and
 * OrderInfoSucceed. Item sign success, a finished payment and some fragment results reload
 * everything through the same presenter calls.
 */
package com.zaldelor.steward.ui.function.pickClothing;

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

public class PickOrderdetailFragment extends MvpFragment<OrderdetailPesenter> implements OrderdetailView {

    /**
     * Request codes matched in onFragmentResult: a take-address result updates the order with
     * address type 1, a send-address result with type 2.
     */
    private static final int TAKE_ADDRESS_REQUEST_CODE = 21;
    private static final int SEND_ADDRESS_REQUEST_CODE = 24;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.takeMode)
    TextView takeMode;
    @BindView(R.id.order_data)
    TextView orderData;
    @BindView(R.id.takeSend_price)
    TextView takeSendPrice;
    @BindView(R.id.create_order_time)
    TextView createOrderTime;
    @BindView(R.id.business)
    TextView business;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.order_send_data)
    TextView orderSendData;
    @BindView(R.id.total_amount)
    TextView totalAmount;
    @BindView(R.id.userRemark)
    TextView userRemark;
    @BindView(R.id.PaymentPrice)
    TextView PaymentPrice;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_address)
    TextView takeAddress;
    @BindView(R.id.tv_user_name)
    TextView takeNametxt;
    @BindView(R.id.status_time_tv)
    TextView status_time_tv;
    @BindView(R.id.status_time_data)
    TextView status_time_data;
    @BindView(R.id.status_time_ll)
    LinearLayout status_time_ll;
    private Unbinder unbinder;
    @BindView(R.id.pay_state)
    TextView payState;
    @BindView(R.id.pay_layout)
    LinearLayout payLayout;
    @BindView(R.id.gather_btn)
    StateButton gatherBtn;
    @BindView(R.id.pack_detail_back_to_wash)
    StateButton packDetailBackToWash;
    @BindView(R.id.pick_reashing_btn)
    StateButton pickReashingBtn;
    @BindView(R.id.storge_recycler_view)
    RecyclerView storgeRecyclerView;
    @BindView(R.id.storge_recycler_rl)
    LinearLayout storgeRecyclerRl;
    @BindView(R.id.pick_all_clothing)
    StateButton pickAllClothing;
    @BindView(R.id.pick_clothing)
    StateButton pickClothing;
    @BindView(R.id.pay_recycler_view)
    RecyclerView payRecyclerView;
    @BindView(R.id.tv_user_phone)
    TextView takePhonetxt;
    @BindView(R.id.recycler_view_rl)
    LinearLayout recyclerViewRl;
    @BindView(R.id.sendMode)
    TextView sendMode;
    private ClothingListAdapter mClothingListAdapter;
    @BindView(R.id.take_data_add_ll)
    LinearLayout takeDataAddLl;
    @BindView(R.id.send_data_add_ll)
    LinearLayout sendDataAddLl;

    /**
     * Set by each fillData call and read by the click handlers, isShowTakeClothingBtn and
     * loadtradeOrder, so it holds the latest loaded order.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * The pay adapter is built over this list; loadtradeOrder later hands the adapter a new list
     * through setDataList.
     */
    private List<TradeOrderBean.ListBean> mTradeOrderData = new ArrayList<>();
    private PayListAdapter mPayListAdapter;
    private String orderId;
    private List<StringBean> mData = new ArrayList<>();
    private List<ProductListBean> mstorgeData = new ArrayList<>();
    private PickClothingListAdapter pickClothingListAdapter;
    /**
     * Cleaning amount as a decimal string, recomputed in fillData and passed on to the pay screen
     * by OrderInfoSucceed.
     */
    private String clototalAmount;
    /**
     * Clothing price lines parsed from proPriceDesc; fillData also sums them when no valuation or
     * order price applies.
     */
    private ArrayList<StringBean> mClothlist;
    private OptionsPickerView mTimeBucketDialog;
    private List<ServiceTimeListBean> mServiceData;
    private List<ServiceTimeListBean> mServiceData2;
    /**
     * Day labels for the picker's first column; options2Items holds one time-slot list per entry
     * here, at the same index.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Writes the id into the arguments bundle as well, so onCreateView can restore it when the
     * field is empty; without a bundle only the field is set.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
        if (getArguments() != null) {
            getArguments().putString("orderId", orderId);
        }
    }

    /**
     * orderId is set through the setter, which keeps it in the arguments too, and must be present
     * before initData runs, because every presenter call uses it.
     */
    public static PickOrderdetailFragment getInstance(String orderId) {
        PickOrderdetailFragment fragment = new PickOrderdetailFragment();
        // The bundle is attached before setOrderId, because the setter writes the id into it only
        // when arguments already exist.
        fragment.setArguments(new Bundle());
        fragment.setOrderId(orderId);
        return fragment;
    }

    @Override
    protected OrderdetailPesenter createPresenter() {
        return new OrderdetailPesenter(this, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is empty when the system re-creates the fragment without calling the factory,
        // so the id is read back from the arguments.
        if (orderId == null && getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        View view = inflater.inflate(R.layout.fragment_pick_orderdetail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        title.setText("订单详情");
        // Each list gets its adapter over the field lists before initData runs, so presenter
        // callbacks always find an adapter to fill.
        initLinearRecyclerView(recyclerView);
        mClothingListAdapter = new ClothingListAdapter(getContext(), mData);
        recyclerView.setAdapter(mClothingListAdapter);

        initLinearRecyclerView(storgeRecyclerView);
        pickClothingListAdapter = new PickClothingListAdapter(getContext(), mstorgeData);
        storgeRecyclerView.setAdapter(pickClothingListAdapter);

        initLinearRecyclerView(payRecyclerView);
        mPayListAdapter = new PayListAdapter(getContext(), mTradeOrderData);
        payRecyclerView.setAdapter(mPayListAdapter);


        // Nested scrolling is turned off on the three lists so the outer NestedScrollView scrolls
        // the whole page as one.
        payRecyclerView.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        storgeRecyclerView.setNestedScrollingEnabled(false);
        initData();
    }


    @Override
    protected void initData() {
        // Fifteen day labels for the time picker; the order detail arrives later in
        // loadOrderDetail.
        options1Items = MyDateUtils.resultCountDay(15);
        mvpPresenter.orderDetail(orderId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // An item toggles only when it allows signing, stock rework or refund; other taps return
        // before the refresh and the button check.
        pickClothingListAdapter.setOnItemClickListener(position -> {
            ProductListBean mItem = pickClothingListAdapter.getDataList().get(position);
            if (mItem.isEnableSign() || mItem.isEnableStockRework() || mItem.isEnableRefund()) {
                mItem.setCheck(!mItem.isCheck());
            } else {
                return;
            }
            //单个选中状态
            pickClothingListAdapter.notifyDataSetChanged();

            isShowTakeClothingBtn(pickClothingListAdapter.getDataList());
        });
    }

    /**
     * Counts the checked items and how many of them allow signing, then sets the sign button; an
     * empty list leaves it unchanged.
     */
    private void isShowTakeClothingBtn(List<ProductListBean> model) {
        if (!CheckUtils.isEmpty(model)) {
            int checkCount = 0, enableSignCount = 0, stockReworkCount = 0, enableRefundCount = 0;
            StringBuffer mStringBuffer = new StringBuffer();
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
            if (checkCount == 0) {
                pickClothing.setVisibility(View.GONE);
                return;
            }
            // With pay status 1 the button shows only when every checked item allows signing, so 3
            // checked with 2 sign-enabled hides it; other pay statuses keep its current
            // visibility.
            if (mOrderDetailBean.getPayStatus() == 1) {
                pickClothing.setVisibility(checkCount == enableSignCount ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }

    private void fillData(OrderDetailBean mOrderDetailBean) {
        // The product list is requested on every detail load, and its result replaces the sign
        // list in loadProductList.
        mvpPresenter.orderProductList(orderId);
        scrollView.setVisibility(View.VISIBLE);
        this.mOrderDetailBean = mOrderDetailBean;
        orderNo.setText(CheckUtils.isEmptyString(mOrderDetailBean.getOrderNo()));
        String strBusiness = mOrderDetailBean.getBusiness();
        Gson mGson = new Gson();
        String serve = "";
        // The business field is a JSON array whose names are joined with "/", so names A, B and C
        // become "A/B/C"; an empty field leaves the text blank.
        if (!CheckUtils.isEmpty(strBusiness)) {
            List<StringBean> mColorDesclist = mGson.fromJson(strBusiness, new TypeToken<List<StringBean>>() {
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
        // Without a price description the clothing section is hidden and mClothlist keeps whatever
        // it held before.
        if (!CheckUtils.isEmpty(mOrderDetailBean.getProPriceDesc())) {
            mClothlist = mGson.fromJson(mOrderDetailBean.getProPriceDesc(), new TypeToken<List<StringBean>>() {
            }.getType());
            mClothingListAdapter.setDataList(mClothlist);
            mOrderDetailBean.setmClothlist(mClothlist);
        } else {
            recyclerViewRl.setVisibility(View.GONE);
        }

        createOrderTime.setText(MyDateUtils.formatDataTime(mOrderDetailBean.getCreateTime()));
        // Status values 3, 5, 38 and 41 each set their own label and show the time of the first
        // status-list entry with the same value; any other status hides the row.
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
                status_time_ll.setVisibility(View.GONE);
                break;
        }
        takeMode.setText(mOrderDetailBean.getTakeModeText());
        // Take mode 1 hides the take date and address block; otherwise the date shows as "D S-E"
        // from date D, start S and end E, and stays empty when D or S is empty.
        if (1 == mOrderDetailBean.getTakeMode()) {
            takeDataAddLl.setVisibility(View.GONE);
        } else {
            String takeTime = mOrderDetailBean.getTakeDate();
            String takeTimeStart = mOrderDetailBean.getTakeTimeStart();
            String takeTimeEnd = mOrderDetailBean.getTakeTimeEnd();
            takeAddress.setText(CheckUtils.isEmptyString(mOrderDetailBean.getTakeAddress()));
            orderData.setText(!CheckUtils.isEmpty(takeTime) && !CheckUtils.isEmpty(takeTimeStart) ? takeTime + " " + takeTimeStart + "-" + takeTimeEnd : "");

        }

        sendMode.setText(mOrderDetailBean.getSendModeText());
        // The send block follows the same rule as the take block, using the send mode, send
        // address and send times.
        if (1 == mOrderDetailBean.getSendMode()) {
            sendDataAddLl.setVisibility(View.GONE);
        } else {
            String takeTime = mOrderDetailBean.getSendDate();
            String takeTimeStart = mOrderDetailBean.getSendTimeStart();
            String takeTimeEnd = mOrderDetailBean.getSendTimeEnd();
            tvSendAddress.setText(CheckUtils.isEmptyString(mOrderDetailBean.getSendAddress()));
            orderSendData.setText(!CheckUtils.isEmpty(takeTime) && !CheckUtils.isEmpty(takeTimeStart) ? takeTime + " " + takeTimeStart + "-" + takeTimeEnd : "");

        }
        takeNametxt.setText(!mOrderDetailBean.getUserInfo().getName().isEmpty() ? mOrderDetailBean.getUserInfo().getName() : "");
        takePhonetxt.setText(!mOrderDetailBean.getUserInfo().getPhone().isEmpty() ? mOrderDetailBean.getUserInfo().getPhone() : "");

        business.setText(serve);
        payState.setText(CheckUtils.isEmptyString(mOrderDetailBean.getPayStatusText()));
        // Delivery fee is the sum of the send and take carriage, e.g. 5 plus 3 shows ￥8.
        int mCarriage = mOrderDetailBean.getSendCarriage() + mOrderDetailBean.getTakeCarriage();
        takeSendPrice.setText("￥" + CheckUtils.isEmptyNumber(mCarriage));
        PaymentPrice.setText("￥" + CheckUtils.isEmptyNumber(mOrderDetailBean.getPaymentPrice()));
        userRemark.setText(TextUtils.isEmpty(mOrderDetailBean.getUserRemark()) ? "无" : mOrderDetailBean.getUserRemark());
        // Pay status 1 loads the trade records, styles the state green and replaces the payment
        // price with the paid price; any other status styles it red and shows the collect button
        // only when the order allows payment.
        if (mOrderDetailBean.getPayStatus() == 1) {
            mvpPresenter.tradeOrder(orderId);
            payState.setBackgroundResource(R.drawable.shape_strok_green);
            payState.setTextColor(getColors(R.color.green));
            PaymentPrice.setTextColor(getColors(R.color.green));
            PaymentPrice.setText("￥" + CheckUtils.isEmptyNumber(mOrderDetailBean.getPaidPrice()));
            pickAllClothing.setVisibility(mOrderDetailBean.isEnableSign() ? View.VISIBLE : View.GONE);
        } else {
            payState.setTextColor(getColors(R.color.red));
            PaymentPrice.setTextColor(getColors(R.color.red));
            gatherBtn.setVisibility(mOrderDetailBean.isIsEnablePay() ? View.VISIBLE : View.GONE);
        }
        //计算金额
        clototalAmount = "0";
        // With no valuation price, an order price that CheckUtils.isEmptyInterExist reports as
        // empty and no modify price, the amount is summed from the clothing lines.
        if (CheckUtils.isNull(mOrderDetailBean.getValuationPrice()) && !CheckUtils.isEmptyInterExist(mOrderDetailBean.getOrderPrice()) && CheckUtils.isNull(mOrderDetailBean.getModifyPrice())) {
            if (!CheckUtils.isEmpty(mClothlist)) {

                for (StringBean stringBean : mClothlist) {
                    // A line with a discount multiplies its price by the discount first, so count
                    // 2, price 10 and discount 0.8 give 2 × 8 = 16, added to the running total.
                    String discounts = CheckUtils.isDiscount(stringBean.getDiscount());
                    String unitPrice = CheckUtils.isEmptyNumber(stringBean.getPrice());
                    String strtotalAmount = "";
                    if (CheckUtils.isEmpty(discounts)) {
                        strtotalAmount = DecimalUtil.multiply(stringBean.getCnt() + "", unitPrice);
                    } else {
                        unitPrice = DecimalUtil.multiply(unitPrice, CheckUtils.isEmptyNumber(stringBean.getDiscount()));
                        strtotalAmount = DecimalUtil.multiply(stringBean.getCnt() + "", unitPrice);
                    }
                    clototalAmount = DecimalUtil.add(clototalAmount, strtotalAmount);

                }
            }
        } else if (!CheckUtils.isNull(mOrderDetailBean.getValuationPrice())) {
            // A valuation price, when present, is the whole amount.
            clototalAmount = CheckUtils.isEmptyNumber(mOrderDetailBean.getValuationPrice());
        } else {
            // Otherwise a null price counts as 0, and the order price wins when nonzero, so order
            // price 0 with modify price 50 gives 50.
            int modifyPrice = (CheckUtils.isNull(mOrderDetailBean.getModifyPrice()) ? 0 : mOrderDetailBean.getModifyPrice());
            int orderPrice = (CheckUtils.isNull(mOrderDetailBean.getOrderPrice()) ? 0 : mOrderDetailBean.getOrderPrice());
            clototalAmount = CheckUtils.isEmptyNumber(0 != orderPrice ? mOrderDetailBean.getOrderPrice() : modifyPrice);
        }
        //清洗金额
        totalAmount.setText("￥" + clototalAmount);
    }

    @Override
    protected boolean useEventBus() {
        // Returns true so that onEvent receives PayEvent messages.
        return true;
    }

    @Subscribe
    public void onEvent(PayEvent event) {
        switch (event.getMessage()) {
            case PAY_FINISG:
                try {
                    gatherBtn.setVisibility(View.GONE);
                    packDetailBackToWash.setVisibility(View.GONE);
                    pickReashingBtn.setVisibility(View.GONE);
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
        // Releases the ButterKnife view bindings, so the view fields must not be used after this
        // point.
        unbinder.unbind();
    }

    @OnClick({R.id.call_phone, R.id.right_print, R.id.gather_btn, R.id.back_btn, R.id.pick_clothing, R.id.pick_all_clothing, R.id.pack_detail_back_to_wash, R.id.pick_reashing_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.call_phone:
                if (!CheckUtils.isEmpty(mOrderDetailBean.getTakePhone())) {
                    ActivityUtils.callActivity(getContext(), mOrderDetailBean.getTakePhone());
                }
                break;
            case R.id.right_print:
                mvpPresenter.printReceipt(orderId);
                break;
            case R.id.gather_btn:
                mvpPresenter.unlockOrder(orderId);
                break;
            case R.id.pick_all_clothing:
                mvpPresenter.signParcel(orderId);
                break;
            case R.id.pick_clothing:
                if (!CheckUtils.isEmpty(pickClothingListAdapter.getDataList())) {
                    StringBuffer mStringBuffer = new StringBuffer();
                    // Checked item ids are joined with commas and the trailing comma is cut, so
                    // checked ids 7 and 9 send "7,9"; with nothing checked no request is made.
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
        payLayout.setVisibility(View.VISIBLE);
        if (!CheckUtils.isNull(mOrderDetailBean) && 0 != mOrderDetailBean.getCouponAmt()) {
            TradeOrderBean.ListBean mItem = new TradeOrderBean.ListBean("优惠券抵扣", mOrderDetailBean.getCouponAmt());
            mListBean.add(0, mItem);
        }
        mPayListAdapter.setDataList(mListBean);
    }

    @Override
    public void loadProductList(List<ProductListBean> mListBean) {
        if (!CheckUtils.isEmpty(mListBean)) {
            pickClothingListAdapter.setDataList(mListBean);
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
        pickClothing.setVisibility(View.GONE);
        mvpPresenter.orderDetail(orderId);
    }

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
        // The device check picks printing through MainActivity's print service or over Bluetooth.
        if (CheckUtils.isP1Printevices()) {
            PrintMiuiHelper.receiptReceipt(MainActivity.getPrintService(), mReceiptBean);
        } else {
            BluetoothPrintHelper.receiptReceipt(getActivity(), mReceiptBean);
        }
    }

    @Override
    public void waitOrderSucceed(String orderId, String msg) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; an address result shows the regional description
        // plus the detail, falling back to the description when the detail is empty, before it is
        // sent to the presenter.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_ADDRESS_REQUEST_CODE:
                    SearchUserBean.AddressListBean mItem = data.getParcelable(ARG_PARAM1);
                    takeAddress.setText(mItem.getRegionalDesc() + " " + (TextUtils.isEmpty(mItem.getDetail()) ? mItem.getDesc() : mItem.getDetail()));
                    mvpPresenter.addressUpdate(orderId, mItem.getId(), 1);
                    break;
                case SEND_ADDRESS_REQUEST_CODE:
                    SearchUserBean.AddressListBean sendmItem = data.getParcelable(ARG_PARAM1);
                    tvSendAddress.setText(sendmItem.getRegionalDesc() + " " + (TextUtils.isEmpty(sendmItem.getDetail()) ? sendmItem.getDesc() : sendmItem.getDetail()));
                    mvpPresenter.addressUpdate(orderId, sendmItem.getId(), 2);
                    break;
                // Results with codes 111 and 11111 reload the order.
                case 111:
                case 11111:
                    initData();
                    break;
            }
        }
    }

    @Override
    public void queryServerTimeSuccessd(int modeType, List<ServiceTimeListBean> modes) {
        if (modeType == 1) {
            mServiceData = modes;
        } else if (modeType == 2) {
            mServiceData2 = modes;
        }
        showTimeBucketDialog(modeType);
    }

    /**
     * @param modeType 1 取件时间段 2 派送时间段
     */
    private void showTimeBucketDialog(int modeType) {
        // Every day label gets the same slot list, so 15 days with 4 slots give 15 lists of 4; a
        // mode other than 1 or 2 gives empty lists.
        options2Items.clear();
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

        mTimeBucketDialog = PickerViewDialog.getInstance().buildOptionsPicker(getActivity(), "取件时间段", (options1, option2, options3, v1) -> {

            if (modeType == 1) {
                orderData.setText(options1Items.get(options1) + " " + options2Items.get(options1).get(option2));
            } else if (modeType == 2) {
                orderSendData.setText(options1Items.get(options1) + " " + options2Items.get(options1).get(option2));
            }
            // A chosen slot is split on "-" into start and end, so slot text must hold a hyphen
            // for part 1 to exist; the picker title is the same for both modes.
            String[] takeSendTime = options2Items.get(options1).get(option2).split("-");
            mvpPresenter.updateServiceTime(orderId, options1Items.get(options1), takeSendTime[0], takeSendTime[1], modeType);

        });

        mTimeBucketDialog.setPicker(options1Items, options2Items);
        mTimeBucketDialog.show();
    }



    @Override
    public void queryCodeSuccess(StorageListBean model) {

    }
}
