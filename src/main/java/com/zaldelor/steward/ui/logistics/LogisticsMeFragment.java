/*
 * Shows the logistics user's "me" page: a toolbar, avatar, name, role label and store name, all
 * read from SaveParamets in initView, plus rows that open settings, order history and the personal
 * center. It is an MvpFragment whose createPresenter supplies a MePesenter tied to this view. In
 * the shown code, initData, initListener and both MeView callbacks have empty bodies, so the page
 * shows only what SaveParamets holds when initView runs. ButterKnife binds the views in
 * onCreateView, and onDestroyView unbinds them.
 */
package com.zaldelor.steward.ui.logistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.MyEarningBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.pesenter.me.MePesenter;
import com.zaldelor.steward.ui.me.PersonalCenterActivity;
import com.zaldelor.steward.ui.me.SettingActivity;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.view.me.MeView;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.ShapedImageView;

/**
 * 物流——我的
 */
public class LogisticsMeFragment extends MvpFragment<MePesenter> implements MeView {

    private Unbinder unbinder;
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.me_user_img)
    ShapedImageView meUserImg;
    @BindView(R.id.me_user_name)
    TextView meUserName;
    @BindView(R.id.me_personnel)
    TextView mePersonnel;
    @BindView(R.id.me_user_dian)
    TextView meUserDian;
    private MyEarningBean mMyEarningBean = new MyEarningBean();


    public LogisticsMeFragment() {
    }

    public static LogisticsMeFragment getInstance() {
        LogisticsMeFragment fragment = new LogisticsMeFragment();


        return fragment;
    }

    @Override
    protected MePesenter createPresenter() {
        // The presenter is given this fragment as its MeView and the base TAG.
        return new MePesenter(this, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_logistics_me_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initData runs only when the page becomes visible to the user and mMyEarningBean is null;
        // both visibility checks must hold.
        if (getUserVisibleHint() && isVisibleToUser && mMyEarningBean == null) {
            initData();
        }


    }

    @Override
    public void initView() {
        viewTitleBar.setTitleText("我的");
        viewTitleBar.setBtMessageDrawable(this);
        // The avatar path comes from SaveParamets, and R.drawable.default_img is passed along with
        // it to ImageUtils.
        ImageUtils.loadImage(getContext(), SaveParamets.getHeadimgPath(), meUserImg, R.drawable.default_img);
        meUserName.setText(SaveParamets.getUseName());
        mePersonnel.setText(getString(R.string.logistics_personnel));
        // TextUtils.isEmpty is true for null as well as "", so a missing store name hides the
        // whole line instead of showing it blank.
        if (!TextUtils.isEmpty(SaveParamets.getStoreName())) {
            meUserDian.setText(SaveParamets.getStoreName());
        }else {
            meUserDian.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so the view fields must not be used after onDestroyView.
        unbinder.unbind();
    }

    @OnClick({R.id.me_set_rl, R.id.me_lishi_rl, R.id.me_top_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.me_set_rl:
                startActivity(SettingActivity.newInstance(getActivity()));
                break;
            case R.id.me_lishi_rl:
                startActivity(HistoryLogisticsOrderActivity.newInstance(getContext()));

                break;

            case R.id.me_top_info:
                // The personal center is opened with the saved phone number taken from
                // SaveParamets.
                startActivity(PersonalCenterActivity.newInstance(getContext(), SaveParamets.getSaveUsePhone()));

                break;

        }
    }


    @Override
    public void locaBalanceSuccess(MyEarningBean model) {

    }

    @Override
    public void workStateSuccess(StringBean model) {
    }
}
