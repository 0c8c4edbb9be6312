/*
 * Profile tab. It fills the header with the avatar, name, role label and store name read from
 * SaveParamets in initView, and routes three rows to the history, settings and personal center
 * screens. initData and the presenter callbacks have empty bodies, so nothing on this page comes
 * from a presenter response.
 */
package com.zaldelor.steward.ui.transfer;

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
 * 我的
 */


public class TransFerMeFragment extends MvpFragment<MePesenter> implements MeView {


    @BindView(R.id.me_user_img)
    ShapedImageView meUserImg;
    @BindView(R.id.me_user_name)
    TextView meUserName;
    @BindView(R.id.me_user_dian)
    TextView meUserDian;
    @BindView(R.id.me_personnel)
    TextView mePersonnel;

    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;


    private Unbinder unbinder;
    /**
     * Set at construction and not reassigned in this class, so the null test in setUserVisibleHint
     * does not pass and initData is not called from there.
     */
    private MyEarningBean mMyEarningBean = new MyEarningBean();

    public static TransFerMeFragment getInstance() {
        TransFerMeFragment fragment = new TransFerMeFragment();
        return fragment;
    }

    @Override
    protected MePesenter createPresenter() {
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
        // All three conditions must hold: the page is visible and there is no earnings object yet.
        if (getUserVisibleHint() && isVisibleToUser && mMyEarningBean == null ) {
            initData();
        }
    }
    @Override
    public void initView() {
        viewTitleBar.setTitleText("我的");
        viewTitleBar.setBtMessageDrawable(this);

        ImageUtils.loadImage(getContext(), SaveParamets.getHeadimgPath(), meUserImg,
                R.drawable.default_img);

        // The name and store shown are whatever SaveParamets holds when the view is created; they
        // are not re-read when the tab becomes visible again.
        meUserName.setText(SaveParamets.getUseName());
        mePersonnel.setText(getString( R.string.transfer_personnel )  );

        // An empty or null store name hides the line instead of leaving a blank row.
        if(! TextUtils.isEmpty(SaveParamets.getStoreName() )  ){
            meUserDian.setText(SaveParamets.getStoreName());
        }else{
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
        // Unbinds the fields bound in onCreateView; the clicks on the three rows stop with it.
        unbinder.unbind();
    }

    @OnClick({R.id.me_lishi_rl, R.id.me_set_rl, R.id.me_top_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_lishi_rl:
                // Opens the two-page transfer history screen.
                startActivity( HistoryTransFerOrderActivity.newInstance(getContext())  );
                break;
            case R.id.me_set_rl:
                startActivity(SettingActivity.newInstance(getActivity()));
                break;
            case R.id.me_top_info:
                // The personal center gets the phone number saved in SaveParamets.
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
