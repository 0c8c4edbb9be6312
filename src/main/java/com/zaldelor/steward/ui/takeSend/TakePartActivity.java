/*
 * Pickup screen with two tabs, not yet picked up and not yet handed over, each showing its order
 * count. The starting counts come from the intent built by newIntent. Each tab page is a
 * TakePartStateTabFragment given its column flag and this activity as its TakePartView, so it can
 * change its tab's count later through updateNotTake or updateNotGive.
 */
package com.zaldelor.steward.ui.takeSend;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.TabFragmentPageAdapter;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.view.TakePartView;
import com.zaldelor.steward.widget.FGToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 取件界面
 */

public class TakePartActivity extends BaseActivity implements TakePartView {

    /**
     * Column flags passed to each tab fragment to choose which list it shows.
     */
    public static final int COLUMN_FlAG_NOT_TAKE = 1;   //未取件
    public static final int COLUMN_FlAG_NOT_GIVE = 2;   //未交件

    /**
     * Intent extra keys shared by newIntent and initView.
     */
    public static final String NOT_TAKE_COUNT = "NotTake";
    public static final String NOT_GIVE_COUNT = "NotGIVE";
    @BindView(R.id.viewTitleBar)
    FGToolbar mViewTitleBar;
    @BindView(R.id.my_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.take_part_table_layout)
    TabLayout mTabLayout;

    private TabLayout.Tab tabOne;
    private TabLayout.Tab tabTwo;


    /**
     * @param context    上文
     * @param notTakeCount 未取件
     * @param NotGiveCount 未交件
     */
    public static Intent newIntent(Context context, int notTakeCount, int NotGiveCount) {
        Intent intent = new Intent(context, TakePartActivity.class);
        intent.putExtra(NOT_TAKE_COUNT,notTakeCount);
        intent.putExtra(NOT_GIVE_COUNT,NotGiveCount);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_take_part;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        // A missing extra falls back to 0, so the tab reads "(0)".
        int notTakeCount = intent.getIntExtra(NOT_TAKE_COUNT,0);
        int notGiveCount = intent.getIntExtra(NOT_GIVE_COUNT,0);

        mViewTitleBar.setTitleText("取件");
        mViewTitleBar.setBackOnText(this, "");


        List<Fragment> fragmentList = new ArrayList<>();

        TakePartStateTabFragment notTake = TakePartStateTabFragment.newInstance(COLUMN_FlAG_NOT_TAKE);
        // Both fragments report back to this activity to update their tab titles.
        notTake.setTakePartView(this);
        TakePartStateTabFragment notGive = TakePartStateTabFragment.newInstance(COLUMN_FlAG_NOT_GIVE);
        notGive.setTakePartView(this);
        fragmentList.add(notTake);
        fragmentList.add(notGive);

        TabFragmentPageAdapter tabFragmentPageAdapter = new TabFragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(tabFragmentPageAdapter);
        // The tabs are created from the adapter here, in list order: tab 0 is not taken and tab 1
        // is not given. The tab lookups below depend on this call having run first.
        mTabLayout.setupWithViewPager(mViewPager);

        tabOne = mTabLayout.getTabAt(0);
        tabOne.setText("未取件" + (  "(" + notTakeCount + ")") );
        tabTwo = mTabLayout.getTabAt(1);
        tabTwo.setText("未交件" + ( "(" + notGiveCount + ")") );

    }

    @Override
    public void updateNotTake(int msgCount) {
        // The tab is relabelled directly; no other state is kept.
        tabOne.setText("未取件" + (  "(" + msgCount + ")") );
    }

    @Override
    public void updateNotGive(int msgCount) {
        tabTwo.setText("未交件" + ( "(" + msgCount + ")") );
    }
}
