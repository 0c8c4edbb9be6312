/*
 * Shows day or month earnings detail, with dateType "1" for day and "2" for month, read from the
 * arguments in onCreate. The Calendar now holds the selected date; the before and later buttons
 * and the date picker move it, and each move goes through formatDateCustom, which derives the
 * query date and display text and asks the presenter for data. The presenter answers through
 * todayEarningSucceed or showError, which set isloadFinish. Three tabs set state 0, 1 or 2, which
 * picks the list the adapter shows and the arguments an item tap passes to BalanceListFragment.
 * formatDateCustom and switchState use now, the adapter and the tab arrays built in initView.
 */
package com.zaldelor.steward.ui.me.myEarnings;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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

import com.bigkoo.pickerview.TimePickerView;
import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.ToDayListAdapter;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.TodayEarningBean;
import com.zaldelor.steward.dialog.PickerViewDialog;
import com.zaldelor.steward.listener.OnItemClickListener;
import com.zaldelor.steward.pesenter.me.myEarnings.TodayEarningsPesenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DensityUtils;
import com.zaldelor.steward.util.MyDateUtils;
import com.zaldelor.steward.view.me.myEarnings.TodayEarningsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日收成/月收成
 */
public class TodayEarningsFragment extends MvpFragment<TodayEarningsPesenter> implements TodayEarningsView {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.before_txt)
    TextView beforeTxt;
    @BindView(R.id.date_txt)
    TextView dateTxt;
    @BindView(R.id.later_txt)
    TextView laterTxt;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.earnings_msg)
    TextView earningsMsg;
    @BindView(R.id.tab_count)
    TextView tabCount;
    @BindView(R.id.tab_msg)
    TextView tabMsg;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.tab_count1)
    TextView tabCount1;
    @BindView(R.id.tab_msg1)
    TextView tabMsg1;
    @BindView(R.id.tab_layout1)
    LinearLayout tabLayout1;
    @BindView(R.id.tab_count2)
    TextView tabCount2;
    @BindView(R.id.tab_msg2)
    TextView tabMsg2;
    @BindView(R.id.tab_layout2)
    LinearLayout tabLayout2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Moved by the before and later buttons and by the picker; formatDateCustom reads it to build
     * both the query and the display text.
     */
    private Calendar now; // 当前日期
    private String dateType; // 1 为 日 数据，2 为月
    /**
     * Always formatted as "yyyy-MM-dd", even in month mode; it is the query date, the later-button
     * bound and an argument to BalanceListFragment.
     */
    private String date; // 查询日期
    /**
     * Display pattern, "yyyy年MM月dd日" for day and "yyyy年MM月" for month; it is also handed to the
     * date picker.
     */
    private String TimeType; // 显示日期
    private int amountParam;
    /**
     * Index of the selected tab, 0 to 2, matching the positions in mLinearLayout.
     */
    private int state = 0;  // 所选状态
    /**
     * Tab containers, and below them the count and label views of each tab, grouped so switchState
     * can recolor them by index.
     */
    private LinearLayout[] mLinearLayout;
    private TextView[] mTextView;
    private TextView[] mTextView1;
    private TextView[] mTextView2;
    private ToDayListAdapter mToDayListAdapter;
    /**
     * Last successful response; it stays null until then, so setSateData does nothing before the
     * first load.
     */
    private TodayEarningBean mTodayEarningBean; // 数据
    /**
     * Starting list handed to the adapter; setSateData replaces it later.
     */
    private List<TodayEarningBean.IncomeListBean> mIncomeListBean = new ArrayList<>();

    /**
     * param1 becomes dateType; amount is stored under ARG_PARAM2 and read back with a default of
     * 0.
     */
    public static TodayEarningsFragment newInstance(String param1, int amount) {
        TodayEarningsFragment fragment = new TodayEarningsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dateType = getArguments().getString(ARG_PARAM1);
            amountParam = getArguments().getInt(ARG_PARAM2, 0);
        }
    }

    @Override
    protected TodayEarningsPesenter createPresenter() {
        return new TodayEarningsPesenter(this, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.f_today_earnings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * True after todayEarningSucceed and false again after showError; while false,
     * onSupportVisible reloads the current date.
     */
    boolean isloadFinish = false;

    @Override
    protected void initView() {
        now = Calendar.getInstance();
        // Day mode changes only the title; month mode also relabels the summary and the before and
        // later buttons.
        switch (dateType) {
            case "1":
                title.setText("日收成明细");
                break;
            case "2":
                earningsMsg.setText("月总收成 (元)");
                title.setText("月收成明细");
                beforeTxt.setText("上个月");
                laterTxt.setText("下个月");
                break;
        }
        titleLayout.setBackgroundColor(getColors(R.color.colorPrimary));
        mTextView = new TextView[]{tabCount, tabMsg};
        mTextView1 = new TextView[]{tabCount1, tabMsg1};
        mTextView2 = new TextView[]{tabCount2, tabMsg2};
        mLinearLayout = new LinearLayout[]{tabLayout, tabLayout1, tabLayout2};
        // Each tab gets an equal share of the screen width by integer division, so a 1080-pixel
        // screen gives three tabs 360 pixels each.
        for (int i = 0; i < mLinearLayout.length; i++) {
            ViewGroup.LayoutParams mParam = mLinearLayout[i].getLayoutParams();
            mParam.width = DensityUtils.getScreenW() / mLinearLayout.length;
            mLinearLayout[i].setLayoutParams(mParam);
        }
        initLinearRecyclerView(recyclerView);
        mToDayListAdapter = new ToDayListAdapter(getContext(),
                mIncomeListBean);
        // Item taps use the date text and the current state, so they must read state at tap time,
        // not at setup.
        mToDayListAdapter.setOnItemClickListener(mOnItemClickListener);
        recyclerView.setAdapter(mToDayListAdapter);
    }


    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // State 0 adds "提成" and states 1 and 2 add "明细"; the title is the shown date text,
            // then the item name, then that suffix.
            TodayEarningBean.IncomeListBean mitem = mToDayListAdapter.getItem(position);
            String msg;
            if (state == 0) {
                msg = "提成";
            } else {
                msg = "明细";
            }
            String titleMsg = getText(dateTxt) + mitem.getName() + msg;
            start(BalanceListFragment.newInstance(mitem.getType(), dateType, date, titleMsg, state));
        }
    };

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loads only if no response has succeeded yet, so returning from a detail screen keeps the
        // date already shown.
        if (!isloadFinish) {
            formatDateCustom();
        }
    }

    /**
     * DESTROY
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.back_btn, R.id.before_txt, R.id.date_txt, R.id.later_txt, R.id.tab_layout, R.id.tab_layout1, R.id.tab_layout2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.before_txt: //之前
                switch (dateType) {
                    case "1":
                        // Day mode moves back one day and month mode one month, then reloads.
                        now = MyDateUtils.getBeforeDay(now);
                        formatDateCustom();
                        break;
                    case "2":
                        now = MyDateUtils.getBeforeMouth(now);
                        formatDateCustom();
                        break;
                }
                break;
            case R.id.date_txt: // 筛选
                // The shown date text and the TimeType pattern seed the picker; the boolean is
                // true for day mode and false for month mode.
                String birthday = getText(dateTxt);
                switch (dateType) {
                    case "1":
                        PickerViewDialog.getInstance().showAnalyzeDatePicker(birthday,
                                TimeType, true, getActivity(), mOnTimeSelectListener);
                        break;
                    case "2":
                        PickerViewDialog.getInstance().showAnalyzeDatePicker(birthday,
                                TimeType, false, getActivity(), mOnTimeSelectListener);
                        break;
                }
                break;
            case R.id.later_txt: //之后
                switch (dateType) {
                    case "1":
                        String currenData = MyDateUtils.getDateTime("yyyy-MM-dd");
                        // The strings are zero-padded with fixed positions, so string order is
                        // date order; the day advances only while today is later than the selected
                        // day, so it never passes today.
                        if (currenData.compareTo(date) > 0) {
                            now = MyDateUtils.getAfterDay(now);
                            formatDateCustom();
                        }
                        break;
                    case "2":
                        String currenData1 = MyDateUtils.getDateTime("yyyy-MM");
                        // A "yyyy-MM" string sorts before any "yyyy-MM-dd" of the same month
                        // because it is a prefix, so the month advances only while the selected
                        // month is before the current one.
                        if (currenData1.compareTo(date) > 0) {
                            now = MyDateUtils.getAfterMonth(now);
                            formatDateCustom();
                        }
                        break;
                }
                break;
            case R.id.tab_layout:
                // state is set before switchState, because setSateData reads the field, not the
                // argument.
                state = 0;
                switchState(state);
                break;
            case R.id.tab_layout1:
                state = 1;
                switchState(state);
                break;
            case R.id.tab_layout2:
                state = 2;
                switchState(state);
                break;
        }
    }


    /**
     * 时间筛选
     */
    private TimePickerView.OnTimeSelectListener mOnTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            // The picked date replaces now and the data reloads for it.
            now.setTime(date);
            formatDateCustom();
        }
    };

    /**
     * 时间处理
     */
    private void formatDateCustom() {
        switch (dateType) {
            case "1":
                TimeType = "yyyy年MM月dd日";
                break;
            case "2":
                TimeType = "yyyy年MM月";
                break;
        }
        // Today's date in the same pattern as date, so the two compare as equal strings only on
        // the same day.
        String currenData = MyDateUtils.getDateTime("yyyy-MM-dd");
        date = MyDateUtils.formatDateCustom(now.getTime(), "yyyy-MM-dd");
        // The comparison uses the full day in both modes, so the later button hides only when the
        // selected day is today.
        laterTxt.setVisibility(currenData.compareTo(date) == 0 ? View.GONE : View.VISIBLE);
        dateTxt.setText(MyDateUtils.formatDateCustom(now.getTime(), TimeType));
        // The result comes back through todayEarningSucceed or showError.
        mvpPresenter.myIncome(date, dateType);
    }

    /**
     * tab状态切换
     */
    private void switchState(int type) {
        // The selected tab gets the earnings background and the others white.
        for (int i = 0; i < mLinearLayout.length; i++) {
            if (type == i) {
                mLinearLayout[i].setBackgroundColor(getColors(R.color.earnings_color));
            } else {
                mLinearLayout[i].setBackgroundColor(getColors(R.color.white));
            }
        }
        // The selected tab's count and label turn blue and the other two tabs turn black.
        switch (type) {
            case 0:
                for (TextView mTextView : mTextView) {
                    mTextView.setTextColor(getColors(R.color.normal_blue));
                }
                for (TextView mTextView : mTextView1) {
                    mTextView.setTextColor(getColors(R.color.black));
                }
                for (TextView mTextView : mTextView2) {
                    mTextView.setTextColor(getColors(R.color.black));
                }
                break;
            case 1:
                for (TextView mTextView : mTextView) {
                    mTextView.setTextColor(getColors(R.color.black));
                }
                for (TextView mTextView : mTextView1) {
                    mTextView.setTextColor(getColors(R.color.normal_blue));
                }
                for (TextView mTextView : mTextView2) {
                    mTextView.setTextColor(getColors(R.color.black));
                }
                break;
            case 2:
                for (TextView mTextView : mTextView) {
                    mTextView.setTextColor(getColors(R.color.black));
                }
                for (TextView mTextView : mTextView1) {
                    mTextView.setTextColor(getColors(R.color.black));
                }
                for (TextView mTextView : mTextView2) {
                    mTextView.setTextColor(getColors(R.color.normal_blue));
                }
                break;
        }
        // Refills the list for the new tab from the last response.
        setSateData();
    }

    /**
     * api处理
     */
    @Override
    public void todayEarningSucceed(TodayEarningBean model) {
        isloadFinish = true;
        mTodayEarningBean = model;
        // Only the first and third tab counts and the total are filled; tabCount1 is not set here.
        tabCount.setText(CheckUtils.isEmptyNumber(model.getIncome()));
        amount.setText(CheckUtils.isEmptyNumber(model.getTotal()));
        tabCount2.setText(CheckUtils.isEmptyNumber(model.getOther()));
        // Refills the list for the tab already selected, so a reload keeps the current tab.
        setSateData();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Clears the flag so the next visibility tries the load again.
        isloadFinish = false;
    }

    /**
     * 数据设置
     */
    private void setSateData() {
        // State 0 shows the income list, state 2 the other list, and state 1 always an empty list.
        if (mTodayEarningBean != null) {
            switch (state) {
                case 0:
                    mToDayListAdapter.setDataList(mTodayEarningBean.getIncomeList());
                    break;
                case 1:
                    mToDayListAdapter.setDataList(new ArrayList<TodayEarningBean.IncomeListBean>());
                    break;
                case 2:
                    mToDayListAdapter.setDataList(mTodayEarningBean.getOtherList());
                    break;
            }
        }
    }

}
