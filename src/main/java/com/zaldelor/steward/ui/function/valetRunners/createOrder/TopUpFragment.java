/*
 * Shows a top-up screen for one user with three tabs, each backed by a child fragment stacked in
 * one container: zaiXianFragment, otherFragment and carFragment. The user passed to newInstance is
 * read back in onCreate, its balance is shown in initView, and initData either creates and loads
 * the three children or looks them up again when they already exist in the fragment manager.
 * Tapping a tab row calls changerItem, which swaps the visible child by comparing the new tab with
 * the one whose indicator view is currently visible, so the indicators are the only record of the
 * selected tab. A PAY_SUCCEED event posted on the event bus calls finish().
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.SearchUserBean;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.widget.FGToolbar;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 充值fragment.
 */
public class TopUpFragment extends BaseFragment {

    /**
     * Restored from the arguments in onCreate; initData builds all three children from its user
     * id, so it must be set before initView runs, while the balance display alone is skipped when
     * it is null.
     */
    private SearchUserBean mSearchUserBean;
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.top_up_car)
    TextView topUpCar;
    @BindView(R.id.top_up_car_view)
    View topUpCarView;
    @BindView(R.id.top_up_other)
    TextView topUpOther;
    @BindView(R.id.top_up_other_view)
    View topUpOtherView;
    @BindView(R.id.top_up_zaixian)
    TextView topUpZaixian;
    @BindView(R.id.top_up_zaixian_view)
    View topUpZaixianView;
    /**
     * Selected and unselected tab text colours, resolved once in initView so that every later
     * changerItem call can reuse them.
     */
    private int zhu_color, gray_color;
    private Unbinder unbinder;
    /**
     * Positions used by changerItem and resultFragment map 0 to zaiXianFragment, 1 to
     * otherFragment and 2 to carFragment.
     */
    private TopUpZaiXianFragment zaiXianFragment;
    private TopUpOtherFragment otherFragment;
    /**
     * Built with type 1 while otherFragment uses type 0, so the class alone cannot tell the two
     * apart.
     */
    private TopUpOtherFragment carFragment;


    public TopUpFragment() {
        // Required empty public constructor
    }

    /**
     * @param mSearchUserBean the user to top up
     * @param param2          Parameter 2.
     * @return A new instance of fragment TopUpFragment.
     */
    public static TopUpFragment newInstance(SearchUserBean mSearchUserBean, String param2) {
        TopUpFragment fragment = new TopUpFragment();
        Bundle args = new Bundle();
        // The user travels as a Parcelable in the arguments so it survives recreation; onCreate
        // reads it back under the same key.
        args.putParcelable(ARG_PARAM1, mSearchUserBean);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the empty constructor was used without newInstance, and
        // mSearchUserBean then stays null.
        if (getArguments() != null) {
            mSearchUserBean = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_up, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initView() {
        viewTitleBar.setTitleText("充值");
        viewTitleBar.setBackOnText(null, "");
        // Cached here because changerItem applies these colours to all three tabs on every switch.
        zhu_color = getColors(R.color.tab_zhu_color);
        gray_color = getColors(R.color.tv_gray);
        if (mSearchUserBean != null) {
            balance.setText(CheckUtils.isEmptyNumber(mSearchUserBean.getBalance()));
        }
        // Children are set up only after the balance is shown and the colours are cached.
        initData();
    }

    @Override
    protected void initData() {
        // An existing TopUpZaiXianFragment means the children survived a recreation, so new ones
        // must not be loaded on top of them.
        TopUpZaiXianFragment fragment = findFragment(TopUpZaiXianFragment.class);
        if (fragment == null) {
            zaiXianFragment = TopUpZaiXianFragment.newInstance(mSearchUserBean.getUserId());
            otherFragment = TopUpOtherFragment.newInstance(0, mSearchUserBean.getUserId());
            carFragment = TopUpOtherFragment.newInstance(1, mSearchUserBean.getUserId());
            // Position 0 (zaiXianFragment) is shown and the other two are hidden, which matches
            // resultShowposition falling back to 0.
            loadMultipleRootFragment(R.id.top_up_fragment, 0,
                    zaiXianFragment, otherFragment, carFragment);
        } else {
            zaiXianFragment = fragment;
            // findFragment by class cannot separate the two TopUpOtherFragment instances, so they
            // are matched by order instead.
            otherFragment = findOtherFragment(0);
            carFragment = findOtherFragment(1);
        }

    }

    /**
     * Both payment tabs are TopUpOtherFragment instances, so they are told apart by the order in
     * which they were added: 0 is other payment, 1 is card top-up.
     */
    private TopUpOtherFragment findOtherFragment(int index) {
        // count++ runs only for TopUpOtherFragment entries because && short-circuits; for index 1
        // the first match compares 0 == 1 and is skipped, and the second compares 1 == 1 and is
        // returned.
        int count = 0;
        // Searches the manager that holds zaiXianFragment, which is where its two siblings were
        // added alongside it.
        for (Object f : zaiXianFragment.getFragmentManager().getFragments()) {
            if (f instanceof TopUpOtherFragment && count++ == index) {
                return (TopUpOtherFragment) f;
            }
        }
        // Reached when fewer than index + 1 TopUpOtherFragment instances are present.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views must not be touched after this point.
        unbinder.unbind();
    }

    /**
     * The positions passed to changerItem must stay in step with resultFragment and
     * resultShowposition.
     */
    @OnClick({R.id.toolbar_back_ll, R.id.top_up_car_rl, R.id.top_up_other_rl, R.id.top_up_zaixian_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_ll:
                finish();
                break;
            case R.id.top_up_car_rl:
                changerItem(2);
                break;
            case R.id.top_up_other_rl:
                changerItem(1);
                break;
            case R.id.top_up_zaixian_rl:
                changerItem(0);
                break;
            default:
                break;
        }
    }

    /**
     * Each case acts only when its own indicator is not yet visible, so tapping the selected tab
     * does nothing. resultShowposition has to be read before the indicators change, otherwise both
     * arguments would resolve to the new tab.
     */
    private void changerItem(int position) {
        switch (position) {
            case 0:
                //选择在线充值
                if (topUpZaixianView.getVisibility() != View.VISIBLE) {
                    showHideFragment(resultFragment(position), resultFragment(resultShowposition()));
                    topUpZaixian.setTextColor(zhu_color);
                    topUpZaixianView.setVisibility(View.VISIBLE);
                    topUpOther.setTextColor(gray_color);
                    topUpOtherView.setVisibility(View.GONE);
                    topUpCar.setTextColor(gray_color);
                    topUpCarView.setVisibility(View.GONE);
                }
                break;
            case 1:
                //选择其它收款
                if (topUpOtherView.getVisibility() != View.VISIBLE) {
                    // Example: with zaixian selected and position 1 tapped, this shows
                    // otherFragment and hides zaiXianFragment, then moves the highlight and the
                    // indicator to the other tab.
                    showHideFragment(resultFragment(position), resultFragment(resultShowposition()));
                    topUpZaixian.setTextColor(gray_color);
                    topUpZaixianView.setVisibility(View.GONE);
                    topUpOther.setTextColor(zhu_color);
                    topUpOtherView.setVisibility(View.VISIBLE);
                    topUpCar.setTextColor(gray_color);
                    topUpCarView.setVisibility(View.GONE);
                }
                break;
            case 2:
                //选择充值卡充值
                if (topUpCarView.getVisibility() != View.VISIBLE) {
                    showHideFragment(resultFragment(position), resultFragment(resultShowposition()));
                    topUpZaixian.setTextColor(gray_color);
                    topUpZaixianView.setVisibility(View.GONE);
                    topUpOther.setTextColor(gray_color);
                    topUpOtherView.setVisibility(View.GONE);
                    topUpCar.setTextColor(zhu_color);
                    topUpCarView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Returns null for any position outside 0 to 2.
     */
    private SupportFragment resultFragment(int position) {
        SupportFragment supportFragment = null;
        switch (position) {
            case 0:
                //在线充值
                supportFragment = zaiXianFragment;
                break;
            case 1:
                //其它收款
                supportFragment = otherFragment;
                break;
            case 2:
                //充值卡充值
                supportFragment = carFragment;
                break;
            default:
                break;
        }
        return supportFragment;
    }

    /**
     * getVisibility() == 0 is View.VISIBLE; when no indicator is visible the result falls back to
     * 0.
     */
    private int resultShowposition() {
        int position = 0;
        if (topUpZaixianView.getVisibility() == 0) {
            position = 0;
        } else if (topUpOtherView.getVisibility() == 0) {
            position = 1;
        } else if (topUpCarView.getVisibility() == 0) {
            position = 2;
        }
        return position;
    }


    @Override
    protected boolean useEventBus() {
        // Returning true opts this fragment into the event bus so that onEvent can receive
        // PayEvent.
        return true;
    }

    @Subscribe
    public void onEvent(PayEvent event) {
        // Messages other than PAY_SUCCEED are ignored.
        switch (event.getMessage()) {
            case PAY_SUCCEED:
                finish();
                break;
            default:
                break;
        }
    }
}
