/*
 * Provides one top-up tab in one of two modes chosen by type: 0 turns the entered amount into a
 * TopUpPayActivity launch, and 1 sends the carEt text with userId to TopUpOtherPresenter.redeem.
 * newInstance stores type and userId both in fields and in the arguments Bundle, and onCreateView
 * reloads them from the Bundle so they survive recreation. initView hides the layout of the unused
 * mode, and redeemSucceed clears the input after a redeem.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.pesenter.valetRunners.TopUpOtherPresenter;
import com.zaldelor.steward.util.DecimalUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.valetRunners.TopUpOtherView;
import com.zaldelor.steward.widget.StateButton;

/**
 * fragment for top up
 */
public class TopUpOtherFragment extends MvpFragment<TopUpOtherPresenter> implements TopUpOtherView {
    @BindView(R.id.other_et)
    EditText otherEt;
    @BindView(R.id.other_ll)
    LinearLayout otherLl;
    @BindView(R.id.car_et)
    EditText carEt;
    @BindView(R.id.car_ll)
    LinearLayout carLl;
    @BindView(R.id.top_up_chongzhi)
    StateButton topUpChongzhi;
    private Unbinder unbinder;
    private int type;
    private String userId;

    public TopUpOtherFragment() {

    }

    /**
     * The value reaches the Bundle only if setArguments was called first, which newInstance does
     * before calling this.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        if (getArguments() != null) {
            getArguments().putString("userId", userId);
        }
    }

    private void setType(int type) {
        this.type = type;
    }
    /**
     * @return A new instance of fragment TopUpOtherFragment.
     */
    public static TopUpOtherFragment newInstance(int type, String userId) {
        TopUpOtherFragment fragment = new TopUpOtherFragment();
        Bundle args = new Bundle();
        // Arguments are attached before setUserId so that userId lands in the same Bundle as type.
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.setType(type);
        fragment.setUserId(userId);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle values take precedence; the current field values serve as defaults when a key
            // is missing.
            type = args.getInt("type", type);
            userId = args.getString("userId", userId);
        }
        View view = inflater.inflate(R.layout.fragment_top_up_other, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected TopUpOtherPresenter createPresenter() {
        return new TopUpOtherPresenter(this, TAG);
    }

    @Override
    protected void initView() {
        //type = 0 为其它收款
        if (type == 0) {
            // A type other than 0 or 1 leaves both layouts visible.
            carLl.setVisibility(View.GONE);
        } else if (1 == type) {
            //type = 1 为充值卡充值
            otherLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // type is read at click time, and empty input does nothing in either mode.
        topUpChongzhi.setOnClickListener(view -> {
            //type = 0 为其它收款
            if (type == 0) {
                String otherStr = otherEt.getText().toString();
                if (!TextUtils.isEmpty(otherStr)) {
                    // The text goes through DecimalUtil.multiply before becoming the amount, and
                    // withActive is passed as 0.
                    otherStr = DecimalUtil.multiply(otherStr);
                    getActivity().startActivity(TopUpPayActivity.newInstance(getActivity(), otherStr, userId, 0));
                }
            } else if (1 == type) {
                //type = 1 为充值卡充值
                String carStr = carEt.getText().toString();
                if (!TextUtils.isEmpty(carStr)) {
                    mvpPresenter.redeem(carStr,userId);
                }
            }
        });
    }

    @Override
    public void redeemSucceed(String mode) {
        // Clearing the field means a second tap sends nothing, since empty input is ignored.
        carEt.setText("");
        T.show("充值卡充值成功"+mode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the five view fields set in TopUpOtherFragment_ViewBinding.
        unbinder.unbind();
    }
}
