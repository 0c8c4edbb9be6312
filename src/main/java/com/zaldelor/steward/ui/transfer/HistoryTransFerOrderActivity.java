/*
 * Shows transfer history as two pages in a non-swipeable pager, with two tab headers that switch
 * pages and a title that opens a popup to pick one of three categories. initData creates both
 * pages with bizType 1 and the type values 1 and 2, then gives them to the pager. Picking a
 * category sets bizType to its position plus one on both pages and reloads only the page on
 * screen. The scan button starts another activity for a result with request code 111.
 */
package com.zaldelor.steward.ui.transfer;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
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
 * 工单历史记录activity
 */
public class HistoryTransFerOrderActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.h_order_yijiao_tv)
    TextView hOrderYijiaoTv;
    @BindView(R.id.h_order_yijiao_view)
    View hOrderYijiaoView;
    @BindView(R.id.h_order_yisong_tv)
    TextView hOrderYisongTv;
    @BindView(R.id.h_order_yisong_view)
    View hOrderYisongView;
    @BindView(R.id.h_order_viewpager)
    NoScrollerViewpage viewPager;

    @BindView(R.id.head_rl)
    RelativeLayout headRl;

    private CommonFragmentPageAdapter tabAdapter;
    /**
     * Both page fragments are kept in fields so the popup callback can change bizType on each of
     * them, not only on the page shown.
     */
    private HistoryTransferOrderFragment daoChangOrderFragment;
    private HistoryTransferOrderFragment daoDianOrderFragment;
    private Fragment[] fragments;

    private List<String> itemTypeText;
    private CustomPopWindow mTextPop;
    /**
     * Index of the last category picked in the popup, passed back into the popup each time it
     * opens; it starts at 0, which matches the default title "袋号" at index 0.
     */
    private int selectPwPosition;
    private int zhu_color;
    private int gray_color;

    public static Intent newInstance(Context activity) {
        Intent intent = new Intent(activity, HistoryTransFerOrderActivity.class);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_history_order;
    }

    @Override
    protected void initView() {
        // The default title is item 0 of itemTypeText, which matches the bizType 1 that initData
        // gives both pages (position 0 plus 1).
        tvTitle.setText("袋号");
        zhu_color = getColors(R.color.tab_zhu_color);
        gray_color = getColors(R.color.tv_gray);
        hOrderYijiaoTv.setText("入站");
        hOrderYisongTv.setText("出站");

        itemTypeText = new ArrayList<>();
        itemTypeText.add("袋号");
        itemTypeText.add("订单");
        itemTypeText.add("衣物");

    }

    @Override
    protected void initData() {
        // getInstance takes (bizType, type): both pages start at bizType 1, and type 1 or 2 tells
        // the two pages apart.
        daoChangOrderFragment = HistoryTransferOrderFragment.getInstance(1, 1);
        daoDianOrderFragment = HistoryTransferOrderFragment.getInstance(1, 2);
        fragments = new Fragment[2];
        fragments[0] = daoChangOrderFragment;
        fragments[1] = daoDianOrderFragment;

        tabAdapter = new CommonFragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // With only two pages, this limit keeps both fragments attached, so a tab switch does not
        // rebuild a list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
    }

    /**
     * Does nothing when the requested page is already current; otherwise it moves the pager and
     * swaps the main color and underline between the headers. For example, changerItem(1) on page
     * 0 shows page 1, grays "入站" and highlights "出站".
     */
    private void changerItem(int position) {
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

    /**
     * Tapping the title opens the category popup; the two header layouts switch pages through
     * changerItem.
     */
    @OnClick({R.id.back_btn, R.id.title, R.id.h_order_yijiao_rl, R.id.h_order_yisong_rl, R.id.include_search_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.h_order_yijiao_rl:
                changerItem(0);
                break;
            case R.id.h_order_yisong_rl:
                changerItem(1);
                break;
            case R.id.include_search_scan:
                // The result of this request comes back under request code 111.
                Intent mIntent = ActivityUtils.JumpToBundleActivity(this);
                startActivityForResult(mIntent,
                        111);
                break;
            case R.id.title:
                showPopTextList();
                break;
        }
    }


    private void showPopTextList() {
        // The returned popup is kept in mTextPop so the callback can dismiss it after a pick.
        mTextPop = PopWindowHelp.showPopTextList(selectPwPosition, headRl, this, itemTypeText, new PopWindowHelp.ClickCallBackPostion() {
            @Override
            public void onGoToDetail(int position) {
                // The position is stored first so the next popup opens on the category just
                // chosen.
                selectPwPosition = position;
                String mItem = itemTypeText.get(position);
                if (mItem != null) {
                    mTextPop.dissmiss();
                    tvTitle.setText(CheckUtils.isEmptyString(mItem));

                    // Maps the popup position to bizType, for example position 2 ("衣物") gives
                    // bizType 3 on both pages.
                    daoChangOrderFragment.setBizType( position  +1  );
                    daoDianOrderFragment.setBizType( position  +1  );
                    //刷新fragment
                   int currentItem =  viewPager.getCurrentItem();
                   if(currentItem  == 0  ){
                       daoChangOrderFragment.initData();
                   }else if(1  == currentItem ){
                       daoDianOrderFragment.initData();
                   }
                }
            }
        });
    }

}
