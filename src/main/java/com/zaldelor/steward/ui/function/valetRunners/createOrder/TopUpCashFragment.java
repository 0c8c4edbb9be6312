/*
 * Records a cash recharge for a member once the operator confirms the displayed amount. The member
 * id, amount and activity flag arrive as arguments; the amount is shown on screen and sent
 * unchanged. On commit, confirmRecharge receives the member id, amount, typed remark, activity
 * flag and access token. A 200 reply posts PAY_SUCCEED so listening screens, such as the member
 * info page, refresh; any other reply shows the server message.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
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
import com.zaldelor.steward.bean.BaseBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;

import java.util.HashMap;

public class TopUpCashFragment extends BaseFragment {


    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.remark)
    EditText remark;

    Unbinder unbinder;
    private String shouldPrice;

    private String userId;
    private int withActive;

    /**
     * @return A new instance of fragment TopUpCashFragment.
     */
    public static TopUpCashFragment newInstance(String userId, String shouldPrice, int mwithActive) {
        TopUpCashFragment fragment = new TopUpCashFragment();
        Bundle args = new Bundle();
        // The argument order is member id first and price second, the reverse of the QR/scan
        // top-up page's newInstance.
        args.putString(ARG_PARAM1, userId);
        args.putString(ARG_PARAM2, shouldPrice);
        args.putInt("param3", mwithActive);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.userId = getArguments().getString(ARG_PARAM1);
            this.shouldPrice = getArguments().getString(ARG_PARAM2);
            // Absent activity flag defaults to 0 and is sent as its decimal text, e.g. "0".
            this.withActive = getArguments().getInt("param3", 0);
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
    protected void initView() {
        // The amount shown is the same shouldPrice string sent in confirmPay.
        payAmount.setText(CheckUtils.isEmptyStr(shouldPrice));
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
                confirmPay();
                break;
        }
    }

    public void confirmPay() {
        showProgressDialog();

        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("userId", userId);
        mHashMap.put("amount", shouldPrice + "");
        mHashMap.put("remark", getText(remark));
        // The remark comes from whatever the operator typed at the moment of commit.
        mHashMap.put("withActive", withActive + "");
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().confirmRecharge(Constant.createParameter(mHashMap)), new ApiCallback<BaseBean>(TAG) {
            @Override
            public void onSuccess(BaseBean model) {
                // Non-200 replies only show the message; the progress dialog is closed in onFinish
                // either way, so the operator can commit again.
                if (model.getHttpCode() == 200) {
                    dismissProgressDialog();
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
