/*
 * Shows a batch's or order's goods in three switchable tabs, each backed by its own
 * GoodsToShopDetailsFragment. newInstance stores id, number and mode in the arguments, and
 * onCreate copies them into fields. initView builds the three pages, with tab number i + 1 for the
 * page at array index i, loads them all, and shows the first one. Tab clicks go through selectTab,
 * which swaps the visible page and recolours the labels. changeTabLayout is public so a page can
 * push counts back into the tab labels.
 */
package com.zaldelor.steward.ui.toShop;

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
import com.zaldelor.steward.widget.FGToolbar;

/**
 * 到店核对：一个批次或订单的衣物分三栏（全部、已到店、未到店），每栏一个 GoodsToShopDetailsFragment；
 * 栏名后的件数由“全部”一栏加载后经 changeTabLayout 更新。
 */
public class ToShopCheckFragment extends BaseFragment {
    private static final String ARG_ID = "id";
    private static final String ARG_NUMBER = "number";
    private static final String ARG_MODE = "queryMode";

    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.tab_all)
    TextView tabAll;
    @BindView(R.id.tab_to_shop)
    TextView tabToShop;
    @BindView(R.id.tab_not_to_shop)
    TextView tabNotToShop;
    private Unbinder unbinder;

    private int mId;
    private String mNumber;
    private int mQueryMode;
    /**
     * Index 0, 1 and 2 map to the all, arrived and not-arrived tabs. That order must match the
     * tabs array in selectTab and the indexes used in onViewClicked.
     */
    private final GoodsToShopDetailsFragment[] mPages = new GoodsToShopDetailsFragment[3];

    /**
     * @param id        批次 id 或订单 id
     * @param number    批次码或订单号，作标题
     * @param queryMode 100 批次、101 订单
     */
    public static ToShopCheckFragment newInstance(int id, String number, int queryMode) {
        ToShopCheckFragment fragment = new ToShopCheckFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putString(ARG_NUMBER, number);
        args.putInt(ARG_MODE, queryMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only non-null when the fragment was built through newInstance;
        // constructing it directly makes these reads throw.
        mId = getArguments().getInt(ARG_ID);
        mNumber = getArguments().getString(ARG_NUMBER);
        mQueryMode = getArguments().getInt(ARG_MODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_to_shop_check, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        viewTitleBar.setTitleText(mNumber);
        viewTitleBar.setBackOnText(this, "");
        // 栏号 1 全部、2 已到店、3 未到店，与 GoodsToShopDetailsFragment 的栏号一致
        for (int i = 0; i < mPages.length; i++) {
            // The id is passed on as a string. Example: id 57 in mode 101 gives three pages of (1,
            // "57", 101), (2, "57", 101) and (3, "57", 101).
            mPages[i] = GoodsToShopDetailsFragment.newInstance(i + 1, String.valueOf(mId), mQueryMode);
        }
        // All three pages are attached at once. The 0 here refers to the first page, matching the
        // selectTab(0) call that follows.
        loadMultipleRootFragment(R.id.to_shop_check_fl, 0, mPages);
        selectTab(0);
    }

    @OnClick({R.id.tab_all, R.id.tab_to_shop, R.id.tab_not_to_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_all:
                selectTab(0);
                break;
            case R.id.tab_to_shop:
                selectTab(1);
                break;
            case R.id.tab_not_to_shop:
                selectTab(2);
                break;
        }
    }

    /** 显示第 index 栏（显示时该栏重新加载），栏名标为主色 */
    private void selectTab(int index) {
        showHideFragment(mPages[index]);
        // The label order must match mPages, since the same index picks both the page and the
        // label to highlight.
        TextView[] tabs = {tabAll, tabToShop, tabNotToShop};
        for (int i = 0; i < tabs.length; i++) {
            // Example: index 1 gives tabToShop the tab_zhu_color colour, while tabAll and
            // tabNotToShop get text_black.
            tabs[i].setTextColor(getColors(i == index ? R.color.tab_zhu_color : R.color.text_black));
        }
    }

    /** “全部”一栏加载后更新三栏的件数 */
    public void changeTabLayout(int total, int toShopCount, int notToShopCount) {
        // Example: changeTabLayout(10, 6, 4) sets the labels to "全部(10)", "已到店(6)" and "未到店(4)".
        tabAll.setText("全部(" + total + ")");
        tabToShop.setText("已到店(" + toShopCount + ")");
        tabNotToShop.setText("未到店(" + notToShopCount + ")");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ButterKnife binding is released once the view is gone, so the bound views are no
        // longer held after onDestroyView.
        unbinder.unbind();
    }
}
