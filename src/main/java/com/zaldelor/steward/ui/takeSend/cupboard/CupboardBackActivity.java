/*
 * Shows a cupboard's two box rows with their empty-box counts and lets the user pick one row to
 * carry on. initView reads the cupboard id and code from the launch intent and asks the presenter
 * for the counts. The presenter answers through queryEmptyCntSuccess, which fills both rows.
 * Tapping a row opens CupboardBackSearchActivity with box type 1 for the heng row or 2 for the shu
 * row.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.CupboardBoxCntBean;
import com.zaldelor.steward.pesenter.takeSend.CupboardBackPresenter;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.CupboardBackView;
import com.zaldelor.steward.widget.FGToolbar;

public class CupboardBackActivity extends MvpActivity<CupboardBackPresenter> implements CupboardBackView {


    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.cupboard_heng_tv)
    TextView cupboardHengTv;
    @BindView(R.id.cupboard_heng_count)
    TextView cupboardHengCount;
    @BindView(R.id.cupboard_heng_rl)
    RelativeLayout cupboardHengRl;
    @BindView(R.id.cupboard_shu_tv)
    TextView cupboardShuTv;
    @BindView(R.id.cupboard_shu_count)
    TextView cupboardShuCount;
    @BindView(R.id.cupboard_shu_rl)
    RelativeLayout cupboardShuRl;


    /**
     * Both values are set only in initView, from the launch intent, and are passed on unchanged to
     * the next screens.
     */
    private String cupboardCode;
    private String cupboardId;
    /**
     * The extra keys written here must match the ones initView reads back.
     */
    public static Intent newIntent(Context context, String cupboardId,String cupboardCode) {
        Intent intent = new Intent(context, CupboardBackActivity.class);
        intent.putExtra("cupboardId", cupboardId);
        intent.putExtra("cupboardCode", cupboardCode);
        return intent;
    }

    @Override
    protected CupboardBackPresenter createPresenter() {
        return new CupboardBackPresenter(this, TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Queries the counts again when the activity receives a new intent, using the code stored
        // in initView. The guard skips the query while no cupboard code is held.
        if (!TextUtils.isEmpty(cupboardCode)){
            mvpPresenter.queryEmptyCnt(cupboardCode);
        }
    }

    @Override
    protected void initView() {
        cupboardId = getIntent().getStringExtra("cupboardId");
        cupboardCode=getIntent().getStringExtra("cupboardCode");
        viewTitleBar.setTitleText("回柜");
        viewTitleBar.setBackOnText(this,"");
        mvpPresenter.queryEmptyCnt(cupboardCode);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cupboard_back_layout;
    }

    @OnClick({R.id.cupboard_heng_rl, R.id.cupboard_shu_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cupboard_heng_rl: 
                startActivity(CupboardBackSearchActivity.newIntent(getApplicationContext(), cupboardId, cupboardCode,1));
                break;
            case R.id.cupboard_shu_rl: 
                startActivity(CupboardBackSearchActivity.newIntent(getApplicationContext(), cupboardId, cupboardCode,2));
                break;
        }
    }

    @Override
    public void queryEmptyCntSuccess(CupboardBoxCntBean boxCntBean) {
        // The transverse count feeds the heng row and the vertical count feeds the shu row. Each
        // value is shown once alone and once inside the label text, and every value goes through
        // CheckUtils.isEmptyString first.
        cupboardHengCount.setText(CheckUtils.isEmptyString(boxCntBean.getTransverseCnt()));
        cupboardShuCount.setText(CheckUtils.isEmptyString(boxCntBean.getVerticalCnt()));
        cupboardHengTv.setText("当前可用(" + CheckUtils.isEmptyString(boxCntBean.getTransverseCnt()) + "个)");
        cupboardShuTv.setText("当前可用(" + CheckUtils.isEmptyString(boxCntBean.getVerticalCnt()) + "个)");
    }
}
