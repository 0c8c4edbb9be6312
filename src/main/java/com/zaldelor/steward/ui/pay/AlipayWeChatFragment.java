/*
 * Takes payment for an order through one channel, chosen by the isAlipayEnter argument, in two
 * modes that switchTv toggles and mainLayout's visibility records. While mainLayout is visible, a
 * code typed into remark or returned by the scan activity is sent with wxMainMicroPay. While it is
 * hidden, unlockOrder and then wxUnifiedOrder lead to loadQRCodeData, which draws the code URL as
 * a QR image. A Handler then polls queryStatusBySeq every 1.5 seconds until a non-zero status
 * arrives or the fragment is hidden. Success marks the order paid and posts PAY_SUCCEED.
 */
package com.zaldelor.steward.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.MvpFragment;
import com.zaldelor.steward.bean.BalanceBean;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.pesenter.pay.QuiltSweepPesenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DensityUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.QuiltSweepView;
import com.zaldelor.steward.widget.StateImageView;

/**
 * Use the {@link AlipayWeChatFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AlipayWeChatFragment extends MvpFragment<QuiltSweepPesenter> implements QuiltSweepView {
    @BindView(R.id.switch_tv)
    TextView switchTv;
    @BindView(R.id.sweep_btn)
    StateImageView sweepBtn;
    @BindView(R.id.code)
    ImageView codeImage;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.remark)
    EditText remark;
    Unbinder unbinder;
    /**
     * Bound to the looper of the thread that builds the fragment; removeCallbacks clears all of
     * its pending posts at once.
     */
    private Handler mHandler = new Handler();
    /**
     * Set and cleared by the support visibility callbacks; postDelayedquery polls only while it is
     * true.
     */
    protected boolean isVisible;

    private BalanceBean mBalance;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Selects the channel: true checks isIsEnableAli instead of isIsEnableWx, and passes false
     * rather than true as the channel flag to wxUnifiedOrder and wxMainMicroPay.
     */
    private boolean isAlipayEnter;
    private OrderInfoBean mOrderInfoBean;
    /**
     * True once a QR code has been loaded; polling needs it, and hiding the fragment clears it
     * together with the image.
     */
    private boolean loadfinish = false;
    private boolean isOpen;

    public static AlipayWeChatFragment newInstance(OrderInfoBean mOrderInfoBean, boolean isAlipayEnter) {
        AlipayWeChatFragment fragment = new AlipayWeChatFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, mOrderInfoBean);
        args.putBoolean(ARG_PARAM2, isAlipayEnter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderInfoBean = getArguments().getParcelable(ARG_PARAM1);
            isAlipayEnter = getArguments().getBoolean(ARG_PARAM2, false);
        }
    }

    @Override
    protected QuiltSweepPesenter createPresenter() {
        return new QuiltSweepPesenter(this, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alipay_we_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        remark.setFocusable(true);
        remark.setFocusableInTouchMode(true);
        remark.requestFocus();
        remark.setOnEditorActionListener(mOnEditorActionListener);
    }

    private TextView.OnEditorActionListener mOnEditorActionListener = (v, actionId, event) -> {
        boolean mBoolean = false;
        // The event is null for soft-keyboard actions, hence the null check before reading the key
        // code; a hardware Enter or the done or next action all submit.
        if ((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            // Submits only while the input is shown, then hides the keyboard and clears the field
            // for the next code; returning true consumes the action.
            if (remark.getVisibility() == View.VISIBLE) {
                masterScanner(getText(remark));
                KeyBoardUtil.hideInputmethod(remark);
                remark.setText("");
                mBoolean = true;
            }
        }
        return mBoolean;
    };

    @Override
    public void loadQRCodeData(BalanceBean mBalance) {
        // Marks the code as loaded so postDelayedquery will schedule polling, and sets the order's
        // bundle flag, which CashFragment checks before unlocking.
        loadfinish = true;
        this.mBalance = mBalance;
        if (mOrderInfoBean != null)
            mOrderInfoBean.setIsbundle(true);
        createQRCode(mBalance.getCodeUrl());
    }

    private void createQRCode(String codeString) {
        // Encodes the URL into a 170 dp square bitmap and starts the first status poll.
        codeImage.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(codeString, DensityUtils.dip2px(170)));
        postDelayedquery();
    }

    @Override
    public void queryStatusData(BalanceBean mBalance) {
        // Status 0 re-queues the poll, -1 stops it with a failure toast, and 1 stops it and
        // completes payment; any other value queues nothing, so polling ends.
        switch (mBalance.getStatus()) {
            case 0:
                removeCallbacks();
                postDelayedquery();
                break;
            case -1:
                removeCallbacks();
                T.show("交易失败");
                break;
            case 1:
                removeCallbacks();
                loadPayData("");
                break;
        }
    }

    @Override
    public void unlockOrderData(boolean isMainStyle) {
        // The flag echoes the mode the unlock was for: for the scanning mode the order's bundle
        // flag is cleared; otherwise a unified order is requested with the order's balance, UPay
        // and coupon values, passing true as the channel flag only when isAlipayEnter is false.
        if (isMainStyle) {
            if (mOrderInfoBean != null)
                mOrderInfoBean.setIsbundle(false);
        } else {
            int balance = mOrderInfoBean.getUseBalance();
            if (isAlipayEnter)
                mvpPresenter.wxUnifiedOrder(mOrderInfoBean.getOrderId(), balance, false, mOrderInfoBean.isUseUPay(), mOrderInfoBean.getCpnRelId());
            else
                mvpPresenter.wxUnifiedOrder(mOrderInfoBean.getOrderId(), balance, true, mOrderInfoBean.isUseUPay(), mOrderInfoBean.getCpnRelId());
        }
    }

    @Override
    public void unlockOrderFail() {

    }

    @Override
    public void loadPayData(String msg) {
        dismissProgressDialog();
        // Completion path used on status 1 and as a view callback: marks the order paid and posts
        // PAY_SUCCEED.
        mOrderInfoBean.setPayFinish(true);
        PayEvent.postNoData(PayEvent.Message.PAY_SUCCEED);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isVisible = true;
        // Only the QR mode needs work on return: the hidden layout makes createCode pass false,
        // and the poll waits until loadQRCodeData sets loadfinish again.
        if (mainLayout.getVisibility() == View.GONE) {
            createCode(mainLayout.getVisibility() == View.VISIBLE);
            postDelayedquery();
        }
    }

    private void createCode(boolean isMAgin) {
        if (isAlipayEnter) {
            // Nothing is requested when the order has the chosen channel disabled, which leaves
            // the QR image blank.
            if (mOrderInfoBean.isIsEnableAli())
                mvpPresenter.unlockOrder(mOrderInfoBean.getOrderId(), isMAgin);
        } else {
            if (mOrderInfoBean.isIsEnableWx())
                mvpPresenter.unlockOrder(mOrderInfoBean.getOrderId(), isMAgin);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isVisible = false;
        loadfinish = false;
        // Hiding drops the QR image and any queued poll; becoming visible again requests a new
        // code through onSupportVisible.
        codeImage.setImageBitmap(null);
        removeCallbacks();
    }

    public void postDelayedquery() {
        if (loadfinish && isVisible) {
            // Because of this check, a poll already queued when switching to the scanning mode
            // still runs once but does not re-queue itself.
            if (mainLayout.getVisibility() == View.GONE) {
                mHandler.postDelayed(mRunnable, 1500);
            }
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the seq from the last loaded balance, so this runnable is posted only after
            // loadQRCodeData.
            mvpPresenter.queryStatusBySeq(mBalance.getSeq());
        }
    };

    public void removeCallbacks() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks the presenter to release the QR code for this order, and stops polling so no query
        // runs after the views are unbound.
        mvpPresenter.unlockQRCode(mOrderInfoBean.getOrderId());
        removeCallbacks();
        unbinder.unbind();
    }


    @OnClick({R.id.sweep_btn, R.id.switch_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sweep_btn:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                // Opens the scan activity with request code 111; its result feeds the same
                // masterScanner path as the remark field.
                startActivityForResult(mIntent, 111);
                break;
            case R.id.switch_tv:
                if (mainLayout.getVisibility() == View.VISIBLE) {
                    mainLayout.setVisibility(View.GONE);
                    switchTv.setText(R.string.main_mode);
                    // Switching to QR mode unlocks with false, which leads on to the unified
                    // order.
                    createCode(mainLayout.getVisibility() == View.VISIBLE);
                } else {
                    // Switching back to scanning clears the old image, unlocks with true so the
                    // order's bundle flag is cleared, and refocuses remark for the next code.
                    codeImage.setImageBitmap(null);
                    mainLayout.setVisibility(View.VISIBLE);
                    mvpPresenter.unlockOrder(mOrderInfoBean.getOrderId(), mainLayout.getVisibility() == View.VISIBLE);
                    switchTv.setText(R.string.swept_mode);
                    remark.requestFocus();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The scanned text arrives under param1; masterScanner ignores it when empty.
                    String strCode = data.getStringExtra("param1");
                    masterScanner(strCode);
                    break;
            }
        }
    }

    void masterScanner(String strCode) {
        if (!CheckUtils.isEmpty(strCode)) {
            // Sends the order's balance as text along with the code; the channel flag is true when
            // isAlipayEnter is false.
            int balance = mOrderInfoBean.getUseBalance();
            mvpPresenter.wxMainMicroPay(mOrderInfoBean.getOrderId(), "" + balance, strCode, !isAlipayEnter, mOrderInfoBean.isUseUPay(), mOrderInfoBean.getCpnRelId());
        }
    }
}
