/*
 * Shows a paged list of orders filtered by a date range, payment status, order status and search
 * text, and opens an order's detail when it is tapped. initView connects pull-to-refresh and
 * load-more to the presenter's query, which is sent with the current filter fields. initData fills
 * in the default range and the filter choices before the first forced refresh. The presenter
 * answers through orderTable, which replaces the list for page 1 and appends to it otherwise, and
 * through loadfinish. Each filter bar opens a popup that reports back through fltratiOnDataBack or
 * fltratiOnSelfDataBack; these update the shared filter fields and force a refresh, and closing
 * any popup turns all three bars grey again.
 */
package com.zaldelor.steward.ui.function.orderManage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.OrderManageListAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.FltrationBean;
import com.zaldelor.steward.bean.OrderQuiryTabeleBean;
import com.zaldelor.steward.listener.OrderFltrationListener;
import com.zaldelor.steward.pesenter.orderManage.OrderManageListPresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.OrderManageListView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 订单管理列表
 */
public class OrderManageListFragment extends MvpFragment<OrderManageListPresenter> implements OrderManageListView, OrderFltrationListener {


    private Unbinder unbinder;
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.include_search_input)
    ClearEditText searchInput;
    @BindView(R.id.lrecycler_view)
    MyLRecyclerView lrecyclerView;
    private OrderManageListAdapter listAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time_select)
    TextView tvTimeSelect;
    @BindView(R.id.iv_pay_status)
    ImageView ivPayStatus;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    /**
     * Page number of the last page received: it takes the asked page (requestPage) in orderTable,
     * which uses 1 to mean "replace the list" rather than "append".
     */
    private int pageNum = 1;
    /**
     * Page sent with the latest query; it is copied into pageNum only when orderTable runs.
     */
    private int requestPage;
    @BindView(R.id.ftration_ll)
    LinearLayout ftrationLl;
    /**
     * Choices for the three filter popups, filled once in initData; each FltrationBean id is what
     * gets sent or stored, and its value is the shown label.
     */
    private List<FltrationBean> mTimeData, mAllData, mPayData;
    /**
     * Start dates indexed by time choice id: 0 empty, 1 today, 2 seven days back, 3 thirty days
     * back, all fixed at the moment initData runs.
     */
    private String[] timeStartDay;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Date range sent with every query as yyyy/MM/dd strings; it defaults to thirty days ago
     * through today.
     */
    private String startTime, endTime;
    /**
     * Status filters sent with every query; empty is the start value for both and matches the pay
     * popup's all-statuses choice.
     */
    public String statusVal = "", payStatus = "";

    public static OrderManageListFragment newInstance() {
        OrderManageListFragment fragment = new OrderManageListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_order_manage_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        //设置标题
        viewTitleBar.setTitleText("订单管理");
        viewTitleBar.setBackOnText(this, "");
        searchInput.setHint("订单号/手机号/会员卡号");
        initLinearRecyclerView(lrecyclerView);
        // The list adapter starts empty and is wrapped in LRecyclerViewAdapter, which is what the
        // recycler view gets; list data is changed through listAdapter.
        listAdapter = new OrderManageListAdapter(getActivity(), new ArrayList<>());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
        lrecyclerView.setAdapter(mLRecyclerViewAdapter);

        // Asking for page 1 is what makes orderTable replace the list
        // instead of appending to it.
        lrecyclerView.setOnRefreshListener(() -> {
            requestPage = 1;
            mvpPresenter.qrderQuiryData(requestPage, 20, startTime, endTime, payStatus, statusVal, CheckUtils.isEmptyString(searchInput.getText().toString()));
        });

        lrecyclerView.setOnLoadMoreListener(() -> {
            // Asks for the page after the last one received, so pageNum 2 gives page 3, with the
            // same size of 20 that orderTable uses to judge whether more pages exist.
            requestPage = pageNum + 1;
            mvpPresenter.qrderQuiryData(requestPage, 20, startTime, endTime, payStatus, statusVal, CheckUtils.isEmptyString(searchInput.getText().toString()));
        });
        // initData must run before the forced refresh so startTime and endTime are set for the
        // first query; the colours and arrows loaded below are read only by setXiaLaStatus, on
        // clicks and popup dismissal.
        initData();
        lrecyclerView.forceToRefresh();
        zhu_color = getResources().getColor(R.color.tab_zhu_color);
        gray_color = getResources().getColor(R.color.text_black);
        zhu_iv = getResources().getDrawable(R.drawable.order_xiala_p);
        gray_iv = getResources().getDrawable(R.drawable.order_xiala_n);
    }

    private int zhu_color, gray_color;
    private Drawable zhu_iv, gray_iv;

    /**
     * Highlights one filter bar and greys the other two: mode 0 is time, 1 payment, 2 order
     * status, matching the popup type numbers; -1 greys all three, and any other mode changes
     * nothing.
     */
    private void setXiaLaStatus(int mode) {
        switch (mode) {
            case -1://都不设置过
                tvTimeSelect.setTextColor(gray_color);
                tvPayStatus.setTextColor(gray_color);
                tvOrderStatus.setTextColor(gray_color);
                ivTime.setBackground(gray_iv);
                ivPayStatus.setBackground(gray_iv);
                ivOrderStatus.setBackground(gray_iv);
                break;
            case 0://设置过时间
                tvTimeSelect.setTextColor(zhu_color);
                tvPayStatus.setTextColor(gray_color);
                tvOrderStatus.setTextColor(gray_color);
                ivTime.setBackground(zhu_iv);
                ivPayStatus.setBackground(gray_iv);
                ivOrderStatus.setBackground(gray_iv);
                break;
            case 1://设置过支付
                tvTimeSelect.setTextColor(gray_color);
                tvPayStatus.setTextColor(zhu_color);
                tvOrderStatus.setTextColor(gray_color);
                ivTime.setBackground(gray_iv);
                ivPayStatus.setBackground(zhu_iv);
                ivOrderStatus.setBackground(gray_iv);
                break;
            case 2://设置过订单状态
                tvTimeSelect.setTextColor(gray_color);
                tvPayStatus.setTextColor(gray_color);
                tvOrderStatus.setTextColor(zhu_color);
                ivTime.setBackground(gray_iv);
                ivPayStatus.setBackground(gray_iv);
                ivOrderStatus.setBackground(zhu_iv);
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Four slots for the four start dates below; fltratiOnDataBack uses a time choice id as
        // the index into this array.
        timeStartDay = new String[4];
        mTimeData = new ArrayList<>();
        mPayData = new ArrayList<>();
        mAllData = new ArrayList<>();
        simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        Calendar calendar = Calendar.getInstance();
        // Thirty days back is taken by calendar, seven days back by subtracting 7 × 24 × 3600 ×
        // 1000 ms; both are formatted as yyyy/MM/dd.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        startTime = simpleDateFormat.format(calendar.getTime());
        Date sevenData = new Date(currentTime - 1000l * 3600l * 24l * 7l);
        endTime = simpleDateFormat.format(date);
        String lastSeven = simpleDateFormat.format(sevenData);
        timeStartDay[0] = "";
        timeStartDay[1] = endTime;
        timeStartDay[2] = lastSeven;
        timeStartDay[3] = startTime;
        // Tag 3 marks the thirty-day choice and matches the default startTime; the tag holds the
        // selected time id, or -1 for a custom range.
        tvTimeSelect.setTag("3");
        String[] orderTime = resources.getStringArray(R.array.orderTime);
        String[] orderName = resources.getStringArray(R.array.orderName);
        String[] orderNameId = resources.getStringArray(R.array.orderNameId);
        // Time choices get ids 0, 1, 2 and so on by position, so an id equals its index into
        // timeStartDay; order status ids and names come from two parallel arrays read at the same
        // index.
        for (int i = 0; i < orderTime.length; i++) {
            mTimeData.add(new FltrationBean("" + i, orderTime[i]));
        }
        for (int i = 0; i < orderNameId.length; i++) {
            mAllData.add(new FltrationBean(orderNameId[i], orderName[i]));
        }
        // Pay ids sent with the query: empty for all, 0 unpaid, 1 paid.
        mPayData.add(new FltrationBean("", "所有支付状态"));
        mPayData.add(new FltrationBean("0", "未支付"));
        mPayData.add(new FltrationBean("1", "已支付"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        listAdapter.setOnItemClickListener(position -> {
            // The clicked position minus one indexes the data list, so position 1 opens the first
            // order; the detail fragment receives the order id as a string.
            start(OrderdetailManageFragment.getInstance("" + listAdapter.getDataList().get(position - 1).getId()));
        });
        //按了键盘上的回车
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on a key event with code 66 or on editor action 5 or 6; an empty box does
            // nothing, otherwise the list refreshes from page 1 with the text and the keyboard is
            // hidden. Returning false leaves the event unconsumed.
            if ((!CheckUtils.isNull(event) && event.getKeyCode() == 66)
                    || actionId == 6 || actionId == 5) {
                String strEditText = getText(searchInput);
                if (!CheckUtils.isEmpty(strEditText)) {
                    lrecyclerView.forceToRefresh();
                    KeyBoardUtil.hideInputmethod(searchInput);
                    searchInput.requestFocus();
                }
            }
            return false;
        });
    }

    @Override
    protected OrderManageListPresenter createPresenter() {
        return new OrderManageListPresenter(this, TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, so no view field may be used after this.
        unbinder.unbind();
    }

    @Override
    public void loadfinish() {
        lrecyclerView.refreshFinish();
    }

    @Override
    public void orderTable(OrderQuiryTabeleBean quiryTabeleBean) {
        // The page asked for last becomes the current page, whatever the reply holds; a null list
        // is treated as empty.
        pageNum = requestPage;
        List<OrderQuiryTabeleBean.ListBean> mData;
        if (quiryTabeleBean.getList() == null) {
            mData = new ArrayList<>();
        } else
            mData = quiryTabeleBean.getList();

        // Page 1 replaces the list, shows the empty view only when nothing came back, and allows
        // load-more only after a full page of 20. Later pages append, and fewer than 20 rows marks
        // the end: 20 rows then 13 rows gives 33 orders and no further loading.
        if (1 == pageNum) {
            mEmptyView.setVisibility(CheckUtils.isEmpty(mData) ? View.VISIBLE : View.GONE);
            listAdapter.setDataList(mData);
            lrecyclerView.setLoadMoreEnabled(mData.size() >= 20 ? true : false);
        } else {
            listAdapter.addAll(mData);
            lrecyclerView.setNoMore(mData.size() >= 20 ? false : true);
        }

    }

    /**
     * Shared by all three popups: whichever one closes, every filter bar goes back to grey.
     */
    private PopupWindow.OnDismissListener onDismissListener = () -> setXiaLaStatus(-1);

    @OnClick({R.id.pay_status_ll, R.id.order_status_ll, R.id.time_select_ll, R.id.include_search_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_search_scan://扫码
                // Request code 111 is matched in onActivityResult to read the scanned code.
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                startActivityForResult(mIntent, 111);
                break;
            case R.id.time_select_ll:
                setXiaLaStatus(0);
                OrderDateFltrationPop fltrationDatePop;
                // With a custom range (tag -1) the popup also gets the current start and end
                // dates; otherwise it gets only the selected time id.
                if ("-1".equals(tvTimeSelect.getTag().toString())) {
                    fltrationDatePop = new OrderDateFltrationPop(getActivity(), mTimeData,
                            tvTimeSelect.getTag().toString(), this, 0, startTime, endTime);
                } else {
                    fltrationDatePop = new OrderDateFltrationPop(getActivity(), mTimeData,
                            tvTimeSelect.getTag().toString(), this, 0);
                }
                fltrationDatePop.showPopupWindow(ftrationLl);
                fltrationDatePop.setOnDismissListener(onDismissListener);
                break;
            case R.id.pay_status_ll:
                setXiaLaStatus(1);
                OrderFltrationPop fltrationPayPop = new OrderFltrationPop(getActivity(),
                        mPayData, payStatus, this, 1);
                fltrationPayPop.showPopupWindow(ftrationLl);
                fltrationPayPop.setOnDismissListener(onDismissListener);
                break;
            case R.id.order_status_ll:
                setXiaLaStatus(2);
                OrderFltrationPop fltrationAllPop = new OrderFltrationPop(getActivity(),
                        mAllData, statusVal, this, 2);
                fltrationAllPop.showPopupWindow(ftrationLl);
                fltrationAllPop.setOnDismissListener(onDismissListener);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The scanned text arrives in extra param1; when present it replaces the
                    // search text and refreshes from page 1, otherwise a toast asks for a valid
                    // code.
                    String code = data.getStringExtra("param1");
                    if (!CheckUtils.isEmpty(code)) {
                        searchInput.setText(code);
                        lrecyclerView.forceToRefresh();
                    } else T.show("请输入正确的衣物条码/手机号");
                    break;
            }
        }
    }


    @Override
    public void fltratiOnDataBack(FltrationBean fltrationBean, int type) {
        // type is the number each popup was built with: 0 date, 1 payment, 2 order status.
        if (type == 0) {//日期
            // The choice id indexes timeStartDay: id 2 sets startTime to the date seven days
            // before initData ran, and id 0 sets it to empty.
            startTime = timeStartDay[Integer.valueOf(fltrationBean.getId())];
            tvTimeSelect.setTag(fltrationBean.getId());
            tvTimeSelect.setText(fltrationBean.getValue());
        } else if (1 == type)//支付状态
        {
            tvPayStatus.setText(fltrationBean.getValue());
            payStatus = fltrationBean.getId();
        } else if (2 == type)//订单状态
        {
            tvOrderStatus.setText(fltrationBean.getValue());
            statusVal = fltrationBean.getId();
        }
        // A time pick resets endTime to today. A pick of payment or order status keeps the
        // current range, including a custom one.
        if (type == 0) endTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // Every pick refreshes from page 1 with the updated filters.
        lrecyclerView.forceToRefresh();
    }

    @Override
    public void fltratiOnSelfDataBack(String startData, String endData) {
        tvTimeSelect.setText("自定义时间段");
        // Tag -1 tells the next time-bar click to pass these custom dates into the popup.
        tvTimeSelect.setTag("-1");
        startTime = startData;
        endTime = endData;
        lrecyclerView.forceToRefresh();
    }
}
