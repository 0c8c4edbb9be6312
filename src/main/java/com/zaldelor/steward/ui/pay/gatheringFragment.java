/*
 * Hosts the payment-method tabs for an order. initView shows the amount, makes a radio tab visible
 * for each method the bean enables, checks the first enabled one, and then creates or recovers one
 * child fragment per method. Checking a tab shows its child through showHideFragment. A
 * PAY_SUCCEED event from a child either moves to order details or shows a success notice and
 * closes the screen. onDestroyView posts UN_BUNDLE when a bundled order is left unpaid.
 */
package com.zaldelor.steward.ui.pay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldelor.steward.R;
import com.zaldelor.steward.base.BaseFragment;
import com.zaldelor.steward.bean.OrderInfoBean;
import com.zaldelor.steward.eventbus.MainEvent;
import com.zaldelor.steward.eventbus.PayEvent;
import com.zaldelor.steward.ui.OrderdetailFragment;
import com.zaldelor.steward.ui.storage.StorageListFragment;
import com.zaldelor.steward.util.CheckUtils;
import com.zaldelor.steward.widget.ZProgressHUD;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;

public class gatheringFragment extends BaseFragment implements DialogInterface.OnDismissListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
private OrderInfoBean mOrderInfoBean;
private String mParam2;
/**
 * The index order is 0 Ali, 1 Wx, 2 Cash, 3 Union, the same as payShowArray and payTabArray built
 * in initView.
 */
private SupportFragment[]mFragments=new SupportFragment[4];
private RadioButton[]payTabArray;
/**
 * Index of the first enabled method, passed to loadMultipleRootFragment as the child shown first;
 * it stays 0 when no method is enabled.
 */
private int firstPosition;
@BindView(R.id.back_btn)
ImageView backBtn;
@BindView(R.id.title)
TextView title;
@BindView(R.id.title_layout)
RelativeLayout titleLayout;
@BindView(R.id.isEnableAli)
RadioButton isEnableAli;
@BindView(R.id.isEnableWx)
RadioButton isEnableWx;
@BindView(R.id.isEnableCash)
RadioButton isEnableCash;
@BindView(R.id.isEnableUnion)
RadioButton isEnableUnion;
@BindView(R.id.layout)
FrameLayout layout;
@BindView(R.id.pay_amount)
TextView payAmount;
private ZProgressHUD progressDialog;
Unbinder unbinder;
/**
 * Runs the delayed close after a successful payment; onDestroyView clears its pending work.
 */
