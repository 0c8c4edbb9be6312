/*
 * Shows the signed-in user's profile summary, earnings and order-taking switch, and sends taps to
 * the matching screens. Profile text and the switch position come from SaveParamets in initView.
 * Earnings arrive asynchronously: initData asks MePesenter for them, and the presenter answers
 * through locaBalanceSuccess. Toggling the switch goes through setWorkingState; its success
 * callback, workStateSuccess, flips the switch, saves the new state and posts a WorkEvent that
 * subscribers, this fragment included, use to resync. View fields are bound in onCreateView and
 * cleared in onDestroyView, so any callback after that point finds null views.
 */
package com.zaldelor.steward.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.MyEarningBean;
import com.zaldelor.steward.bean.StringBean;
import com.zaldelor.steward.consts.Constant;
import com.zaldelor.steward.consts.RoleEnum;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.eventbus.WorkEvent;
import com.zaldelor.steward.pesenter.me.MePesenter;
import com.zaldelor.steward.ui.me.myEarnings.BalanceListFragment_A;
import com.zaldelor.steward.ui.me.myEarnings.TodayEarningsFragment_A;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.ImageUtils;
import com.zaldelor.steward.view.me.MeView;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.ShapedImageView;
import com.zaldelor.steward.widget.SwitchButton;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends MvpFragment<MePesenter> implements MeView {

    @BindView(R.id.me_user_img)
    ShapedImageView meUserImg;
    @BindView(R.id.me_user_name)
    TextView meUserName;
    @BindView(R.id.me_user_shouyi_today)
    TextView meUserShouyiToday;
    @BindView(R.id.me_user_shouyi_month)
    TextView meUserShouyiMonth;
    @BindView(R.id.me_user_dian)
    TextView meUserDian;
    @BindView(R.id.me_top_info)
    RelativeLayout meTopInfo;
    @BindView(R.id.me_balance)
    TextView  balance;
    @BindView(R.id.me_isRest)
    TextView  meIsRest;
    @BindView(R.id.me_lishi_iv)
    ImageView meLishiIv;
    @BindView(R.id.me_lishi_rl)
    RelativeLayout meLishiRl;
    @BindView(R.id.me_yue_iv)
    ImageView meYueIv;
    @BindView(R.id.me_yue_rl)
    RelativeLayout meYueRl;
    @BindView(R.id.me_set_iv)
    ImageView meSetIv;
    @BindView(R.id.me_set_rl)
    RelativeLayout meSetRl;
    @BindView(R.id.viewTitleBar)
    FGToolbar     viewTitleBar;
    @BindView(R.id.me_jiedan_bt)
    SwitchButton  meJiedanBt;
    @BindView(R.id.me_jiedan_rl)
    RelativeLayout meJiedanRl;
    @BindView(R.id.me_personnel)
    TextView      mePersonnel;
    private Unbinder unbinder;
    /**
     * Stays null until the first earnings reply arrives. setUserVisibleHint relies on this to
     * fetch only once, so later visits keep showing the earlier figures without a new request.
     */
    private        MyEarningBean mMyEarningBean;
    /**
     * Public, and holds "0.00" until the first earnings reply replaces it with the balance text
     * shown on screen.
     */
    public         String        withdrawBalance = "0.00"; // 账户余额



    public static MeFragment getInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }


    @Override
    protected MePesenter createPresenter() {
        return new MePesenter(this, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.f_me_layout, container, false);
        // The Unbinder is kept so onDestroyView can null every bound field and detach the click
        // listeners; calling unbind a second time throws IllegalStateException.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The stored hint and the argument must both be true, and a cached reply blocks the call.
        // For example, swiping back onto this page after a successful load makes no new request.
        if (getUserVisibleHint() && isVisibleToUser && mMyEarningBean == null) {
            initData();
        }
    }

    public void showMsgCount(int msgCount) {
        viewTitleBar.setBtMessageCount(msgCount);
    }


    @Override
    public void initView() {
        viewTitleBar.setTitleText("我的");
        viewTitleBar.setBtMessageDrawable(this); // 设置消息按钮icon
        ImageUtils.loadImage(getContext(), SaveParamets.getHeadimgPath(), meUserImg, R.drawable.default_img);
        meUserName.setText(SaveParamets.getUseName());
        // && binds tighter than ||, so a courier always gets the order-taking row, while a shop
        // gets it only when getWapExtend is true; every other role keeps the layout's default
        // visibility.
        if (RoleEnum.COURIER.ordinal() == SaveParamets.getRoleId() || RoleEnum.SHOP.ordinal() == SaveParamets.getRoleId() && SaveParamets.getWapExtend()) {
            meJiedanRl.setVisibility(View.VISIBLE);
        }
        mePersonnel.setText(Constant.checkRoleName(SaveParamets.getLoginRoldId()));
        if (!TextUtils.isEmpty(SaveParamets.getStoreName())) {
            meUserDian.setText(SaveParamets.getStoreName());
        } else {
            meUserDian.setVisibility(View.GONE);
        }
        // getIsRest true means taking orders: the switch opens and the in-service text shows,
        // which matches workStateSuccess saving true after it opens the switch.
        if (SaveParamets.getIsRest()) {
            meJiedanBt.openSwitch();
            meIsRest.setText(R.string.order_in);
        } else {
            meIsRest.setText(R.string.not_in_service);
            meJiedanBt.closeSwitch();
        }
    }


    @Override
    public void initData() {
        mvpPresenter.balanceIncome();
    }


    @Override
    protected void initListener() {
        // The switch's current position is sent unchanged; the label and the saved state change
        // only in workStateSuccess, once the request succeeds.
        meJiedanBt.setOnClickListener(view -> mvpPresenter.setWorkingState(meJiedanBt.isSwitchOpen()));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.me_top_info, R.id.me_lishi_rl, R.id.me_yue_rl, R.id.me_set_rl, R.id.me_tongxi_guanwang,R.id.today_earnings_layout,R.id.mouth_earnings_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_yue_rl: // 我的余额
                startActivity(BalanceListFragment_A.newInstance(getContext()));
                break;
            case R.id.me_top_info: // 个人信息
                startActivity(PersonalCenterActivity.newInstance(getContext(), SaveParamets.getSaveUsePhone()));
                break;
            case R.id.me_lishi_rl:   // 历史订单
                startActivity(HistoryOrderActivity.newInstance(getContext()));
                break;
            case R.id.me_set_rl: // 系统设置
                startActivity(SettingActivity.newInstance(getContext()));
                break;
            case R.id.me_tongxi_guanwang: // 官网
                // The browser opens only when CheckUtils.isMIUIDevices() returns false; otherwise
                // the tap does nothing.
                if(!CheckUtils.isMIUIDevices()){
                    Uri uri = Uri.parse("https://www.laundry-service.example");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.mouth_earnings_layout: // 月收益
                // The second argument picks the period: "2" for the month here, "1" for today in
                // the next case.
                startActivity(TodayEarningsFragment_A.newInstance(getContext(), "2"));
                break;
            case R.id.today_earnings_layout: // 今日收益
                startActivity(TodayEarningsFragment_A.newInstance(getContext(), "1"));
                break;
            default:
                break;
        }
    }


    /**
     * // 首页赚币收益
     *
     * @param model
     */
    @Override
    public void locaBalanceSuccess(MyEarningBean model) {
        mMyEarningBean = model.getData();
        // The payload comes from model.getData(). Its balance is passed through
        // CheckUtils.isEmptyNumber, cached in withdrawBalance, and shown with a "￥ " prefix, so a
        // value of "12.50" displays as "￥ 12.50".
        withdrawBalance = CheckUtils.isEmptyNumber(mMyEarningBean.getBalance());
        meUserShouyiToday.setText(CheckUtils.isEmptyNumber(mMyEarningBean.getToDayIncome()));
        meUserShouyiMonth.setText(CheckUtils.isEmptyNumber(mMyEarningBean.getMonthIncome()));
        balance.setText("￥ " + withdrawBalance);
    }

    /**
     * // 接单工作状态
     *
     * @param model
     */
    @Override
    public void workStateSuccess(StringBean model) {
        // The switch is flipped from whatever it shows now, not from the server reply, and the new
        // value is saved; for example, an open switch ends closed and getIsRest becomes false.
        if (meJiedanBt.isSwitchOpen()) {
            meJiedanBt.closeSwitch();
            SaveParamets.saveIsRest(false);
        } else {
            meJiedanBt.openSwitch();
            SaveParamets.saveIsRest(true);
        }
        // The value just saved is read back, so the label always matches the stored state.
        if (SaveParamets.getIsRest()) {
            meIsRest.setText(R.string.order_in);
        } else {
            meIsRest.setText(R.string.not_in_service);
        }
        // Subscribers, including onEvent below, resync from SaveParamets, so other places that
        // show this state follow the change.
        WorkEvent.postNoData(WorkEvent.Message.WOKE_STATE);
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(WorkEvent event) {
        switch (event.getMessage()) {
            case WOKE_STATE:
                // The views are nulled after onDestroyView, so an event arriving then would throw;
                // the catch prints the stack trace and ignores the exception.
                try {
                    if (SaveParamets.getIsRest()) {
                        meJiedanBt.openSwitch();
                        meIsRest.setText(R.string.order_in);
                    } else {
                        meIsRest.setText(R.string.not_in_service);
                        meJiedanBt.closeSwitch();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
         break;
        }
    }
}
