/*
 * Takes an order number, typed or scanned, and asks the presenter to open a box of the chosen type
 * in the given cupboard. The confirm button, the keyboard's enter, done or next action, and a
 * result under request code 111 all store the number in orderNo and call sendOpen with
 * cupboardCode and boxType. On success, sendOpenSuccess starts CupboardBackSuccessActivity with
 * the cupboard, the order and the returned door code. The toolbar's right text opens the list of
 * already returned orders.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpActivity;
import com.zaldelor.steward.bean.CupboardBackOrderBean;
import com.zaldelor.steward.bean.CupboardOpenBean;
import com.zaldelor.steward.pesenter.takeSend.CupboardBackListPresenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.view.CupboardBackListView;
import com.zaldelor.steward.widget.ClearEditText;
import com.zaldelor.steward.widget.FGToolbar;

import java.util.List;

public class CupboardBackSearchActivity extends MvpActivity<CupboardBackListPresenter> implements CupboardBackListView {



    @BindView(R.id.viewTitleBar)
    FGToolbar viewTitleBar;
    @BindView(R.id.et_code_input)
    ClearEditText etCodeInput;

    private String cupboardCode;
    private String cupboardId;
    private String orderNo;
    /**
     * CupboardBackActivity passes 1 for its heng row and 2 for its shu row; the value defaults to
     * 1 when the extra is missing.
     */
    private int boxType;

    public static Intent newIntent(Context context, String cupboardId,String cupboardCode,int boxType) {
        Intent intent = new Intent(context, CupboardBackSearchActivity.class);
        intent.putExtra("cupboardId", cupboardId);
        intent.putExtra("cupboardCode", cupboardCode);
        intent.putExtra("boxType", boxType);
        return intent;
    }

    @Override
    protected CupboardBackListPresenter createPresenter() {
        return new CupboardBackListPresenter(this, TAG);
    }

    @Override
    protected void initView() {
        cupboardId = getIntent().getStringExtra("cupboardId");
        cupboardCode=getIntent().getStringExtra("cupboardCode");
        boxType=getIntent().getIntExtra("boxType",1);
        viewTitleBar.setTitleText("回柜");
        viewTitleBar.setBackOnText(this,"");
        etCodeInput.setHint("请输入订单号");
        viewTitleBar.setRightOnText(this,"已回柜订单");
    }

    @Override
    protected void initListener() {
        etCodeInput.setOnEditorActionListener(mOnEditorActionListener);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cupboard_search_layout;
    }

    /**
     * Left empty: this screen makes no list request, and the method only fills the
     * CupboardBackListView contract.
     */
    @Override
    public void queryCupboardListSuccess(List<CupboardBackOrderBean> model) {

    }


    @OnClick({R.id.confirm_btn, R.id.scanning_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // Nothing is sent while the input is empty. Otherwise orderNo is set first so
                // sendOpenSuccess can pass it on.
                if (!CheckUtils.isEmpty(getText(etCodeInput))) {
                    orderNo=getText(etCodeInput);
                    mvpPresenter.sendOpen(cupboardCode,orderNo,boxType);
                }
                break;
            case R.id.scanning_btn:
                // Started for a result with request code 111, which onActivityResult below
                // matches.
                Intent mIntent = ActivityUtils.JumpToBundleActivity(this);
                startActivityForResult(mIntent, 111);
                break;
        }
    }
    private final TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A hardware enter key arrives with a KeyEvent, while the soft keyboard's done and
            // next actions may come with a null event and only an action id, so both forms are
            // checked.
            if (((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)) {
                if (!TextUtils.isEmpty(getText(etCodeInput))){
                    orderNo=getText(etCodeInput);
                    mvpPresenter.sendOpen(cupboardCode,orderNo,boxType);
                }
            }
            // Returning false lets the default editor handling run as well after the send.
            return false;
        }
    };

    @Override
    public void onClick(View view) {
        // super.onClick runs first so the base class still handles its own toolbar clicks; only
        // the right text is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_right_text:
                startActivity(CupboardBackOrderListActivity.newIntent(getApplicationContext(), cupboardId, cupboardCode, 1));
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // A blank or missing param1 value is ignored, so no open request goes out
                    // without an order number.
                    String orderNo=data.getStringExtra("param1");
                    if (!TextUtils.isEmpty(orderNo)){
                        this.orderNo=orderNo;
                        mvpPresenter.sendOpen(cupboardCode,orderNo,boxType);
                    }
                    break;
            }
        }
    }

    @Override
    public void sendOpenSuccess(CupboardOpenBean model) {
        startActivity(CupboardBackSuccessActivity.newIntent(getApplicationContext(),cupboardId, cupboardCode,orderNo,model.getCupboardDoorCode()));
    }

    @Override
    public void loadfinish() {

    }
}
