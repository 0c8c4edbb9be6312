/*
 * Offers two ways on from the cupboard return flow: the cupboard's main screen, or
 * CupboardBackActivity to return another item. The cupboard id and code arrive as intent extras,
 * are read in initView and are forwarded to whichever screen the button opens. Key-up of the back
 * key is swallowed.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.StateButton;

public class CupboardBackFinshActivity extends BaseActivity {


    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.cupboard_f_back_home)
    StateButton cupboardFBackHome;
    @BindView(R.id.cupboard_f_jixu)
    StateButton cupboardFJixu;


    private String cupboardCode;
    /**
     * cupboardId is used only by the continue button; CupboardMainActivity receives just the code.
     */
    private String cupboardId;
    public static Intent newIntent(Context context, String cupboardId, String cupboardCode) {
        Intent intent = new Intent(context, CupboardBackFinshActivity.class);
        intent.putExtra("cupboardId", cupboardId);
        intent.putExtra("cupboardCode", cupboardCode);
        return intent;
    }

    @Override
    protected void initView() {
        cupboardId = getIntent().getStringExtra("cupboardId");
        cupboardCode = getIntent().getStringExtra("cupboardCode");
        viewTitleBar.setTitleText("回柜");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            // Because super.onKeyUp is not called for the back key, Activity's own handling of the
            // back press on key release is never reached.
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cupboard_back_finsh_layout;
    }

    @OnClick({R.id.cupboard_f_back_home, R.id.cupboard_f_jixu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cupboard_f_back_home: 
                Intent intentMain= CupboardMainActivity.newIntent(getApplicationContext(),cupboardCode);
                startActivity(intentMain);
                break;
            case R.id.cupboard_f_jixu: 
                Intent intent= CupboardBackActivity.newIntent(getApplicationContext(),cupboardId,cupboardCode);
                startActivity(intent);
                break;
        }
    }
}
