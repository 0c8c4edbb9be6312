/*
 * Shows the factory-exit screen as a three-page pager whose pages and toolbar scan action depend
 * on the saved role id. initView sets the toolbar text, loads the two header colors and then calls
 * initData, which builds the role's three page fragments and installs them through a
 * child-fragment adapter. Tapping a header calls changerItem, which moves the pager and recolors
 * the headers, and tapping the toolbar's right text opens the role's scan activity with false as
 * its flag. ButterKnife binds the views in onCreateView, so initView and the click handlers rely
 * on that having run, and onDestroyView unbinds them.
 */
package com.zaldelor.steward.ui.logistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zaldelor.steward.ui.transfer.TsLeverFactoryFragment;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.NoScrollerViewpage;

public class LeverFactoryTabFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.f_lever_viewpager)
    NoScrollerViewpage viewPager;
    @BindView(R.id.f_lever_daihao_tv)
    TextView fDaihaoTv;
    @BindView(R.id.f_lever_daihao_view)
    View fDaihaoView;
    @BindView(R.id.f_lever_daihao_rl)
    RelativeLayout fDaihaoRl;
    @BindView(R.id.f_lever_dingdan_tv)
    TextView fDingdanTv;
    @BindView(R.id.f_lever_dingdan_view)
    View fDingdanView;
    @BindView(R.id.f_lever_dingdan_rl)
    RelativeLayout fDingdanRl;
    @BindView(R.id.f_lever_yiwu_tv)
    TextView fYiwuTv;
    @BindView(R.id.f_lever_yiwu_view)
    View fYiwuView;
    @BindView(R.id.f_lever_yiwu_rl)
    RelativeLayout fYiwuRl;

    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    /**
     * zhu_color marks the selected header and gray_color the others; both are filled in initView
     * before changerItem can use them.
     */
    private int zhu_color, gray_color;
    private CommonFragmentPageAdapter tabAdapter;
    /**
     * Only one of the two fragment triples is built, chosen by role; the other three fields stay
     * null.
     */
    private LeverFactoryFragment daiHaoFragment;
    private LeverFactoryFragment orderFragment;
    private LeverFactoryFragment clothingFragment;
    /**
     * Pages in tab order, so index 0, 1 and 2 must line up with the header positions used in
     * changerItem.
     */
    private Fragment[] fragments;

    private TsLeverFactoryFragment tsDaiHaoFragment;
    private TsLeverFactoryFragment tsOrderFragment;
    private TsLeverFactoryFragment tsClothingFragment;

    public LeverFactoryTabFragment(){}
    public static LeverFactoryTabFragment getInstance() {
        LeverFactoryTabFragment fragment=new LeverFactoryTabFragment();

        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_lever_factory_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText("出厂");
        // The stored role id is compared with the enum's ordinal, so the saved value has to follow
        // RoleEnum's declaration order.
        if (RoleEnum.LOGISTICS.ordinal() == SaveParamets.getRoleId()) {
            viewTitleBar.setRightOnText(this,"出厂扫码");
        }else {
            viewTitleBar.setRightOnText(this,"出厂入站扫码");
        }
        zhu_color = getColors(R.color.tab_zhu_color);
        gray_color = getColors(R.color.tv_gray);
        // The pager is set up here, after the colors are loaded, so both are ready before any
        // header tap reaches changerItem.
        initData();

    }

    @Override
    protected void initData() {
        if (RoleEnum.LOGISTICS.ordinal() == SaveParamets.getRoleId()) {
            // The arguments 1, 2 and 3 pick each page's list type, and their order here fixes
            // which header shows which page.
            daiHaoFragment= LeverFactoryFragment.newInstance(1);
            orderFragment=LeverFactoryFragment.newInstance(2);
            clothingFragment=LeverFactoryFragment.newInstance(3);

            fragments = new Fragment[]{daiHaoFragment, orderFragment, clothingFragment};
        }else if (RoleEnum.TRANSFER.ordinal() == SaveParamets.getRoleId()) {
            tsDaiHaoFragment= TsLeverFactoryFragment.newInstance(1);
            tsOrderFragment= TsLeverFactoryFragment.newInstance(2);
            tsClothingFragment= TsLeverFactoryFragment.newInstance(3);

            fragments = new Fragment[]{tsDaiHaoFragment, tsOrderFragment, tsClothingFragment};
        }
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        tabAdapter = new CommonFragmentPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // The offscreen limit counts pages on each side of the current one, so 3 keeps all three
        // pages alive and switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);


    }


    /**
     * Each header maps to its page index: daihao to 0, dingdan to 1, yiwu to 2.
     */
    @OnClick({R.id.f_lever_daihao_rl, R.id.f_lever_dingdan_rl, R.id.f_lever_yiwu_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.f_lever_daihao_rl:
                changerItem(0);
                break;
            case R.id.f_lever_dingdan_rl:
                changerItem(1);
                break;
            case R.id.f_lever_yiwu_rl:
                changerItem(2);
                break;
        }
    }

    /**
     * Does nothing if the page is already current; otherwise it moves the pager and gives only the
     * chosen header the main color and a visible underline view. For example, while page 0 is
     * showing, changerItem(1) selects page 1, turns fDingdanTv to zhu_color, shows fDingdanView
     * and grays and hides the other two.
     */
    private void changerItem(int position) {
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // toolbar_right_text is the text set in initView with this fragment as its listener. The
        // false flag asks the scan screen for the exit direction, which LogisticsScanCodeActivity
        // reads as isEnterFactory = false.
        if (v.getId() == R.id.toolbar_right_text) {
            if (RoleEnum.LOGISTICS.ordinal() == SaveParamets.getRoleId()) {
                startActivity(LogisticsScanCodeActivity.newInstance(getContext(),false));
            } else {
                startActivity(TransFerScanCodeActivity.newInstance(getContext(), false));
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound view field is null, so nothing may touch the views after this
        // point.
        unbinder.unbind();
    }
}
