/*
 * Shows logistics order history as two pages, each a HistoryLogisticsOrderFragment, chosen with
 * two tab headers under a title that also acts as a type picker. initView sets the labels and the
 * three picker entries. initData builds the pages and binds the pager, so it needs the views
 * already bound. Picking an entry from the title's popup updates the title, passes the new item
 * type to both pages and reloads only the page currently shown. The scan icon starts another
 * activity for a result.
 */
package com.zaldelor.steward.ui.logistics;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.CommonFragmentPageAdapter;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.dialog.PopWindowHelp;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.widget.CustomPopWindow;
import com.zaldelor.steward.widget.NoScrollerViewpage;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流订单历史
 */

public class HistoryLogisticsOrderActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView ivBackBtn;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.head_rl)
    RelativeLayout headRl;
    @BindView(R.id.h_order_yijiao_tv)
    TextView hOrderYijiaoTv;
    @BindView(R.id.h_order_yijiao_view)
    View hOrderYijiaoView;
    @BindView(R.id.h_order_yijiao_rl)
    RelativeLayout hOrderYijiaoRl;
    @BindView(R.id.h_order_yisong_tv)
    TextView hOrderYisongTv;
    @BindView(R.id.h_order_yisong_view)
    View hOrderYisongView;
    @BindView(R.id.h_order_yisong_rl)
    RelativeLayout hOrderYisongRl;
    @BindView(R.id.h_order_viewpager)
    NoScrollerViewpage viewPager;
    @BindView(R.id.include_search_input)
    EditText includeSearchInput;
    @BindView(R.id.include_search_scan)
    ImageView includeSearchScan;

    private int zhu_color;
    private int gray_color;
    private CommonFragmentPageAdapter tabAdapter;
    private HistoryLogisticsOrderFragment daoChangOrderFragment, daoDianOrderFragment;
    private Fragment[] fragments;

    /**
     * Picker entries in the order of item types 1, 2 and 3; setItemType receives position + 1.
     */
    private List<String> itemTypeText;
    private CustomPopWindow mTextPop;
    /**
     * Index of the last picked entry, which is passed back to the popup each time it opens. It
     * starts at 0, matching the title that initView sets.
     */
    private int selectPwPosition;

    public static Intent newInstance(Context activity) {
        Intent intent = new Intent(activity, HistoryLogisticsOrderActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_history_order;
    }

    @Override
    protected void initView() {
        tvTitle.setText("袋号");
        zhu_color = getColors(R.color.tab_zhu_color);
        gray_color = getColors(R.color.tv_gray);
        hOrderYijiaoTv.setText("已到厂");
        hOrderYisongTv.setText("已到店");

        itemTypeText = new ArrayList<>();
        itemTypeText.add("袋号");
        itemTypeText.add("订单");
        itemTypeText.add("衣物");
    }

    @Override
    protected void initData() {
        // The two pages differ only in the second argument, 1 and 2, which follows tab order.
        daoChangOrderFragment = HistoryLogisticsOrderFragment.getInstance(1, 1);
        daoDianOrderFragment = HistoryLogisticsOrderFragment.getInstance(1, 2);
        fragments = new Fragment[2];
        fragments[0] = daoChangOrderFragment;
        fragments[1] = daoDianOrderFragment;
        tabAdapter = new CommonFragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // A limit of 2 keeps both pages alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
    }


    private void changerItem(int position) {
        // Acts only when the target page is not already shown. It then moves the pager and swaps
        // the colours and underline visibility of the two headers.
        switch (position) {
            case 0:
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                    hOrderYijiaoTv.setTextColor(zhu_color);
                    hOrderYijiaoView.setVisibility(View.VISIBLE);
                    hOrderYisongTv.setTextColor(gray_color);
                    hOrderYisongView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                    hOrderYijiaoTv.setTextColor(gray_color);
                    hOrderYijiaoView.setVisibility(View.GONE);
                    hOrderYisongTv.setTextColor(zhu_color);
                    hOrderYisongView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @OnClick({R.id.back_btn, R.id.title, R.id.h_order_yijiao_rl, R.id.h_order_yisong_rl, R.id.include_search_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title:
                showPopTextList();
                break;
            case R.id.h_order_yijiao_rl:
                changerItem(0);
                break;
            case R.id.h_order_yisong_rl:
                changerItem(1);
                break;
            case R.id.include_search_scan:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(this);
                startActivityForResult(mIntent, 111);
                break;
        }
    }

    private void showPopTextList() {
        // The popup is stored in mTextPop before any entry can be picked, so the callback can
        // dismiss it through that field.
        mTextPop = PopWindowHelp.showPopTextList(selectPwPosition, headRl, this, itemTypeText, position -> {
            selectPwPosition = position;
            String mItem = itemTypeText.get(position);
            if (mItem != null) {
                mTextPop.dissmiss();
                tvTitle.setText(CheckUtils.isEmptyString(mItem));
                // Example: picking the third entry (position 2) sets item type 3 on both pages.
                daoChangOrderFragment.setItemType(position + 1);
                daoDianOrderFragment.setItemType(position + 1);
                // Only the visible page is reloaded here. The other page gets the new item type
                // but is not reloaded.
                int currentItem = viewPager.getCurrentItem();
                if (0 == currentItem) {
                    daoChangOrderFragment.initData();
                } else if (1 == currentItem) {
                    daoDianOrderFragment.initData();
                }
            }
        });
    }
}
