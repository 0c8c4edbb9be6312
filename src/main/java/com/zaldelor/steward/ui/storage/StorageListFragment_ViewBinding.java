/*
 * Wires StorageListFragment's views from an inflated root view. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also attaches a debouncing click
 * listener to eight views, and each listener forwards the click to the fragment's onViewClicked.
 * The click targets are kept in this object's own fields so that unbind can detach them later.
 * unbind must run once, after the fragment stops using its view: it nulls the fragment's view
 * fields and removes the listeners, and a second call throws.
 */
package com.zaldelor.steward.ui.storage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.MyLRecyclerView;
import com.zaldelor.steward.widget.StateButton;

public class StorageListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  private StorageListFragment target;

  /**
   * These are the views that received click listeners, held so unbind can clear them.
   * toolbarBackLlView has no matching field on the fragment.
   */
  private View receiptBtnView;
  private View leftBarBtnView;
  private View addBtnView;
  private View paymentPriceView;
  private View completeStorageBtnView;
  private View gatheringBtnView;
  private View enterPotpocketBtnView;
  private View toolbarBackLlView;

  /**
   * source is the root searched for every id. findRequiredView throws, naming the described field,
   * when an id is absent, and castView throws when the view is not the stated type.
   */
  @UiThread
  public StorageListFragment_ViewBinding(final StorageListFragment target, View source) {
    this.target = target;

    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and the same reference
    // is reused for the cast, the stored field and the listener.
    View view = Utils.findRequiredView(source, R.id.receipt_btn, "field 'receiptBtn' and method 'onViewClicked'");
    target.receiptBtn = Utils.castView(view, R.id.receipt_btn, "field 'receiptBtn'", TextView.class);
    receiptBtnView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onViewClicked once. The clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_bar_btn, "field 'leftBarBtn' and method 'onViewClicked'");
    target.leftBarBtn = Utils.castView(view, R.id.left_bar_btn, "field 'leftBarBtn'", ImageView.class);
    leftBarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecycler_view, "field 'lrecyclerView'", MyLRecyclerView.class);
    // line is bound as a plain View, so no type check is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", ImageView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.paymentPrice, "field 'paymentPrice' and method 'onViewClicked'");
    target.paymentPrice = Utils.castView(view, R.id.paymentPrice, "field 'paymentPrice'", TextView.class);
    paymentPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.annexTotal = Utils.findRequiredViewAsType(source, R.id.annexTotal, "field 'annexTotal'", TextView.class);
    target.takeSendCarriage = Utils.findRequiredViewAsType(source, R.id.take_send_Carriage, "field 'takeSendCarriage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete_storage_btn, "field 'completeStorageBtn' and method 'onViewClicked'");
    target.completeStorageBtn = Utils.castView(view, R.id.complete_storage_btn, "field 'completeStorageBtn'", TextView.class);
    completeStorageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.takeSendCarriageLayout = Utils.findRequiredViewAsType(source, R.id.take_send_Carriage_layout, "field 'takeSendCarriageLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.gathering_btn, "field 'gatheringBtn' and method 'onViewClicked'");
    target.gatheringBtn = Utils.castView(view, R.id.gathering_btn, "field 'gatheringBtn'", StateButton.class);
    gatheringBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_potpocket_btn, "field 'enterPotpocketBtn' and method 'onViewClicked'");
    target.enterPotpocketBtn = Utils.castView(view, R.id.enter_potpocket_btn, "field 'enterPotpocketBtn'", StateButton.class);
    enterPotpocketBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is only a click target: no fragment field is assigned, just the listener and the local
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.toolbar_back_ll, "method 'onViewClicked'");
    toolbarBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageListFragment target = this.target;
    // Guards against a second unbind, because every view field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above rejects any later call.
    this.target = null;

    target.storeName = null;
    target.receiptBtn = null;
    target.leftBarBtn = null;
    target.lrecyclerView = null;
    target.line = null;
    target.addBtn = null;
    target.addLayout = null;
    target.paymentPrice = null;
    target.annexTotal = null;
    target.takeSendCarriage = null;
    target.completeStorageBtn = null;
    target.takeSendCarriageLayout = null;
    target.gatheringBtn = null;
    target.enterPotpocketBtn = null;

    // Removing the listeners drops the anonymous handlers' references to the fragment, since the
    // views can still be held elsewhere after this.
    receiptBtnView.setOnClickListener(null);
    receiptBtnView = null;
    leftBarBtnView.setOnClickListener(null);
    leftBarBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    paymentPriceView.setOnClickListener(null);
    paymentPriceView = null;
    completeStorageBtnView.setOnClickListener(null);
    completeStorageBtnView = null;
    gatheringBtnView.setOnClickListener(null);
    gatheringBtnView = null;
    enterPotpocketBtnView.setOnClickListener(null);
    enterPotpocketBtnView = null;
    toolbarBackLlView.setOnClickListener(null);
    toolbarBackLlView = null;
  }
}
