/*
 * Confirms collection of an order's payment by calling the API directly rather than through a
 * presenter. When the order's bundle flag is set, becoming visible calls unlockOrder. Its success
 * relabels the commit button to the text the click handler checks. Only then does a tap run
 * confirmPay, which sends the order, remark, balance or card type, and coupon, and on code 200
 * marks the order paid and posts PAY_SUCCEED.
 */
package com.zaldelor.steward.ui.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.BalanceBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.StateButton;

import java.util.HashMap;

public class CashFragment extends BaseFragment {
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.commit_btn)
    StateButton commitBtn;
    @BindView(R.id.layout)
    LinearLayout layout;
    Unbinder unbinder;
    /**
     * Order passed to newInstance; it supplies the amount, id, balance, payment options and flags,
     * and is updated when payment finishes.
     */
    private OrderInfoBean mOrderInfoBean;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private boolean isOpen;

    public CashFragment() {
        // Required empty public constructor
    }

    public static CashFragment newInstance(OrderInfoBean mOrderInfoBean, String param2) {
        CashFragment fragment = new CashFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, mOrderInfoBean);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderInfoBean = getArguments().getParcelable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_unionpay, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls initView from here so the amount is shown once the views are bound.
        initView();
    }

    @Override
    protected void initView() {
        // Shows the order's shouldPrice formatted by CheckUtils.isEmptyNumber.
        payAmount.setText(CheckUtils.isEmptyNumber(Integer.valueOf(mOrderInfoBean.getShouldPrice())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.commit_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                // Acts only while the button shows the label a successful unlockOrder sets; while
                // it reads the loading text, taps do nothing.
                if (commitBtn.getText().equals("确定收款")) {
                    confirmPay(mOrderInfoBean.getOrderId(), mOrderInfoBean.getUseBalance());
                }
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // AlipayWeChatFragment sets this flag when it loads a QR code, so the order is unlocked
        // before a cash confirmation can be made.
        if (mOrderInfoBean.isbundle())
            unlockOrder(mOrderInfoBean.getOrderId());
    }

    public void unlockOrder(String orderId) {
        // The loading label also blocks confirmPay until the unlock call succeeds.
        commitBtn.setText("订单生成中...");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().unlockOrder(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                // A non-200 code in the body leaves the loading label in place and shows the
                // server message.
                if (model.getHttpCode() == 200)
                    commitBtn.setText("确定收款");
                else
                    T.show(model.getMsg());
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    public void confirmPay(String orderId, int useBalance) {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderId", orderId);
        mHashMap.put("remark", getText(remark));
        // UPay orders send groupCardType 41 instead of the balance amount, so only one of the two
        // keys is present.
        if (mOrderInfoBean.isUseUPay())
            mHashMap.put("groupCardType", "41");
        else
            mHashMap.put("balance", String.valueOf(useBalance));
        // The coupon id is sent only when present.
        if (!CheckUtils.isEmpty(mOrderInfoBean.getCpnRelId()))
            mHashMap.put("cpnRelId", mOrderInfoBean.getCpnRelId());
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().confirmPay(Constant.createParameter(mHashMap)), new ApiCallback<BalanceBean>(TAG) {
            @Override
            public void onSuccess(BalanceBean model) {
                // Only code 200 completes payment; onFinish also dismisses the dialog, so a
                // failure does not leave it showing.
                if (model.getHttpCode() == 200) {
                    dismissProgressDialog();
                    mOrderInfoBean.setPayFinish(true);
                    PayEvent.postNoData(PayEvent.Message.PAY_SUCCEED);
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
}
