/*
 * Runs an Alipay or WeChat recharge in one of two modes, tracked only by mainLayout's visibility.
 * In QR mode (layout gone) createPay with "NATIVE" yields a trade number, userRechargePay with an
 * empty code returns a URL, and the fragment draws it as a QR code and starts polling. In scan
 * mode (layout visible) createPay with "MICROPAY" yields the trade number, and a code read by the
 * camera activity or a scanner gun typing into remark is sent with userRechargePay. That reply's
 * status then enters the same polling. Polling runs on mHandler every 1.5 s through
 * queryStatusBySeq while the page is visible. Status 1 ends it by posting PAY_SUCCEED.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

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
import com.zaldelor.steward.bean.TopUpPayBean;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.pesenter.valetRunners.TopUpPayPesenter;
import com.zaldelor.steward.util.ActivityUtils;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.util.DensityUtils;
import com.zaldelor.steward.util.KeyBoardUtil;
import com.zaldelor.steward.util.T;
import com.zaldelor.steward.view.TopUpPayView;
import com.zaldelor.steward.widget.StateImageView;

public class TopUpAlipayWeChatFragment extends MvpFragment<TopUpPayPesenter> implements TopUpPayView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set by onSupportVisible and onSupportInvisible; postDelayedquery schedules nothing while it
     * is false.
     */
    protected boolean isVisible;
    @BindView(R.id.code)
    ImageView codeImage;
    Unbinder unbinder;
    @BindView(R.id.sweep_btn)
    StateImageView sweepBtn;
    @BindView(R.id.switch_tv)
    TextView switchTv;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    private String shouldPrice;
    /**
     * Carries the pending status poll; removeCallbacks empties it of every queued runnable and
     * message.
     */
    private Handler mHandler = new Handler();

    /**
     * Chooses the payment channel; createPay receives its negation as the last argument.
     */
    private boolean isAlipayEnter;

    private boolean isOpen;

    private String userId;
    private int withActive;
    private BalanceBean mBalance;

    /**
     * Trade number of the current order, set by createPaySuccess and replaced by
     * userRechargePaySuccess; polling and scan payments both use it, so it is null until the first
     * order reply.
     */
    private String tradeSeq;
    // True while a scanned code's payment is still being confirmed, so polling restarts on return.
    private boolean scanPending;

    public static TopUpAlipayWeChatFragment newInstance(String shouldPrice, boolean mAlipayEnter, String userId, int withActive) {
        TopUpAlipayWeChatFragment fragment = new TopUpAlipayWeChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, shouldPrice);
        args.putBoolean(ARG_PARAM2, mAlipayEnter);
        // These two keys are literals, unlike the first two constants, and must match the reads in
        // onCreate.
        args.putString("param3", userId);
        args.putInt("param4", withActive);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shouldPrice = getArguments().getString(ARG_PARAM1);
            isAlipayEnter = getArguments().getBoolean(ARG_PARAM2, false);
            this.userId = getArguments().getString("param3");
            this.withActive = getArguments().getInt("param4", 0);

        }
    }

    @Override
    protected TopUpPayPesenter createPresenter() {
        return new TopUpPayPesenter(this, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_alipay_we_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Opens in QR mode, whose order onSupportVisible creates; scan mode gets one when switched to.
        mainLayout.setVisibility(View.GONE);
        // Starts in QR mode with the switch labelled for moving to scan mode; the first order
        // comes from onSupportVisible.
        switchTv.setText(R.string.main_mode);
    }

    @Override
    protected void initListener() {
        remark.setFocusable(true);
        remark.setFocusableInTouchMode(true);
        remark.requestFocus();
        remark.setOnEditorActionListener(mOnEditorActionListener);
    }

    @Override
    public void createPaySuccess(TopUpPayBean payBean) {
        tradeSeq = payBean.getTradeSeq();
        // In QR mode the code is requested at once with an empty auth code; in scan mode the order
        // waits until a code is scanned.
        if (mainLayout.getVisibility() != View.VISIBLE) {
            mvpPresenter.userRechargePay(tradeSeq, "", false);
        }
    }

    @Override
    public void userRechargePaySuccess(TopUpPayBean payBean) {
        tradeSeq = payBean.getTradeSeq();
        createQRCode(payBean.getCodeUrl());
    }

    @Override
    public void userMainPaySuccess(TopUpPayBean payBean) {
        scanPending = true;
        // The immediate status of a scan payment is handled like a poll result, so status 0 keeps
        // polling and scanPending stays true until a final status.
        queryStatusData(payBean.getStatus());
    }


    /**
     * create a QRCode Image
     */
    private void createQRCode(String code) {
        // The QR bitmap is square with a side of 170 dp converted to pixels; drawing it also
        // starts status polling.
        codeImage.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(code, DensityUtils.dip2px(170)));
        postDelayedquery();
    }


    /**
     * 查询交易状态
     */
    @Override
    public void queryStatusData(int status) {
        // Any final status (non-zero) ends the pending scan, so onSupportVisible will not resume
        // polling for it.
        if (status != 0) scanPending = false;
        switch (status) {
            // Status 0 reschedules the next poll, -1 stops and reports failure, and 1 stops and
            // reports success. Any other value neither reschedules nor cancels, so polling simply
            // stops.
            case 0:
                //未支付
                removeCallbacks();
                postDelayedquery();
                break;
            case -1:
                //交易失败
                removeCallbacks();
                T.show("交易失败");
                break;
            case 1:
                removeCallbacks();
                loadPayData("");
                break;
            default:
                break;
        }

    }

    @Override
    public void loadPayData(String msg) {
        dismissProgressDialog();
        // Posting PAY_SUCCEED is how the top-up result reaches other screens, such as the member
        // info page that refetches the balance.
        PayEvent.postNoData(PayEvent.Message.PAY_SUCCEED);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isVisible = true;
        // In QR mode every return to visibility creates a new order, because leaving cleared the
        // code and stopped polling. In scan mode a payment still being confirmed is polled again.
        if (mainLayout.getVisibility() == View.GONE) {
            createCode(mainLayout.getVisibility() == View.VISIBLE);
        } else if (scanPending) {
            postDelayedquery();
        }
    }

    private void createCode(boolean isMainStyle) {
        // The mode decides the trade type: MICROPAY when the scan layout is visible, NATIVE for a
        // displayed QR code.
        mvpPresenter.createPay(userId, shouldPrice, "", withActive, (isMainStyle ? "MICROPAY" : "NATIVE"), !isAlipayEnter);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isVisible = false;
        // Clearing the code and all pending polls on hiding is why returning in QR mode always
        // creates a fresh order.
        codeImage.setImageBitmap(null);
        removeCallbacks();
    }


    public void postDelayedquery() {

        // Polls every 1.5 s, only while visible, in either mode. A hidden page never queries.
        if (isVisible) {
            mHandler.postDelayed(mRunnable, 1500);
        }
    }

    public void removeCallbacks() {
        // A null token removes every callback and message on this handler, not only mRunnable.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeCallbacks();
        unbinder.unbind();
    }

    @OnClick({R.id.sweep_btn, R.id.switch_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sweep_btn:
                Intent mIntent = ActivityUtils.JumpToBundleActivity(getActivity());
                startActivityForResult(mIntent, 0x6f);
                break;
            case R.id.switch_tv:


                // Switching cancels polling and forgets any pending scan, then creates a new order
                // in the new mode. createCode is called after the visibility change so it reads
                // the new mode.
                removeCallbacks();
                scanPending = false;
                if (mainLayout.getVisibility() == View.VISIBLE) {
                    mainLayout.setVisibility(View.GONE);
                    switchTv.setText(R.string.main_mode);
                    createCode(mainLayout.getVisibility() == View.VISIBLE);
                } else {
                    // Entering scan mode hides the old QR code so it can no longer be paid, then
                    // focuses remark for the scanner gun.
                    codeImage.setImageBitmap(null);
                    mainLayout.setVisibility(View.VISIBLE);
                    createCode(mainLayout.getVisibility() == View.VISIBLE);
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
                case 0x6f:
                    // The scanner activity returns the read code in the "param1" extra; other
                    // request codes or a non-OK result are ignored.
                    String strCode = data.getStringExtra("param1");
                    masterScanner(strCode);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 主扫支付
     */
    void masterScanner(String strCode) {
        // An empty code is ignored; a non-empty one is charged against the trade number from the
        // order created for scan mode.
        if (!CheckUtils.isEmpty(strCode)) {
            mvpPresenter.userRechargePay(tradeSeq, strCode, true);
        }
    }


    /**
     * 扫码枪回车
     */
    private TextView.OnEditorActionListener mOnEditorActionListener = (v, actionId, event) -> {
        // A hardware Enter key or an IME Done/Next action submits the text, but only while remark
        // is visible. Clearing it afterwards leaves the field empty for the next scan; returning
        // true consumes the action.
        if (((!CheckUtils.isNull(event) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT) && remark.getVisibility() == View.VISIBLE) {
            masterScanner(getText(remark));
            KeyBoardUtil.hideInputmethod(remark);
            remark.setText("");
            return true;
        }
        return false;
    };
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run issues one status query for the current trade number; a further run is
            // queued only when queryStatusData receives status 0.
            mvpPresenter.queryStatusBySeq(tradeSeq);
        }
    };


}
