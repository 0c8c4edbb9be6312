/*
 * Binds a CreateOrderFragment to the views of its inflated layout and later undoes that binding.
 * The constructor looks up each view by resource id inside source, casts it to the type of the
 * matching field and stores it on the target. Six of those views also get a click listener that
 * forwards to target.onViewClicked. unbind reverses both steps, so it runs after the constructor
 * and at most once.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;

/**
 * Implements Unbinder, so the owner holds one handle that releases every binding made in the
 * constructor.
 */
public class CreateOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind then sets it to null and uses that null
   * to detect a second call.
   */
  private CreateOrderFragment target;

  /**
   * These six fields hold the clickable views so unbind can remove their listeners. The target's
   * own fields are cleared first, so after that these are the only remaining references to those
   * views.
   */
  private View backBtnView;
  private View titleView;
  private View checkBalanceLayoutView;
  private View gatheringBtnView;
  private View receiptBtnView;
  private View commitBtnView;

  @UiThread
  public CreateOrderFragment_ViewBinding(final CreateOrderFragment target, View source) {
    this.target = target;

    View view;
    // A clickable view is first found as a plain View, so the same reference can be cast for the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread runs
    // its re-enable step, so a fast double tap calls onViewClicked only once. target is a final
    // parameter so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in a single call. The class argument still
    // makes a wrong widget type in the layout fail at this point.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
    target.carriage = Utils.findRequiredViewAsType(source, R.id.carriage, "field 'carriage'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.check_balance_layout, "field 'checkBalanceLayout' and method 'onViewClicked'");
    target.checkBalanceLayout = Utils.castView(view, R.id.check_balance_layout, "field 'checkBalanceLayout'", LinearLayout.class);
    checkBalanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.payStateHite = Utils.findRequiredViewAsType(source, R.id.pay_state_hite, "field 'payStateHite'", TextView.class);
    target.payState = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'payState'", TextView.class);
    target.PaymentPrice = Utils.findRequiredViewAsType(source, R.id.PaymentPrice, "field 'PaymentPrice'", TextView.class);
    target.userRemark = Utils.findRequiredViewAsType(source, R.id.userRemark, "field 'userRemark'", EditText.class);
    target.carriageMsg = Utils.findRequiredViewAsType(source, R.id.carriage_msg, "field 'carriageMsg'", TextView.class);
    target.clothCnt = Utils.findRequiredViewAsType(source, R.id.clothCnt, "field 'clothCnt'", TextView.class);
    target.transNo = Utils.findRequiredViewAsType(source, R.id.trans_no, "field 'transNo'", TextView.class);
    target.payRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recycler_view, "field 'payRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gathering_btn, "field 'gatheringBtn' and method 'onViewClicked'");
    target.gatheringBtn = Utils.castView(view, R.id.gathering_btn, "field 'gatheringBtn'", Button.class);
    gatheringBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.businessLayout = Utils.findRequiredViewAsType(source, R.id.business_layout, "field 'businessLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.receipt_btn, "field 'receiptBtn' and method 'onViewClicked'");
    target.receiptBtn = Utils.castView(view, R.id.receipt_btn, "field 'receiptBtn'", TextView.class);
    receiptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.commitLayout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'commitLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of the method still has the
    // fragment whose fields it clears.
    CreateOrderFragment target = this.target;
    // A second call finds null and throws, rather than running the clearing again on stale
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field on the fragment lets the old view tree be released while the
    // fragment object itself stays alive.
    target.backBtn = null;
    target.title = null;
    target.titleLayout = null;
    target.orderNo = null;
    target.business = null;
    target.recyclerView = null;
    target.orderPrice = null;
    target.carriage = null;
    target.checkBox = null;
    target.checkBalanceLayout = null;
    target.payStateHite = null;
    target.payState = null;
    target.PaymentPrice = null;
    target.userRemark = null;
    target.carriageMsg = null;
    target.clothCnt = null;
    target.transNo = null;
    target.payRecyclerView = null;
    target.gatheringBtn = null;
    target.businessLayout = null;
    target.receiptBtn = null;
    target.namePhone = null;
    target.commitBtn = null;
    target.commitLayout = null;

    // Each listener is removed before its reference is dropped. After this, the views no longer
    // hold the anonymous listeners that capture the fragment.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    checkBalanceLayoutView.setOnClickListener(null);
    checkBalanceLayoutView = null;
    gatheringBtnView.setOnClickListener(null);
    gatheringBtnView = null;
    receiptBtnView.setOnClickListener(null);
    receiptBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
