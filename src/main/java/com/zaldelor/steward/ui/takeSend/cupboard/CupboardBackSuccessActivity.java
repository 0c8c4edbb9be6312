/*
 * Shows the return-to-cupboard confirmation after a door has opened. initView reads the four
 * extras that newIntent wrote, fills the door and order labels, and asks the presenter for the
 * empty-box counts. Tapping either box row asks the presenter to open one more door for the same
 * order, sending 1 for the heng row and 2 for the shu row. When that succeeds, sendOpenSuccess
 * shows the new door code and queries the counts again. The confirm button moves on to
 * CupboardBackFinshActivity, and the back key is swallowed, so that button is the way forward from
 * this page.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.CupboardBoxCntBean;
import com.zaldelor.steward.bean.CupboardOpenBean;
import com.zaldelor.steward.pesenter.takeSend.CupboardBackSuccessPresenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.CupboardBackSuccessView;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.StateButton;

/**
 * 回柜成功页面
 */
public class CupboardBackSuccessActivity extends MvpActivity<CupboardBackSuccessPresenter> implements CupboardBackSuccessView {
    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.cupboard_s_nub)
    TextView cupboardSNub;
    @BindView(R.id.cupboard_s_order)
    TextView cupboardSOrder;
    @BindView(R.id.cupboard_s_heng_tv)
    TextView cupboardSHengTv;
    @BindView(R.id.cupboard_s_heng_count)
    TextView cupboardSHengCount;
    @BindView(R.id.cupboard_s_shu_count)
    TextView cupboardSShuCount;
    @BindView(R.id.cupboard_s_heng_rl)
    RelativeLayout cupboardSHengRl;
    @BindView(R.id.cupboard_s_shu_tv)
    TextView cupboardSShuTv;
    @BindView(R.id.cupboard_shu_rl)
    RelativeLayout cupboardShuRl;
    @BindView(R.id.cupboard_s_success_sure)
    StateButton cupboardSSuccessSure;
    private String cupboardId;
    private String cupboardCode;
    private String orderNo;
    private String cupboardDoor;

    /**
     * The four keys must match the getStringExtra calls in initView; a key written under any other
     * name leaves that field null.
     */
    public static Intent newIntent(Context context, String cupboardId, String cupboardCode, String orderNo, String cupboardDoor) {
        Intent intent = new Intent(context, CupboardBackSuccessActivity.class);
        intent.putExtra("cupboardId", cupboardId);
        intent.putExtra("cupboardCode", cupboardCode);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("cupboardDoor", cupboardDoor);
        return intent;
    }

    @Override
    protected CupboardBackSuccessPresenter createPresenter() {
        return new CupboardBackSuccessPresenter(this, TAG);
    }

    @Override
    protected void initView() {
        cupboardId = getIntent().getStringExtra("cupboardId");
        cupboardCode = getIntent().getStringExtra("cupboardCode");
        orderNo = getIntent().getStringExtra("orderNo");
        cupboardDoor = getIntent().getStringExtra("cupboardDoor");
        viewTitleBar.setTitleText("回柜");
        cupboardSNub.setText(cupboardDoor + " 箱门已打开");
        cupboardSOrder.setText("单号：" + orderNo);

        // The counts arrive later through queryEmptyCntSuccess, and this class does not set the
        // four count views before then.
        mvpPresenter.queryEmptyCnt(cupboardCode);
    }

    //屏蔽返回键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // For the back key this returns false without calling super, so the default key-up
        // handling never runs; every other key still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cupboard_back_success_layout;
    }


    @OnClick({R.id.cupboard_s_heng_rl, R.id.cupboard_s_success_sure, R.id.cupboard_shu_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cupboard_s_heng_rl:
                // The presenter gets 1 for this row and 2 for the shu row below, together with the
                // same cupboard code and order number; a successful open comes back through
                // sendOpenSuccess.
                mvpPresenter.appendOpen(cupboardCode, orderNo, 1);
                break;
            case R.id.cupboard_s_success_sure:
                // Only the cupboard id and code go on to the finish page; the order number and
                // door are not passed.
                startActivity(CupboardBackFinshActivity.newIntent(getApplicationContext(), cupboardId, cupboardCode));
                break;
            case R.id.cupboard_shu_rl:
                mvpPresenter.appendOpen(cupboardCode, orderNo, 2);
                break;
        }
    }

    @Override
    public void queryEmptyCntSuccess(CupboardBoxCntBean boxCntBean) {
        // Each kind's value is written both to its count view and inside its label, so the two
        // always show the same figure after a query.
        cupboardSHengCount.setText(CheckUtils.isEmptyString(boxCntBean.getTransverseCnt()));
        cupboardSShuCount.setText(CheckUtils.isEmptyString(boxCntBean.getVerticalCnt()));
        cupboardSHengTv.setText("当前可用(" + CheckUtils.isEmptyString(boxCntBean.getTransverseCnt()) + "个)");
        cupboardSShuTv.setText("当前可用(" + CheckUtils.isEmptyString(boxCntBean.getVerticalCnt()) + "个)");
    }

    @Override
    public void sendOpenSuccess(CupboardOpenBean model) {
        // Querying the counts again after every extra open refreshes both rows through
        // queryEmptyCntSuccess.
        mvpPresenter.queryEmptyCnt(cupboardCode);
        cupboardSNub.setText(model.getCupboardDoorCode() + " 箱门已打开");
    }

}
