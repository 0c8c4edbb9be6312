/*
 * Shows the user's day income, month income and withdrawable balance, and links to the detail,
 * balance-list and withdraw screens. Each time the fragment becomes visible it requests the
 * figures with the saved access token; once a response has httpCode 200, no further requests are
 * made. The withdraw tap does nothing until that load has filled mMyEarningBean. The withdraw
 * screen is started for a result with request code 111, and the amount it returns is subtracted
 * from the kept balance string, which is then shown.
 */
package com.zaldelor.steward.ui.me.myEarnings;

import android.os.Bundle;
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

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.MyEarningBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.util.T;

import java.util.HashMap;

/**
 * 我的收入
 */
public class MyEarningsFragment extends BaseFragment {

    @BindView(R.id.left_bar_btn)
    ImageView leftBarBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toDayIncome)
    TextView toDayIncome;
    @BindView(R.id.monthIncome)
    TextView monthIncome;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.today_earnings_layout)
    RelativeLayout todayEarningsLayout;
    @BindView(R.id.mouth_earnings_layout)
    RelativeLayout mouthEarningsLayout;
    @BindView(R.id.chage_layout)
    LinearLayout chageLayout;
    @BindView(R.id.withdraw_layout)
    LinearLayout withdrawLayout;
    @BindView(R.id.balance_txt)
    TextView balanceTxt;
    /**
     * Set only after a 200 response; while it is false, every onSupportVisible sends a new
     * request, so a failed or non-200 load is retried on the next visit.
     */
    private boolean isloadFinish = false;
    Unbinder unbinder;
    /**
     * Data part of the last 200 response; it stays null until then, and the withdraw tap and the
     * result handling both check it.
     */
    public MyEarningBean mMyEarningBean; // 余额
    /**
     * Balance string shown in the balance view and passed to WithdrawFragment; it starts as
     * "0.00", becomes the loaded balance after CheckUtils.isEmptyNumber, and drops after each
     * returned withdrawal.
     */
    public String withdrawBalance = "0.00";


    /**
     * Puts both strings in the arguments Bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static MyEarningsFragment newInstance(String param1, String param2) {
        MyEarningsFragment fragment = new MyEarningsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_earnings, container, false);
        // The Unbinder is kept so onDestroyView can release these view bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility; the isloadFinish check inside balanceIncome is what stops
        // repeat requests.
        balanceIncome();
    }

    /**
     * DESTROY
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.left_bar_btn, R.id.balance_txt, R.id.chage_layout, R.id.withdraw_layout, R.id.today_earnings_layout, R.id.mouth_earnings_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.today_earnings_layout: // 日收成
                // "1" opens TodayEarningsFragment in day mode and "2" in month mode, both with
                // amount 0.
                start(TodayEarningsFragment.newInstance("1", 0));
                break;
            case R.id.mouth_earnings_layout: // 月总收成
                start(TodayEarningsFragment.newInstance("2", 0));
                break;
            case R.id.withdraw_layout: // 提现
                if (mMyEarningBean != null) {
                    // Request code 111 routes the result to onFragmentResult; the current balance
                    // string and the loaded minimum withdrawal amount are passed in.
                    startForResult(WithdrawFragment.newInstance(withdrawBalance, mMyEarningBean.getMinExtractMoney()), 111);
                }
                break;
            case R.id.balance_txt: // 余额
                // Empty strings and state -1 are passed as this screen's arguments.
                start(BalanceListFragment.newInstance("", "", "", "", -1));
                break;
            case R.id.left_bar_btn: // 返回
                finish();
                break;
        }
    }

    /**
     * API
     */
    public void balanceIncome() {
        if (!isloadFinish) {
            showProgressDialog();
            HashMap<String, String> mHashMap = new HashMap<>();
            // The token is the only parameter; Constant.createParameter turns the map into the
            // request body.
            mHashMap.put("accessToken", SaveParamets.getToken());
            addSubscription(apiStores().balanceIncome(Constant.createParameter(mHashMap)), new ApiCallback<MyEarningBean>(TAG) {
                @Override
                public void onSuccess(MyEarningBean model) {
                    // Only 200 counts as loaded; any other code shows the server message and
                    // leaves isloadFinish false.
                    if (model.getHttpCode() == 200) {
                        isloadFinish = true;
                        mMyEarningBean = model.getData();
                        // 余额
                        withdrawBalance = CheckUtils.isEmptyNumber(mMyEarningBean.getBalance());
                        // 日收成
                        toDayIncome.setText(CheckUtils.isEmptyNumber(mMyEarningBean.getToDayIncome()));
                        // 月收成
                        monthIncome.setText(CheckUtils.isEmptyNumber(mMyEarningBean.getMonthIncome()));
                        //提现
                        balance.setText(withdrawBalance);
                    } else {
                        T.show(model.getMsg());
                    }

                }

                @Override
                public void onFinish() {
                    // Dismisses the dialog shown before the request.
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 111 changes the balance, and only after the data has
        // loaded; the withdrawn amount comes back under "param1".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111: // 提现
                    if (!CheckUtils.isNull(mMyEarningBean)) {
                        String withdrawamount = data.getString("param1");
                        String strbalance = withdrawBalance;
                        // The new balance is the balance shown (and offered to the next withdrawal) minus
                        // the amount that was returned. For example, "100.00" minus "30.00" gives "70.00".
                        withdrawBalance = DecimalUtil.subtract(strbalance, withdrawamount);
                        balance.setText(withdrawBalance);
                    }
                    break;
            }
        }
    }
}
