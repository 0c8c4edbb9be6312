/*
 * Hosts three pages of enter-factory lists behind a row of three tab headers, with a toolbar whose
 * right-hand text opens a scanning screen. The stored role id picks the page type: the logistics
 * role gets EnterFactoryFragment pages and the transfer role gets TsEnterFactoryFragment pages,
 * each built with load types 1, 2 and 3 in tab order. Tapping a header calls changerItem, which
 * moves the pager and recolours the headers and their underline views. The same role check chooses
 * the toolbar text in initView and the scan activity in onClick, so these places must stay in
 * step.
 */
package com.zaldelor.steward.ui.logistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.zaldelor.steward.adapter.CommonFragmentPageAdapter;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.consts.RoleEnum;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.ui.transfer.TransFerScanCodeActivity;
import com.zaldelor.steward.ui.transfer.TsEnterFactoryFragment;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.NoScrollerViewpage;

/**
 * 入厂分页
 */

public class EnterFactoryTabFragment extends BaseFragment {

    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.f_daihao_tv)
    TextView fDaihaoTv;
    @BindView(R.id.f_daihao_view)
    View fDaihaoView;
    @BindView(R.id.f_daihao_rl)
    RelativeLayout fDaihaoRl;
    @BindView(R.id.f_dingdan_tv)
    TextView fDingdanTv;
    @BindView(R.id.f_dingdan_view)
    View fDingdanView;
    @BindView(R.id.f_dingdan_rl)
    RelativeLayout fDingdanRl;
    @BindView(R.id.f_yiwu_tv)
    TextView fYiwuTv;
    @BindView(R.id.f_yiwu_view)
    View fYiwuView;
    @BindView(R.id.f_yiwu_rl)
    RelativeLayout fYiwuRl;
    @BindView(R.id._viewpager)
    NoScrollerViewpage viewPager;
    @BindView(R.id.include_search_input)
    ClearEditText includeSearchInput;
    @BindView(R.id.include_search_scan)
    ImageView includeSearchScan;

    /**
     * Colour of the active tab header, with gray_color used for the other two. Both are read once
     * in initView, before any header tap can reach changerItem.
     */
    private int zhu_color;
    private int gray_color;
    private CommonFragmentPageAdapter tabAdapter;
    /**
     * Only one trio of these page fields is filled, depending on the role, and fragments holds
     * whichever trio was built.
     */
    private EnterFactoryFragment daiHaoFragment, orderFragment, yiwuFragment;
    private TsEnterFactoryFragment tsDaiHaoFragment, tsOrderFragment, tsYiwuFragment;
    private Fragment[] fragments;
    private Unbinder unbinder;

    public static EnterFactoryTabFragment getInstance() {
        EnterFactoryTabFragment fragment = new EnterFactoryTabFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_enter_factory_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("入厂");
        // The role check compares the enum's ordinal with the saved id, so the declaration order
        // of RoleEnum has to match the stored role numbers.
        if (RoleEnum.LOGISTICS.ordinal() == SaveParamets.getRoleId()) {
            viewTitleBar.setRightOnText(this, "入厂扫码");
        } else {
            viewTitleBar.setRightOnText(this, "入厂入站扫码");
        }

        zhu_color = getColors(R.color.tab_zhu_color);
        gray_color = getColors(R.color.tv_gray);
        // initData runs from here, after the views are bound and the colours are read, because it
        // needs viewPager.
        initData();
    }

    @Override
    protected void initData() {
        if (RoleEnum.LOGISTICS.ordinal() == SaveParamets.getRoleId()) {
            // Load types 1 to 3 line up with pager positions 0 to 2, and so with the three headers
            // handled in changerItem.
            daiHaoFragment = EnterFactoryFragment.newInstance(1);
            orderFragment = EnterFactoryFragment.newInstance(2);
            yiwuFragment = EnterFactoryFragment.newInstance(3);
            fragments = new Fragment[3];
            fragments[0] = daiHaoFragment;
            fragments[1] = orderFragment;
            fragments[2] = yiwuFragment;
        } else if (RoleEnum.TRANSFER.ordinal() == SaveParamets.getRoleId()) {
            tsDaiHaoFragment = TsEnterFactoryFragment.newInstance(1);
            tsOrderFragment = TsEnterFactoryFragment.newInstance(2);
            tsYiwuFragment = TsEnterFactoryFragment.newInstance(3);
            fragments = new Fragment[3];
            fragments[0] = tsDaiHaoFragment;
            fragments[1] = tsOrderFragment;
            fragments[2] = tsYiwuFragment;
        }
        tabAdapter = new CommonFragmentPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // A limit of 3 keeps all three pages alive, so each list keeps its loaded rows and paging
        // state when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    private void changerItem(int position) {
        // Each case first checks the pager's current item, so tapping the tab already shown
        // changes nothing. Otherwise it shows that page, gives its header the main colour and a
        // visible underline, and greys the other two headers and hides their underlines.
        switch (position) {
            case 0:
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                    fDaihaoTv.setTextColor(zhu_color);
                    fDaihaoView.setVisibility(View.VISIBLE);
                    fDingdanTv.setTextColor(gray_color);
                    fDingdanView.setVisibility(View.GONE);
                    fYiwuTv.setTextColor(gray_color);
                    fYiwuView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                    fDaihaoTv.setTextColor(gray_color);
                    fDaihaoView.setVisibility(View.GONE);
                    fDingdanTv.setTextColor(zhu_color);
                    fDingdanView.setVisibility(View.VISIBLE);
                    fYiwuTv.setTextColor(gray_color);
                    fYiwuView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (viewPager.getCurrentItem() != 2) {
                    viewPager.setCurrentItem(2);
                    fDaihaoTv.setTextColor(gray_color);
                    fDaihaoView.setVisibility(View.GONE);
                    fDingdanTv.setTextColor(gray_color);
                    fDingdanView.setVisibility(View.GONE);
                    fYiwuTv.setTextColor(zhu_color);
                    fYiwuView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @OnClick({R.id.f_daihao_rl, R.id.f_dingdan_rl, R.id.f_yiwu_rl, R.id.include_search_scan})
    public void onViewClicked(View view) {
        // Header ids map to pager positions 0, 1 and 2 in the order the headers are laid out.
        switch (view.getId()) {
            case R.id.f_daihao_rl:
                changerItem(0);
                break;
            case R.id.f_dingdan_rl:
                changerItem(1);
                break;
            case R.id.f_yiwu_rl:
                changerItem(2);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. This method only adds the toolbar right-text action, which
        // initView registers through setRightOnText(this, ...).
        super.onClick(v);
        if (v.getId() == R.id.toolbar_right_text) {
            // Opens the scan screen that matches the role that chose the toolbar text. The true
            // flag is passed unchanged to whichever newInstance is called.
            if (RoleEnum.LOGISTICS.ordinal() == SaveParamets.getRoleId()) {
                //业务员
                startActivity(LogisticsScanCodeActivity.newInstance(getContext(), true));
            } else {
                //中转仓
                startActivity(TransFerScanCodeActivity.newInstance(getContext(), true));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. Unbinding twice would throw.
        unbinder.unbind();
    }
}
