/*
 * Hosts two SendPieceStateTabFragment tabs in a ViewPager linked to a TabLayout: one for not-taken
 * items (flag 1) and one for not-sent items (flag 2). Initial counts come from the launching
 * intent and appear in the tab titles. Each fragment gets this activity as its SendPieceView, so
 * it can later push new counts through updateNotTake and updateNotSend. One toolbar click listener
 * either closes the screen or opens the scan-receive screen, and the right toolbar text appears
 * only while the first tab is selected.
 */
package com.zaldelor.steward.ui.takeSend;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.zaldelor.steward.R;
import com.zaldelor.steward.adapter.TabFragmentPageAdapter;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.view.SendPieceView;
import com.zaldelor.steward.widget.FGToolbar;

import java.util.ArrayList;
import java.util.List;

public class SendPieceActivity extends BaseActivity implements SendPieceView{
    /**
     * Intent extra keys that initView reads back; newIntent is what writes them.
     */
    public static final String NOT_TAKE_COUNT="NotTake";
    public static final String NOT_SEND_COUNT="NotSend";
    /**
     * Column flags passed to SendPieceStateTabFragment.newInstance. The fragment uses them to pick
     * its adapter and to decide which tab count it reports.
     */
    public static final int COLUMN_FlAG_NOT_TAKE=1;
    public static final int COLUMN_FlAG_NOT_SEND=2;

    @BindView(R.id.viewTitleBar)
    FGToolbar mViewTitleBar;
    @BindView(R.id.send_piece_table_layout)
    TabLayout mTabLayout;
    @BindView(R.id.my_view_pager)
    ViewPager mViewPager;

    private TabLayout.Tab notTakeTab;
    private TabLayout.Tab notSendTab;

    private int notTakeCount=0;
    private int notSendCount=0;

    public static Intent newIntent(Context context, int notTakeCount,int notSendCount){
        Intent intent =new Intent(context,SendPieceActivity.class);
        intent.putExtra(NOT_TAKE_COUNT,notTakeCount);
        intent.putExtra(NOT_SEND_COUNT,notSendCount);
        return intent;
    }

    @Override
    protected void initView() {
        Intent intent=getIntent();
        // Missing extras default to 0, so the tabs then show a count of (0) until a fragment
        // reports its total.
        notTakeCount=intent.getIntExtra(NOT_TAKE_COUNT,0);
        notSendCount=intent.getIntExtra(NOT_SEND_COUNT,0);
        mViewTitleBar.setTitleText("送件");
        // The back entry gets empty text but still uses the shared listener, which handles it
        // through the toolbar_back_ll id.
        mViewTitleBar.setBackOnText(onClickListener,"");
        mViewTitleBar.setRightOnText(onClickListener,"扫码接收");
        List<Fragment> fragmentList = new ArrayList<>();
        // The order of adding sets the tab order: index 0 is not-taken and index 1 is not-sent.
        // The getTabAt calls and onPageSelected both rely on this.
        SendPieceStateTabFragment sendPieceStateTabFragment1 =
                SendPieceStateTabFragment.newInstance(COLUMN_FlAG_NOT_TAKE);
        sendPieceStateTabFragment1.setSendPieceView(this);
        SendPieceStateTabFragment sendPieceStateTabFragment2 =
                SendPieceStateTabFragment.newInstance(COLUMN_FlAG_NOT_SEND);
        sendPieceStateTabFragment2.setSendPieceView(this);
        fragmentList.add(sendPieceStateTabFragment1);
        fragmentList.add(sendPieceStateTabFragment2);
        TabFragmentPageAdapter tabFragmentPageAdapter = new TabFragmentPageAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(tabFragmentPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The tabs exist only after setupWithViewPager has built them from the adapter, so these
        // lookups must follow that call.
        notTakeTab= mTabLayout.getTabAt(0);
        notSendTab= mTabLayout.getTabAt(1);
        // A title is the label followed by the count in parentheses; for example, notTakeCount 3
        // gives 未取件(3).
        notTakeTab.setText("未取件"+"("+notTakeCount+")");
        notSendTab.setText("未送件"+"("+notSendCount+")");
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 restores the scan-receive text. Any other page sets empty text, which
                // hides the right-hand label.
                if(position==0){
                    mViewTitleBar.setRightOnText(onClickListener,"扫码接收");
                }else{
                    mViewTitleBar.setRightOnText(onClickListener,"");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_piece;
    }
    /**
     * 未送件，未取件，更新tab未接收快递数量文字显示
     *
     * @param msgCount:
     */

    @Override
    public void updateNotTake(int msgCount) {
        // Called by the not-taken fragment after a load or a receive. It relies on initView having
        // already set notTakeTab.
        notTakeTab.setText("未取件"+"("+msgCount+")");
    }

    @Override
    public void updateNotSend(int msgCount) {
        // Called by the not-sent fragment; it follows the same label format as the not-taken tab.
        notSendTab.setText("未送件"+"("+msgCount+")");
    }

    /**
     * Shared by the back button and the right text. It dispatches on the clicked view's id and
     * ignores any other id.
     */
    View.OnClickListener onClickListener=view -> {
        switch (view.getId()){
            case R.id.toolbar_back_ll:
                finish();
                break;
            case R.id.toolbar_right_text:
                SendScanReceiveActivity.startActivity(SendPieceActivity.this);
                break;
            default:
                break;

        }
    };
}