private Handler mHandler = new Handler();
private boolean payShowArray[];



    public static gatheringFragment newInstance(OrderInfoBean param1, String param2) {
        gatheringFragment fragment = new gatheringFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderInfoBean = getArguments().getParcelable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gatherings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initView() {
        payAmount.setText(CheckUtils.isEmptyNumber(mOrderInfoBean.getShouldPrice()));
        title.setText("收款");
        // For example, Ali off, Wx on, Cash on and Union off make the Wx and Cash tabs visible,
        // set firstPosition to 1 and check Wx. Tabs for disabled methods are not touched here, so
        // their visibility comes from the layout.
        payShowArray = new boolean[]{mOrderInfoBean.isIsEnableAli(), mOrderInfoBean.isIsEnableWx(), mOrderInfoBean.isIsEnableCash(), mOrderInfoBean.isIsEnableUnion()};
        payTabArray = new RadioButton[]{isEnableAli, isEnableWx, isEnableCash, isEnableUnion};
        boolean first=false;
        for(int i=0;i<payShowArray.length;i++){
            if(payShowArray[i]){
                payTabArray[i].setVisibility(View.VISIBLE);
            }
            if(!first&&payShowArray[i]){
                first=true;
                firstPosition=i;
                payTabArray[i].setChecked(true);
            }
        }
        // Finding an AlipayWeChatFragment means the children already exist, as after a restore, so
        // they are looked up instead of being created again.
        SupportFragment firstFragment = findFragment(AlipayWeChatFragment.class);
        if (firstFragment == null) {
            // The boolean picks Alipay (true) or WeChat (false) from the shared class.
            mFragments[0] = AlipayWeChatFragment.newInstance(mOrderInfoBean, true);
            mFragments[1] = AlipayWeChatFragment.newInstance(mOrderInfoBean, false);
            mFragments[2] =CashFragment.newInstance(mOrderInfoBean,"");
            mFragments[3]= UnionpayFragment.newInstance(mOrderInfoBean,"");
            loadMultipleRootFragment(R.id.layout, firstPosition,mFragments[0],mFragments[1],mFragments[2],mFragments[3]);
        } else {
            // Ali and Wx share one class, so they are taken in the order they were added.
            int k=0;
            for(Object f:getChildFragmentManager().getFragments()){
                // The k<2 check limits writes to the two Ali/Wx slots, so extra instances are
                // ignored.
                if(f instanceof AlipayWeChatFragment&&k<2){
                    mFragments[k++]=(AlipayWeChatFragment)f;
                }
            }
            mFragments[2]=findFragment(CashFragment.class);
            mFragments[3]=findFragment(UnionpayFragment.class);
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
                // Marking the bean as paid keeps onDestroyView from posting UN_BUNDLE.
                mOrderInfoBean.setPayFinish(true);
                if (mOrderInfoBean.isPayFinisEnterOrderDetails()) {
                    // If no order-detail screen is on the stack, the stack is popped back to the
                    // storage list, that screen included; otherwise it is popped back to the
                    // existing detail screen, also included. In both cases a new detail screen for
                    // this order starts once the popping ends.
                    if (findFragment(OrderdetailFragment.class) == null) {
                        popTo(StorageListFragment.class, true, () -> start(OrderdetailFragment.createBuilder().orderId(mOrderInfoBean.getOrderId()).build()));
                    } else {
                        popTo(OrderdetailFragment.class, true, () -> start(OrderdetailFragment.createBuilder().orderId(mOrderInfoBean.getOrderId()).build()));
                    }
                } else {
                    // In this branch a success notice is shown and the screen closes after 1000
                    // ms; the dismiss listener set here leads to onDismiss, which posts
                    // PAY_FINISG.
                    progressDialog = ZProgressHUD.getInstance(getActivity());
                    progressDialog.setOnDismissListener(this);
                    progressDialog.showWithSuccess("支付成功");
                    mHandler.postDelayed(() -> {
                        progressDialog.dismiss();
                        finish();
                    }, 1000);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A bundled order that leaves this screen unpaid is reported through UN_BUNDLE with its
        // order id.
        if (mOrderInfoBean != null && mOrderInfoBean.isbundle() && !mOrderInfoBean.isPayFinish()) {
            MainEvent.postHasData(MainEvent.Message.UN_BUNDLE, mOrderInfoBean.getOrderId());
        }
        // Removes the pending delayed close, so finish is not called after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }


    /**
     * The title is bound to this handler too but has no case of its own, so its clicks do nothing.
     */
    @OnClick({R.id.back_btn, R.id.title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @OnCheckedChanged({R.id.isEnableAli, R.id.isEnableWx, R.id.isEnableCash, R.id.isEnableUnion})
    public void OnCheckedChanged(CompoundButton view,boolean checked) {
     // Checking one radio unchecks the previous one, which also calls this method with false; only
     // the call with true switches the visible child.
     if(checked){
         switch (view.getId()){
             case R.id.isEnableAli:
                 showHideFragment(mFragments[0]);
                 break;
             case R.id.isEnableWx:
                 showHideFragment(mFragments[1]);
             break;
             case R.id.isEnableCash:
                 showHideFragment(mFragments[2]);
                 break;
             case R.id.isEnableUnion:
                 showHideFragment(mFragments[3]);
                 break;
         }
     }
    }

    /**
     * Reached when the success notice is dismissed; the PAY_FINISG event carries the bean.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        PayEvent.postHasData(PayEvent.Message.PAY_FINISG, mOrderInfoBean);
    }

}
