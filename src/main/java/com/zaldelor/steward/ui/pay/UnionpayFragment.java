/*
 * Collects payment for an order through a union-pay flow. The order bean arrives in the arguments,
 * and initView shows the amount due and, when other pay signs are enabled, fills a tag layout with
 * them. When the fragment becomes visible for a bundled order, unlockOrder calls the server and on
 * success relabels the commit button with the confirm text. A click on the commit button starts
 * unionPay only while that label is showing. unionPay builds the request from the bean and the
 * selected tag, and on success it marks the bean as paid and posts PAY_SUCCEED.
 */
package com.zaldelor.steward.ui.pay;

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
import com.zaldelor.steward.adapter.PayTagAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.BalanceBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.retrofit.ApiCallback;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.widget.StateButton;
import com.zaldelor.steward.widget.TagFlowLayout;

import io.reactivex.Observable;

import java.util.HashMap;

public class UnionpayFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
/**
 * Read from the arguments in onCreate; initView and the payment paths dereference it without a
 * null check, so the fragment must be created through newInstance.
 */
private OrderInfoBean mOrderInfoBean;
private String mParam2;
    /**
     * Holds whichever endpoint unionPay chose last, otherPay or unionPay.
     */
    private Observable observable;
/**
 * Stays null unless initView found other pay signs; unionPay checks it before reading a selection.
 */
private PayTagAdapter mPayTagAdapter;
@BindView(R.id.remark)
EditText remark;
@BindView(R.id.pay_amount)
TextView payAmount;
@BindView(R.id.commit_btn)
StateButton commitBtn;
@BindView(R.id.id_tagflowlayout)
TagFlowLayout idTagflowlayout;
@BindView(R.id.layout)
LinearLayout layout;

    Unbinder unbinder;



    /**
     * Packs the bean and the second string into the argument bundle that onCreate reads back.
     */
    public static UnionpayFragment newInstance(OrderInfoBean param1, String param2) {
        UnionpayFragment fragment = new UnionpayFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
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
        View view = inflater.inflate(R.layout.fragment_unionpay, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        payAmount.setText(CheckUtils.isEmptyNumber(mOrderInfoBean.getShouldPrice()));
        // Tags are shown only when other payment is enabled and the sign list is non-empty;
        // otherwise the tag layout gets no adapter.
        if (mOrderInfoBean.isEnableOther() && !CheckUtils.isEmpty(mOrderInfoBean.getPaySignList())) {
            mPayTagAdapter = new PayTagAdapter(getActivity(), mOrderInfoBean.getPaySignList());
            idTagflowlayout.setAdapter(mPayTagAdapter);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 进入界面
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only bundled orders are unlocked; for any other order the button keeps whatever text the
        // layout gave it.
        if (mOrderInfoBean.isbundle()) {
            unlockOrder(mOrderInfoBean.getOrderId());
        }
    }

    /**
     * 解锁订单
     */
    public void unlockOrder(String orderId) {
        // The button text doubles as the state that onViewClicked checks, so this interim text
        // blocks payment until the server answers with 200.
        commitBtn.setText("订单生成中...");
        HashMap<String, String> mHashMap = new HashMap();
        mHashMap.put("orderId", orderId);
        mHashMap.put("accessToken", SaveParamets.getToken());
        addSubscription(apiStores().unlockOrder(Constant.createParameter(mHashMap)), new ApiCallback<StringBean>(TAG) {
            @Override
            public void onSuccess(StringBean model) {
                // On any other code the message is shown and the button keeps its interim text, so
                // payment stays blocked.
                if (model.getHttpCode() == 200) {
                    commitBtn.setText("确定收款");
                } else {
                	com.zaldelor.steward.util.T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    public void unionPay() {
        showProgressDialog();
        HashMap<String, String> mHashMap = new HashMap();
        mHashMap.put("accessToken", SaveParamets.getToken());
        String paySign = "";
        // The loop keeps the last position in the selection list, so when several tags are
        // selected the last one wins; -1 means nothing was selected, which leaves paySign empty.
        if (mPayTagAdapter != null && mPayTagAdapter.getCount() != 0) {
            int selectpos = -1;
            for (int pos : idTagflowlayout.getSelectedList()) {
                selectpos = pos;
            }
            if (selectpos != -1) {
                OrderInfoBean.PaySignListBean mitem = mPayTagAdapter.getItem(selectpos);
                paySign = mitem.getVal();
            }
        }
        // A card payment sends the fixed group card type, and otherwise the bean's balance amount
        // is sent instead; the two are never sent together.
        if (mOrderInfoBean.isUseUPay()) {
            mHashMap.put("groupCardType", "41");
        } else {
            mHashMap.put("balance", String.valueOf(mOrderInfoBean.getUseBalance()));
        }
        if (!CheckUtils.isEmpty(mOrderInfoBean.getCpnRelId())) {
            mHashMap.put("cpnRelId", mOrderInfoBean.getCpnRelId());
        }
        mHashMap.put("orderId", mOrderInfoBean.getOrderId());
        mHashMap.put("remark", getText(remark));
        // A chosen sign sends the same parameters to otherPay, and an empty sign sends them to
        // unionPay; the sign value itself is never put into the map.
        if (!CheckUtils.isEmpty(paySign)) {
            observable = apiStores().otherPay(Constant.createParameter(mHashMap));
        } else {
            observable = apiStores().unionPay(Constant.createParameter(mHashMap));
        }
        addSubscription(observable, new ApiCallback<BalanceBean>(TAG) {
            @Override
            public void onSuccess(BalanceBean model) {
                if (model.getHttpCode() == 200) {
                    dismissProgressDialog();
                    // Setting payFinish before posting the event lets the host skip its UN_BUNDLE
                    // post when it is destroyed.
                    mOrderInfoBean.setPayFinish(true);
                    PayEvent.postNoData(PayEvent.Message.PAY_SUCCEED);
                } else {
                	com.zaldelor.steward.util.T.show(model.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.commit_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                // The text must match the label set after a successful unlock exactly; any other
                // text makes the click do nothing.
                if (commitBtn.getText().equals("确定收款")) {
                    unionPay();
                }
                break;
        }
    }
}
