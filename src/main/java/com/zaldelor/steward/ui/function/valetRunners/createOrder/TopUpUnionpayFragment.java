/*
 * Records a top-up through the otherRecharge call. It shows the amount passed in and fetches the
 * payment sign list the first time the fragment becomes visible, displaying that list as
 * selectable tags. The commit button then sends the user ID, amount, remark, active flag and the
 * chosen tag's value. A reply with httpCode 200 posts a PAY_SUCCEED PayEvent; any other reply
 * shows the server's message.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.zaldelor.steward.adapter.TopUpPayTagAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.BaseBean;
import com.zaldelor.steward.bean.TopUpPaymentBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.widget.TagFlowLayout;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * 银联
 */
public class TopUpUnionpayFragment extends BaseFragment {
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.id_tagflowlayout)
    TagFlowLayout idTagflowlayout;
    @BindView(R.id.remark)
    EditText remark;
    /**
     * Set in onCreateView and unbound in onDestroyView, once per view.
     */
    Unbinder unbinder;
    @BindView(R.id.layout)
    LinearLayout layout;

    private String userId;
    private String shouldPrice;//专员端手动输入的充值金额
    private int withActive;//是否充值为活动价
    /**
     * Built only after the payment config arrives and null until then, which unionPay checks
     * before reading a selection.
     */
    private TopUpPayTagAdapter mPayTagAdapter;
    /**
     * Null until the first successful config load. onSupportVisible treats null or empty as the
     * signal to fetch.
     */
    private List<TopUpPaymentBean.PaySignListBean> listBeans;

    public TopUpUnionpayFragment() {
        // Required empty public constructor
    }

    /**
     * @param userId      用户ID
     * @param shouldPrice 用户输入充值金额
     * @param withActive  是否活动价
     * @return A new instance of fragment TopUpUnionpayFragment.
     */
    public static TopUpUnionpayFragment newInstance(String userId, String shouldPrice, int withActive) {
        TopUpUnionpayFragment fragment = new TopUpUnionpayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userId);
        args.putString(ARG_PARAM2, shouldPrice);
        // withActive is stored under its own "param4" key. onCreate reads that same key, with 0 as
        // the default.
        args.putInt("param4", withActive);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString(ARG_PARAM1);
            shouldPrice = getArguments().getString(ARG_PARAM2);
            withActive = getArguments().getInt("param4", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unionpay, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        payAmount.setText(CheckUtils.isEmptyStr(shouldPrice));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Fetches only while no list is held, so returning to this fragment does not refetch once
        // tags are loaded. An empty list from the server leaves this check true, so the next visit
        // fetches again.
        if (listBeans == null || listBeans.size() == 0) {
            getPaymentConfig();
        }
    }

    /**
     * 获取支付配置
     */
    private void getPaymentConfig() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", SaveParamets.getToken());
        Observable<TopUpPaymentBean> observable = apiStores().getPaymentConfig(Constant.createParameter(mHashMap));
        addSubscription(observable, new ApiCallback<TopUpPaymentBean>(TAG) {

            @Override
            public void onSuccess(TopUpPaymentBean model) {
                // Only httpCode 200 replaces the list and rebuilds the adapter. Otherwise the
                // message is shown and listBeans stays as it was, so the next visit retries.
                if (model.getHttpCode() == 200) {
                    listBeans = model.getData().getPaySignList();
                    mPayTagAdapter = new TopUpPayTagAdapter(getActivity(), listBeans);
                    idTagflowlayout.setAdapter(mPayTagAdapter);
                } else T.show(model.getMsg());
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

    @OnClick(R.id.commit_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                unionPay();
                break;
        }
    }

    public void unionPay() {
        String paySign = "";//支付码签名
        //标签点击
        if (mPayTagAdapter != null && mPayTagAdapter.getCount() != 0) {
            int selectpos = -1;
            // The loop keeps the last position that the selected set yields, so with several tags
            // selected only that one is used. For example, a set holding {2} gives selectpos 2.
            for (Integer pos : idTagflowlayout.getSelectedList()) {
                selectpos = pos;
            }
            if (selectpos != -1) {
                TopUpPaymentBean.PaySignListBean mitem = mPayTagAdapter.getItem(selectpos);
                // A null or empty value from getVal is sent as empty text rather than null.
                paySign = TextUtils.isEmpty(mitem.getVal()) ? "" : mitem.getVal();
            }
        }
        // The dialog opened here is closed on a 200 reply and again in onFinish.
        showProgressDialog();
        HashMap mHashMap = new HashMap();
        mHashMap.put("userId", userId);
        // The amount is sent as the text it was passed in as, with no parsing or checks.
        mHashMap.put("amount", "" + shouldPrice);
        mHashMap.put("remark", getText(remark));
        mHashMap.put("withActive", "" + withActive);//是否活动，0：否；1：是存在
        mHashMap.put("paySign", paySign);
        mHashMap.put("accessToken", SaveParamets.getToken());
        Observable<BaseBean> observable = apiStores()
                .otherRecharge(Constant.createParameter(mHashMap));
        addSubscription(observable, new ApiCallback<BaseBean>(TAG) {
            @Override
            public void onSuccess(BaseBean model) {
                if (model.getHttpCode() == 200) {
                    dismissProgressDialog();
                    // Success is announced only through this PayEvent with no payload. The
                    // fragment takes no other action on success.
                    PayEvent.postNoData(PayEvent.Message.PAY_SUCCEED);
                } else T.show(model.getMsg());
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }
}
