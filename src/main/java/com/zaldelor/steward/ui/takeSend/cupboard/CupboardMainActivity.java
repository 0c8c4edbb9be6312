/*
 * Entry page for a smart cupboard. It gets a cupboard code from onNewIntent or a QR scan result
 * and asks the presenter for the cupboard's details. When those details arrive, it asks for the
 * cupboard's take and send counts. cupboardInfoBean holds the last details received and gates the
 * three action rows, which do nothing until it is set and then open the back, send or
 * smart-cupboard page with the cupboard's id and code. The smart-cupboard row is shown only if
 * SaveParamets.getIsOpenBox() is true when initView runs.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import android.app.Activity;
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
import com.zaldelor.steward.bean.CupboardInfoBean;
import com.zaldelor.steward.bean.CupboardTakeSendCntBean;
import com.zaldelor.steward.consts.SaveParamets;
import com.zaldelor.steward.pesenter.takeSend.CupboardMainPresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.CupboardMainView;

/**
 * 智能柜首页
 */
public class CupboardMainActivity extends MvpActivity<CupboardMainPresenter> implements CupboardMainView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cupboard_name)
    TextView cupboardName;
    @BindView(R.id.cupboard_address)
    TextView cupboardAddress;
    @BindView(R.id.cupboard_send_count)
    TextView cupboardSendCount;
    @BindView(R.id.cupboard_back_count)
    TextView cupboardBackCount;
    @BindView(R.id.cupboard_send_rl)
    RelativeLayout cupboardSendRl;
    @BindView(R.id.cupboard_back_rl)
    RelativeLayout cupboardBackRl;
    @BindView(R.id.cupboard_empty)
    RelativeLayout cupboardEmpty;
    @BindView(R.id.cupboard_zhineng_rl)
    RelativeLayout cupboardZhinengRl;
    private CupboardInfoBean cupboardInfoBean;

    private String cupboardCode;

    /**
     * A code set here is only kept, not queried; it wins over the intent's extra the next time
     * onNewIntent runs, because that method reads the extra only while the code is empty.
     */
    public void setCupboardCode(String cupboardCode) {
        this.cupboardCode = cupboardCode;
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CupboardMainActivity.class);
        return intent;
    }

    /**
     * The extra is read only in onNewIntent, not in initView, so it takes effect when an intent is
     * delivered to an existing instance.
     */
    public static Intent newIntent(Context context, String cupboardCode) {
        Intent intent = new Intent(context, CupboardMainActivity.class);
        intent.putExtra("cupboardCode", cupboardCode);
        return intent;
    }

    @Override
    protected CupboardMainPresenter createPresenter() {
        return new CupboardMainPresenter(this, TAG);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Once a code is known, later intents do not replace it: if a scan set "C01" and a new
        // intent carries "C02", the details for "C01" are fetched again.
        if (TextUtils.isEmpty(cupboardCode)) {
            cupboardCode = intent.getStringExtra("cupboardCode");
        }
        mvpPresenter.cupboardInfoDetail(cupboardCode);
    }

    @Override
    protected void initView() {
        title.setText("智柜取件");
        // The saved flag is read only here in this class, so a later change does not alter the
        // row's visibility on this page.
        cupboardZhinengRl.setVisibility(SaveParamets.getIsOpenBox() ? View.VISIBLE : View.GONE);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cupboard_main_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 111 is the request code passed to startActivityForResult by the scan buttons
                // below.
                case 111:
                    try {
                        String strCode = data.getStringExtra("param1");
                        if (!TextUtils.isEmpty(strCode)) {
                            // Only the text after the last '=' is kept: a scan of "id=7&code=C01"
                            // gives the code "C01". Text with no '=' is rejected with a prompt and
                            // leaves the current code unchanged.
                            if (-1 != strCode.lastIndexOf("=")) {
                                cupboardCode = strCode.substring(strCode.lastIndexOf("=") + 1);
                                mvpPresenter.cupboardInfoDetail(cupboardCode);
                            } else {
                                T.show("请扫正确的智柜二维码");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.cupboard_back_rl, R.id.back_btn, R.id.cupboard_scan, R.id.right_scan, R.id.cupboard_send_rl, R.id.cupboard_zhineng_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Both scan buttons fall through to the same scanner launch.
            case R.id.right_scan:
            case R.id.cupboard_scan:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(this);
                startActivityForResult(mIntent, 111);
                break;
            case R.id.cupboard_back_rl:
                // Each of the three rows checks the same bean, so a tap before the details arrive
                // does nothing.
                if (cupboardInfoBean != null)
                    startActivity(CupboardBackActivity.newIntent(getApplicationContext(), cupboardInfoBean.getId() + "", cupboardInfoBean.getCode()));
                break;
            case R.id.cupboard_send_rl:
                if (cupboardInfoBean != null)
                    startActivity(CupboardSendActivity.newIntent(getApplicationContext(), cupboardInfoBean.getId() + "", cupboardInfoBean.getCode()));
                break;
            case R.id.cupboard_zhineng_rl:
                if (cupboardInfoBean != null)
                    startActivity(CupboardZhiNengGuiActivity.newIntent(getApplicationContext(), cupboardInfoBean.getId() + "", cupboardInfoBean.getCode(), cupboardInfoBean.getName()));
                break;
        }
    }

    @Override
    public void cupboardInfoSuccess(CupboardInfoBean model) {
        if (model != null) {
            cupboardEmpty.setVisibility(View.GONE);
        }
        this.cupboardInfoBean = model;

        cupboardName.setText(CheckUtils.isEmptyString(model.getName()));
        // The address joins province, city and district with no separator, then adds a space and
        // the details.
        cupboardAddress.setText(model.getProvince() + model.getCity() + model.getDistrict() + " " + CheckUtils.isEmptyString(model.getDetails()));
        // The counts are requested with the code from the returned details, not the scanned text,
        // so they always match the cupboard shown.
        mvpPresenter.queryTakeSendCnt(model.getCode());

    }

    @Override
    public void queryTakeSendCnt(CupboardTakeSendCntBean takeSendCntBean) {
        cupboardSendCount.setText(CheckUtils.isEmptyString(takeSendCntBean.getTakeCnt()));
        cupboardBackCount.setText(CheckUtils.isEmptyString(takeSendCntBean.getSendCnt()));
    }
}
