/*
 * Collects a top-up payment of a fixed amount for one user, who picks a method by radio button.
 * The amount, user id and withActive flag arrive as Intent extras from newInstance and are passed
 * to the four payment fragments stacked in top_up_pay_layout: two TopUpAlipayWeChatFragment
 * instances, a TopUpCashFragment and a TopUpUnionpayFragment. Checking a radio button shows the
 * matching entry of mFragments. A PAY_SUCCEED event shows a success HUD and finishes the activity
 * one second later.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseActivity;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.widget.ZProgressHUD;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class TopUpPayActivity extends BaseActivity {
    /**
     * Static, so it outlives each activity instance; onDestroy removes its pending callbacks.
     */
    private static Handler mHandler = new Handler();
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_print)
    TextView rightPrint;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.isEnableAli)
    RadioButton isEnableAli;
    @BindView(R.id.isEnableWx)
    RadioButton isEnableWx;
    @BindView(R.id.isEnableCash)
    RadioButton isEnableCash;
    @BindView(R.id.isEnableUnion)
    RadioButton isEnableUnion;
    /**
     * Slots 0 and 1 hold the TopUpAlipayWeChatFragment instances created with true and false, slot
     * 2 the cash fragment and slot 3 the union fragment; OnCheckedChanged depends on this layout.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];
    private ZProgressHUD progressDialog;
    private String shouldPrice;
    private String userId;
    private int withActive;

    /**
     * Extras use the positional keys param1 to param3, which initView reads back; withActive
     * defaults to 0 when absent.
     */
    public static Intent newInstance(Context context, String shouldPrice, String userId, int withActive) {
        Intent intent = new Intent(context, TopUpPayActivity.class);


        intent.putExtra("param1", shouldPrice);
        intent.putExtra("param2", userId);
        intent.putExtra("param3", withActive);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_top_up_pay;
    }

    @Override
    protected void initView() {
        shouldPrice = getIntent().getStringExtra("param1");
        userId = getIntent().getStringExtra("param2");
        withActive = getIntent().getIntExtra("param3", 0);
        this.title.setText("收款");
        payAmount.setText(CheckUtils.isEmptyStr(shouldPrice));
        // All four options are made visible regardless of their state in the layout.
        isEnableAli.setVisibility(View.VISIBLE);
        isEnableWx.setVisibility(View.VISIBLE);
        isEnableCash.setVisibility(View.VISIBLE);
        isEnableUnion.setVisibility(View.VISIBLE);
        // Matches show position 0 in loadMultipleRootFragment below, so the checked radio and the
        // visible fragment agree at start.
        isEnableAli.setChecked(true);

        // An existing TopUpAlipayWeChatFragment means the fragments survived a recreation, so they
        // are collected rather than loaded again.
        SupportFragment fragment = findFragment(TopUpAlipayWeChatFragment.class);
        if (fragment == null) {
            mFragments[0] = TopUpAlipayWeChatFragment.newInstance(shouldPrice, true, userId, withActive);
            mFragments[1] = TopUpAlipayWeChatFragment.newInstance(shouldPrice, false, userId, withActive);
            mFragments[2] = TopUpCashFragment.newInstance(userId, shouldPrice,withActive);
            mFragments[3] = TopUpUnionpayFragment.newInstance(userId,shouldPrice,withActive);
            loadMultipleRootFragment(R.id.top_up_pay_layout, 0,
                    mFragments[0], mFragments[1], mFragments[2], mFragments[3]);
        } else {
            // Both payment fragments share one class; they are kept in the order they were added,
            // Alipay first and WeChat second.
            int found = 0;
            // With two matches, the first goes to mFragments[0] and found becomes 1, the second
            // goes to mFragments[1] and found becomes 2; any further match is ignored.
            for (Object f : getSupportFragmentManager().getFragments()) {
                if (f instanceof TopUpAlipayWeChatFragment && found < 2) {
                    mFragments[found++] = (SupportFragment) f;
                }
            }
            // Cash and union each have their own class, so a lookup by class is enough.
            mFragments[2] = findFragment(TopUpCashFragment.class);
            mFragments[3] = findFragment(TopUpUnionpayFragment.class);
        }
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(PayEvent event) {
        switch (event.getMessage()) {
            case PAY_SUCCEED:
                // The HUD appears at once and the activity finishes 1000 ms later, which leaves
                // the message on screen for that time.
                progressDialog = ZProgressHUD.getInstance(this);
                progressDialog.showWithSuccess("支付成功");
                // Posted on the static handler; onDestroy clears it, so the delayed finish is
                // dropped if the activity is destroyed first.
                mHandler.postDelayed(() -> {
                    progressDialog.dismiss();
                    finish();
                }, 1000);
                break;
            default:
                break;
        }
    }


    @OnCheckedChanged({R.id.isEnableAli, R.id.isEnableCash, R.id.isEnableUnion, R.id.isEnableWx})
    public void OnCheckedChanged(CompoundButton view, boolean isChecked) {
        // Unchecked callbacks are ignored, so only the newly checked button switches fragments.
        if (isChecked) {
            // The order of the cases differs from mFragments: Wx maps to slot 1 and Cash to slot
            // 2.
            switch (view.getId()) {
                case R.id.isEnableAli:
                    showHideFragment(mFragments[0]);
                    break;
                case R.id.isEnableCash:
                    showHideFragment(mFragments[2]);
                    break;
                case R.id.isEnableUnion:
                    showHideFragment(mFragments[3]);
                    break;
                case R.id.isEnableWx:
                    showHideFragment(mFragments[1]);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending callback, including the delayed finish posted in onEvent.
        mHandler.removeCallbacksAndMessages(null);
    }
}
