/*
 * Hosts two HistoryOrderFragment pages, of types 1 and 2, in a view pager under a pair of tab
 * headers and a search box. initData builds the pages and shows the first. A tap on a header goes
 * through onViewClicked to changerItem, which switches the page and recolors the headers. The scan
 * icon starts the activity from ActivityUtils.JumpToBundleActivity with request code 111, and
 * onActivityResult copies the returned "param1" string into the search input.
 */
package com.zaldelor.steward.ui.me;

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
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.NoScrollerViewpage;

/**
 * 历史订单
 */

public class HistoryOrderActivity extends BaseActivity {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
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
    @BindView(R.id.include_search_input)
    EditText includeSearchInput;
    @BindView(R.id.include_search_scan)
    ImageView includeSearchScan;
    @BindView(R.id.h_order_viewpager)
    NoScrollerViewpage viewPager;

    /**
     * Builds a plain explicit intent for this screen; it carries no extras.
     */
    public static Intent newInstance(Context activity) {
        Intent intent = new Intent(activity, HistoryOrderActivity.class);
        return intent;
    }

    private HistoryOrderFragment yiJiaoOrderFragment;
    private HistoryOrderFragment yiSongOrderFragment;
    private CommonFragmentPageAdapter tabAdapter;
    /**
     * Holds the pages in tab order: index 0 is the type-1 fragment and index 1 the type-2
     * fragment, matching the positions changerItem uses.
     */
    private Fragment[] fragments;

    @Override
    protected int getLayout() {
        return R.layout.activity_history_order;
    }

    @Override
    protected void initView() {

        viewTitleBar.setTitleText("历史订单");
        viewTitleBar.setBackOnText(this, "我的");
    }

    @Override
    protected void initData() {
        yiJiaoOrderFragment = HistoryOrderFragment.getInstance(1);
        yiSongOrderFragment = HistoryOrderFragment.getInstance(2);
        fragments = new Fragment[2];
        fragments[0] = yiJiaoOrderFragment;
        fragments[1] = yiSongOrderFragment;
        tabAdapter = new CommonFragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // A limit of 2 keeps both pages attached while the other is shown, so switching tabs does
        // not rebuild either fragment's view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
    }

    /**
     * Switches the pager and the header styling together. The guard skips all work when the
     * requested page is already current, so tapping the active header does nothing, and positions
     * other than 0 and 1 are ignored. Example: on page 0, changerItem(1) moves to page 1, grays
     * the first header text, hides its indicator, and colors and shows the second.
     */
    private void changerItem(int position) {
        int zhu_color = getColors(R.color.tab_zhu_color);
        int gray_color = getColors(R.color.tv_gray);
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


    @OnClick({R.id.h_order_yijiao_rl, R.id.h_order_yisong_rl,R.id.include_search_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.h_order_yijiao_rl:
                changerItem(0);
                break;
            case R.id.h_order_yisong_rl:
                changerItem(1);
                break;
            case R.id.include_search_scan:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(this);
                // Request code 111 is the only one onActivityResult handles, so the two values
                // must stay in step.
                startActivityForResult(mIntent, 111);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the search input unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    String strCode  = data.getStringExtra("param1");
                    includeSearchInput.setText(strCode);
                    break;
            }
        }
    }
}
