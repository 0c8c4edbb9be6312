/*
 * Connects the views of an order-detail layout to the fields of an OrderdetailFragment and later
 * disconnects them. The constructor looks up each view by resource id under the given root, casts
 * it to the field's declared type and stores it on the fragment. Fifteen of those views also get a
 * debouncing click listener that forwards every click to the fragment's single onViewClicked
 * method. unbind reverses this: it nulls the fragment's view fields, detaches each listener and
 * drops its own references, and it may run only once per binding instance.
 */
package com.zaldelor.steward.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.StateButton;

/**
 * Holds the fragment plus one View reference per click-bound view, so that unbind can later remove
 * exactly the listeners the constructor installed.
 */
public class OrderdetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats a null value here as proof
   * that it has already run.
   */
  private OrderdetailFragment target;

  /**
   * Each of these fields keeps a view that received a click listener, apart from the fragment's
   * own field for it. Without them the listeners, which capture the fragment, could not be
   * detached.
   */
  private View backBtnView;
  private View receiptBtnView;
  private View gatherBtnView;
  private View signinBtnView;
  private View jieDanBtnView;
  private View preciseComputeBtnView;
  private View transNoIvView;
  private View transNoBtnView;
  private View dataIvView;
  private View addressIvView;
  private View isEnableStockInBtnView;
  private View sendDataIvView;
  private View ivSendAddressView;
  private View factoryTransNoIvView;
  /**
   * callPhoneView has no matching field on the fragment, because the call_phone view is bound only
   * for its click handler.
   */
  private View callPhoneView;

  /**
   * Must run on the main thread. Every lookup is required, so a layout missing any listed id, or
   * holding a view of another type than the field expects, makes construction throw and leaves the
   * fragment partly bound. The quoted description strings name the field or method in that error.
   */
  @UiThread
  public OrderdetailFragment_ViewBinding(final OrderdetailFragment target, View source) {
    this.target = target;

    // Reused for each click-bound view: it is stored in the fragment field and in the matching
    // *View field before the next lookup overwrites it.
    View view;
    // Click-bound views use findRequiredView and then castView instead of findRequiredViewAsType,
    // because the untyped View is also needed for the listener and the retained reference.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // step has run on the main thread. That gate is shared by all such listeners, so two quick
    // taps on different buttons here yield only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click-bound view calls this same onViewClicked, so any per-button behaviour has to
        // be chosen there from the clicked view, for example by its id. Adding a button means
        // adding a case there as well.
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are fetched in one step with findRequiredViewAsType and get no listener,
    // so unbind only nulls their fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.orderData = Utils.findRequiredViewAsType(source, R.id.order_data, "field 'orderData'", TextView.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", TextView.class);
    // The three recycler views are only located here; this class sets no adapter or layout manager
    // on them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.storgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storge_recycler_view, "field 'storgeRecyclerView'", RecyclerView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.unTotalLayout = Utils.findRequiredViewAsType(source, R.id.un_total_layout, "field 'unTotalLayout'", RelativeLayout.class);
    target.takeSendPrice = Utils.findRequiredViewAsType(source, R.id.takeSend_price, "field 'takeSendPrice'", TextView.class);
    target.userRemark = Utils.findRequiredViewAsType(source, R.id.userRemark, "field 'userRemark'", TextView.class);
    target.payState = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'payState'", TextView.class);
    target.PaymentPrice = Utils.findRequiredViewAsType(source, R.id.PaymentPrice, "field 'PaymentPrice'", TextView.class);
    target.payRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recycler_view, "field 'payRecyclerView'", RecyclerView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.couponAmt = Utils.findRequiredViewAsType(source, R.id.couponAmt, "field 'couponAmt'", TextView.class);
    // Field names do not always follow ids: right_print fills receiptBtn, and it is a TextView,
    // not a StateButton like the action buttons below.
    view = Utils.findRequiredView(source, R.id.right_print, "field 'receiptBtn' and method 'onViewClicked'");
    target.receiptBtn = Utils.castView(view, R.id.right_print, "field 'receiptBtn'", TextView.class);
    receiptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This button and the next ones are cast to StateButton, so each of those ids must be a
    // StateButton or a subclass of it in the layout.
    view = Utils.findRequiredView(source, R.id.gather_btn, "field 'gatherBtn' and method 'onViewClicked'");
    target.gatherBtn = Utils.castView(view, R.id.gather_btn, "field 'gatherBtn'", StateButton.class);
    gatherBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_btn, "field 'signinBtn' and method 'onViewClicked'");
    target.signinBtn = Utils.castView(view, R.id.signin_btn, "field 'signinBtn'", StateButton.class);
    signinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id transNo_jieDan fills the field jieDanBtn.
    view = Utils.findRequiredView(source, R.id.transNo_jieDan, "field 'jieDanBtn' and method 'onViewClicked'");
    target.jieDanBtn = Utils.castView(view, R.id.transNo_jieDan, "field 'jieDanBtn'", StateButton.class);
    jieDanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.precise_compute_btn, "field 'preciseComputeBtn' and method 'onViewClicked'");
    target.preciseComputeBtn = Utils.castView(view, R.id.precise_compute_btn, "field 'preciseComputeBtn'", StateButton.class);
    preciseComputeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // transNo is display-only, while its neighbours transNo_iv and transNo_btn are clickable.
    target.transNo = Utils.findRequiredViewAsType(source, R.id.transNo, "field 'transNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transNo_iv, "field 'transNo_iv' and method 'onViewClicked'");
    target.transNo_iv = Utils.castView(view, R.id.transNo_iv, "field 'transNo_iv'", ImageView.class);
    transNoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.transNo_btn, "field 'transNoBtn' and method 'onViewClicked'");
    target.transNoBtn = Utils.castView(view, R.id.transNo_btn, "field 'transNoBtn'", StateButton.class);
    transNoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // bottomLine is typed as a plain View, so it is fetched without a cast, and any view class
    // under bottom_line satisfies it.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    // These three take their values from the ids tv_user_name, tv_user_phone and tv_address, whose
    // names differ from the fields.
    target.takeNametxt = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'takeNametxt'", TextView.class);
    target.takePhonetxt = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'takePhonetxt'", TextView.class);
    target.takeAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'takeAddress'", TextView.class);
    target.takeData_tv = Utils.findRequiredViewAsType(source, R.id.takeData_tv, "field 'takeData_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_iv, "field 'data_iv' and method 'onViewClicked'");
    target.data_iv = Utils.castView(view, R.id.data_iv, "field 'data_iv'", ImageView.class);
    dataIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.takeAddress_tv = Utils.findRequiredViewAsType(source, R.id.takeAddress_tv, "field 'takeAddress_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_iv, "field 'address_iv' and method 'onViewClicked'");
    target.address_iv = Utils.castView(view, R.id.address_iv, "field 'address_iv'", ImageView.class);
    addressIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.isEnableStockIn_btn, "field 'isEnableStockInBtn' and method 'onViewClicked'");
    target.isEnableStockInBtn = Utils.castView(view, R.id.isEnableStockIn_btn, "field 'isEnableStockInBtn'", StateButton.class);
    isEnableStockInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerViewRl = Utils.findRequiredViewAsType(source, R.id.recycler_view_rl, "field 'recyclerViewRl'", LinearLayout.class);
    target.storgeRecyclerRl = Utils.findRequiredViewAsType(source, R.id.storge_recycler_rl, "field 'storgeRecyclerRl'", LinearLayout.class);
    target.createOrderTime = Utils.findRequiredViewAsType(source, R.id.create_order_time, "field 'createOrderTime'", TextView.class);
    target.takeMode = Utils.findRequiredViewAsType(source, R.id.takeMode, "field 'takeMode'", TextView.class);
    target.takeAddressLl = Utils.findRequiredViewAsType(source, R.id.takeAddress_ll, "field 'takeAddressLl'", LinearLayout.class);
    target.sendMode = Utils.findRequiredViewAsType(source, R.id.sendMode, "field 'sendMode'", TextView.class);
    target.orderSendData = Utils.findRequiredViewAsType(source, R.id.order_send_data, "field 'orderSendData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_data_iv, "field 'sendDataIv' and method 'onViewClicked'");
    target.sendDataIv = Utils.castView(view, R.id.send_data_iv, "field 'sendDataIv'", ImageView.class);
    sendDataIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_address, "field 'ivSendAddress' and method 'onViewClicked'");
    target.ivSendAddress = Utils.castView(view, R.id.iv_send_address, "field 'ivSendAddress'", ImageView.class);
    ivSendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sendDataAddLl = Utils.findRequiredViewAsType(source, R.id.send_data_add_ll, "field 'sendDataAddLl'", LinearLayout.class);
    target.takeDataAddLl = Utils.findRequiredViewAsType(source, R.id.take_data_add_ll, "field 'takeDataAddLl'", LinearLayout.class);
    target.status_time_ll = Utils.findRequiredViewAsType(source, R.id.status_time_ll, "field 'status_time_ll'", LinearLayout.class);
    target.status_time_tv = Utils.findRequiredViewAsType(source, R.id.status_time_tv, "field 'status_time_tv'", TextView.class);
    target.status_time_data = Utils.findRequiredViewAsType(source, R.id.status_time_data, "field 'status_time_data'", TextView.class);
    // As with transNo, the text view is display-only and the image next to it carries the click
    // handler.
    target.factory_transNo = Utils.findRequiredViewAsType(source, R.id.factory_transNo, "field 'factory_transNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.factory_transNo_iv, "field 'factory_transNo_iv' and method 'onViewClicked'");
    target.factory_transNo_iv = Utils.castView(view, R.id.factory_transNo_iv, "field 'factory_transNo_iv'", ImageView.class);
    factoryTransNoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a listener is installed here. With no field to fill, no cast is done and any View type
    // under call_phone is accepted, but the id must still exist.
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onViewClicked'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Must be called at most once, on the instance the constructor built. A subclass that overrides
   * it has to call this version, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then clearing this.target makes a second unbind fail at the null
    // check instead of touching views already released.
    OrderdetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor placed on the fragment; fragment code that reads
    // these fields after this point sees null.
    target.backBtn = null;
    target.title = null;
    target.titleLayout = null;
    target.orderNo = null;
    target.orderData = null;
    target.business = null;
    target.recyclerView = null;
    target.storgeRecyclerView = null;
    target.totalAmount = null;
    target.unTotalLayout = null;
    target.takeSendPrice = null;
    target.userRemark = null;
    target.payState = null;
    target.PaymentPrice = null;
    target.payRecyclerView = null;
    target.payLayout = null;
    target.scrollView = null;
    target.couponAmt = null;
    target.receiptBtn = null;
    target.gatherBtn = null;
    target.signinBtn = null;
    target.jieDanBtn = null;
    target.preciseComputeBtn = null;
    target.transNo = null;
    target.transNo_iv = null;
    target.transNoBtn = null;
    target.bottomLine = null;
    target.takeNametxt = null;
    target.takePhonetxt = null;
    target.takeAddress = null;
    target.takeData_tv = null;
    target.data_iv = null;
    target.takeAddress_tv = null;
    target.address_iv = null;
    target.isEnableStockInBtn = null;
    target.recyclerViewRl = null;
    target.storgeRecyclerRl = null;
    target.createOrderTime = null;
    target.takeMode = null;
    target.takeAddressLl = null;
    target.sendMode = null;
    target.orderSendData = null;
    target.sendDataIv = null;
    target.tvSendAddress = null;
    target.ivSendAddress = null;
    target.sendDataAddLl = null;
    target.takeDataAddLl = null;
    target.status_time_ll = null;
    target.status_time_tv = null;
    target.status_time_data = null;
    target.factory_transNo = null;
    target.factory_transNo_iv = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the fragment. A view that outlives this binding would otherwise keep the fragment
    // reachable and still route clicks into it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    receiptBtnView.setOnClickListener(null);
    receiptBtnView = null;
    gatherBtnView.setOnClickListener(null);
    gatherBtnView = null;
    signinBtnView.setOnClickListener(null);
    signinBtnView = null;
    jieDanBtnView.setOnClickListener(null);
    jieDanBtnView = null;
    preciseComputeBtnView.setOnClickListener(null);
    preciseComputeBtnView = null;
    transNoIvView.setOnClickListener(null);
    transNoIvView = null;
    transNoBtnView.setOnClickListener(null);
    transNoBtnView = null;
    dataIvView.setOnClickListener(null);
    dataIvView = null;
    addressIvView.setOnClickListener(null);
    addressIvView = null;
    isEnableStockInBtnView.setOnClickListener(null);
    isEnableStockInBtnView = null;
    sendDataIvView.setOnClickListener(null);
    sendDataIvView = null;
    ivSendAddressView.setOnClickListener(null);
    ivSendAddressView = null;
    factoryTransNoIvView.setOnClickListener(null);
    factoryTransNoIvView = null;
    // callPhoneView is cleared here like the rest, even though the fragment never had a field for
    // it.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
