/*
 * Shows the amount due and lets the operator pick one of four payment methods, each handled by a
 * child fragment held in mFragments. onCreate reads the price and member ID from the arguments.
 * initView then either builds and loads the four children or, when they already exist, takes them
 * back from the child fragment manager. After that, checking a radio button shows the matching
 * child. View references come from ButterKnife in onCreateView and are released in onDestroyView.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.util.CheckUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 支付类型选择
 */
public class TopUpPayFragment extends BaseFragment {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_print)
    TextView rightPrint;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.isEnableAli)
    RadioButton isEnableAli;
    @BindView(R.id.isEnableWx)
    RadioButton isEnableWx;
    @BindView(R.id.isEnableCash)
    RadioButton isEnableCash;
    @BindView(R.id.isEnableUnion)
    RadioButton isEnableUnion;


    private int shouldPrice;//支付金额
    private String userId;
    /**
     * Children indexed by payment button: isEnableAli maps to 0, isEnableWx to 1, isEnableCash to
     * 2 and isEnableUnion to 3. The slots stay null until initView fills them.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];
    /**
     * Binding returned by ButterKnife.bind. Its unbind in onDestroyView clears the view fields and
     * the listeners.
     */
    private Unbinder unbinder;

    public TopUpPayFragment() {
        // Required empty public constructor
    }

    /**
     * @param shouldPrice 应付金额
     * @param userId      会员ID
     * @return A new instance of fragment TopUpPayFragment.
     */
    public static TopUpPayFragment newInstance(int shouldPrice, String userId) {
        // Price and user ID travel in the arguments bundle, so they are still there when the
        // system recreates the fragment through the empty constructor.
        TopUpPayFragment fragment = new TopUpPayFragment();
        Bundle args = new Bundle();
        args.putInt("param1", shouldPrice);
        args.putString("param2", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing price falls back to 0. Without any arguments, both fields keep their
            // defaults of 0 and null.
            shouldPrice = getArguments().getInt(ARG_PARAM1, 0);
            userId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_top_up_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        title.setText("收款");
        payAmount.setText(CheckUtils.isEmptyNumber(shouldPrice));
        isEnableAli.setVisibility(View.VISIBLE);
        isEnableWx.setVisibility(View.VISIBLE);
        isEnableCash.setVisibility(View.VISIBLE);
        isEnableUnion.setVisibility(View.VISIBLE);

        // The Alipay button starts checked, matching position 0, which loadMultipleRootFragment
        // shows first.
        isEnableAli.setChecked(true);
        // A found child means the four children already sit in the child fragment manager, for
        // example after the fragment was recreated, so they must not be added a second time.
        SupportFragment firstFragment = findFragment(TopUpAlipayWeChatFragment.class);
        if (firstFragment == null) {
            // Both wallet children receive the price as text. Index 0 is built with true and index
            // 1 with false.
            mFragments[0] = TopUpAlipayWeChatFragment.newInstance(String.valueOf(shouldPrice), true, userId, 0);
            mFragments[1] = TopUpAlipayWeChatFragment.newInstance(String.valueOf(shouldPrice), false, userId, 0);
            // Indexes 2 and 3 share one class and are told apart by the values 0 and 1.
            mFragments[2] = TopUpOtherFragment.newInstance(0, userId);
            mFragments[3] = TopUpOtherFragment.newInstance(1, userId);
            // Adds all four into top_up_pay_layout, with position 0 shown and the rest hidden.
            loadMultipleRootFragment(R.id.top_up_pay_layout, 0,
                    mFragments[0],
                    mFragments[1],
                    mFragments[2],
                    mFragments[3]);
        } else {
            // Relies on the child manager listing the four children in the order they were loaded.
            // These references are what showHideFragment switches between later.
            mFragments[0] = (SupportFragment) getChildFragmentManager().getFragments().get(0);
            mFragments[1] = (SupportFragment) getChildFragmentManager().getFragments().get(1);
            mFragments[2] = (SupportFragment) getChildFragmentManager().getFragments().get(2);
            mFragments[3] = (SupportFragment) getChildFragmentManager().getFragments().get(3);
        }
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Acts only for the button that becomes checked and ignores the event of the button losing its
     * check, so each switch is handled once. For example, checking isEnableCash shows
     * mFragments[2].
     */
    @OnCheckedChanged({R.id.isEnableAli, R.id.isEnableWx, R.id.isEnableCash, R.id.isEnableUnion})
    public void OnCheckedChanged(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            switch (view.getId()) {
                case R.id.isEnableAli:
                    showHideFragment(mFragments[0]);
                    break;
                case R.id.isEnableWx:
                    showHideFragment(mFragments[1]);
                    break;
                case R.id.isEnableCash:
                    showHideFragment(mFragments[2]);
                    break;
                case R.id.isEnableUnion:
                    showHideFragment(mFragments[3]);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the view references. A second unbind on the
        // same binding throws IllegalStateException.
        unbinder.unbind();
    }
}
