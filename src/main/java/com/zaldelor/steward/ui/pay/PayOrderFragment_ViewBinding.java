/*
 * Wires the views of a pay-order screen into a PayOrderFragment under ButterKnife's Unbinder
 * contract. The constructor looks up each view by id in the given root, casts it to the field's
 * type and assigns it straight onto the fragment. Six of those views also get click handlers, and
 * every handler forwards to the fragment's single onViewClicked, which must tell them apart by id.
 * Those six views are kept here so that unbind can detach their listeners. unbind must run once,
 * after the constructor, and clears both the fragment's fields and these references.
 */
package com.zaldelor.steward.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;

/**
 * Holds the bound fragment until unbind; a null target means the bindings are already cleared.
 */
public class PayOrderFragment_ViewBinding implements Unbinder {
  private PayOrderFragment target;

  /**
   * Each of these six fields keeps a clickable view only so that unbind can remove its listener;
   * all are set in the constructor and nulled in unbind.
   */
  private View backBtnView;
  private View gatheringBtnView;
  private View balanceUsableLayoutView;
  private View couponsLayoutView;
  private View mUPayLayoutView;
  private View checkBalanceLayoutView;

  /**
   * Must run on the UI thread, and source is the inflated root that the ids are searched in. Each
   * lookup fails at once, with the quoted description naming the field, if its id is missing, so a
   * layout that drops any of these ids fails here rather than later with a null field. The fields
   * are written directly, so the fragment cannot declare them private.
   */
  @UiThread
  public PayOrderFragment_ViewBinding(final PayOrderFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is first fetched as a plain View and then
    // cast separately, so the same reference can receive the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops rapid repeat clicks; the clicked view is passed on so the
    // fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // The id the layout must contain differs from the field name the fragment reads; both have to
    // stay in step when either is renamed.
    view = Utils.findRequiredView(source, R.id.storge_go_btn, "field 'gatheringBtn' and method 'onViewClicked'");
    target.gatheringBtn = Utils.castView(view, R.id.storge_go_btn, "field 'gatheringBtn'", Button.class);
    gatheringBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here through payRatio only display data, so each is found and cast in one
    // step and gets no listener.
    target.enabledCheckBox = Utils.findRequiredViewAsType(source, R.id.enabled_checkBox, "field 'enabledCheckBox'", AppCompatCheckBox.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.carriage = Utils.findRequiredViewAsType(source, R.id.carriage, "field 'carriage'", TextView.class);
    target.payablePrice = Utils.findRequiredViewAsType(source, R.id.payablePrice, "field 'payablePrice'", TextView.class);
    target.tvCouponAmt = Utils.findRequiredViewAsType(source, R.id.couponAmt, "field 'tvCouponAmt'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'tvBalance'", TextView.class);
    target.tvShouldPrice = Utils.findRequiredViewAsType(source, R.id.should_price, "field 'tvShouldPrice'", TextView.class);
    target.payState = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'payState'", TextView.class);
    target.payRatio = Utils.findRequiredViewAsType(source, R.id.payRatio, "field 'payRatio'", TextView.class);
    // The remaining clickable views follow the same steps: find, cast to the field type, keep the
    // raw view for unbind, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.balance_usable_layout, "field 'balanceUsableLayout' and method 'onViewClicked'");
    target.balanceUsableLayout = Utils.castView(view, R.id.balance_usable_layout, "field 'balanceUsableLayout'", FrameLayout.class);
    balanceUsableLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payImageOne = Utils.findRequiredViewAsType(source, R.id.pay_image, "field 'payImageOne'", ImageView.class);
    target.tvBalancePay = Utils.findRequiredViewAsType(source, R.id.tv_balance_pay, "field 'tvBalancePay'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupons_layout, "field 'couponsLayout' and method 'onViewClicked'");
    target.couponsLayout = Utils.castView(view, R.id.coupons_layout, "field 'couponsLayout'", LinearLayout.class);
    couponsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.balanceUsableTv = Utils.findRequiredViewAsType(source, R.id.balance_usable_tv, "field 'balanceUsableTv'", TextView.class);
    target.balancePayDeductionSum = Utils.findRequiredViewAsType(source, R.id.balance_pay, "field 'balancePayDeductionSum'", TextView.class);
    target.tvUPayCard = Utils.findRequiredViewAsType(source, R.id.upay_card_tv, "field 'tvUPayCard'", TextView.class);
    target.tvUPayBalance = Utils.findRequiredViewAsType(source, R.id.upay_tv_balance, "field 'tvUPayBalance'", TextView.class);
    target.mUPayDeductionSum = Utils.findRequiredViewAsType(source, R.id.balance_two, "field 'mUPayDeductionSum'", TextView.class);
    target.selectPayMode = Utils.findRequiredViewAsType(source, R.id.select_pay_mode, "field 'selectPayMode'", TextView.class);
    target.payImageTwo = Utils.findRequiredViewAsType(source, R.id.pay_image_two, "field 'payImageTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upay_layout, "field 'mUPayLayout' and method 'onViewClicked'");
    target.mUPayLayout = Utils.castView(view, R.id.upay_layout, "field 'mUPayLayout'", FrameLayout.class);
    mUPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.pay_type_layout, "field 'payTypeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check_balance_layout, "field 'checkBalanceLayout' and method 'onViewClicked'");
    target.checkBalanceLayout = Utils.castView(view, R.id.check_balance_layout, "field 'checkBalanceLayout'", LinearLayout.class);
    checkBalanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is left as a plain View with no cast, so any view type at that id satisfies it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  /**
   * A second call throws IllegalStateException because target is nulled before any other work; an
   * overriding subclass must call through, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not read these fields until a new binding is made.
    target.backBtn = null;
    target.title = null;
    target.titleLayout = null;
    target.gatheringBtn = null;
    target.enabledCheckBox = null;
    target.checkBox = null;
    target.orderPrice = null;
    target.carriage = null;
    target.payablePrice = null;
    target.tvCouponAmt = null;
    target.tvBalance = null;
    target.tvShouldPrice = null;
    target.payState = null;
    target.payRatio = null;
    target.balanceUsableLayout = null;
    target.payImageOne = null;
    target.tvBalancePay = null;
    target.textView10 = null;
    target.textView11 = null;
    target.couponsLayout = null;
    target.balanceUsableTv = null;
    target.balancePayDeductionSum = null;
    target.tvUPayCard = null;
    target.tvUPayBalance = null;
    target.mUPayDeductionSum = null;
    target.selectPayMode = null;
    target.payImageTwo = null;
    target.mUPayLayout = null;
    target.payTypeLayout = null;
    target.checkBalanceLayout = null;
    target.line = null;

    // Each listener is removed before its reference is dropped, so the view stops calling into the
    // fragment even if the view outlives it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    gatheringBtnView.setOnClickListener(null);
    gatheringBtnView = null;
    balanceUsableLayoutView.setOnClickListener(null);
    balanceUsableLayoutView = null;
    couponsLayoutView.setOnClickListener(null);
    couponsLayoutView = null;
    mUPayLayoutView.setOnClickListener(null);
    mUPayLayoutView = null;
    checkBalanceLayoutView.setOnClickListener(null);
    checkBalanceLayoutView = null;
  }
}
