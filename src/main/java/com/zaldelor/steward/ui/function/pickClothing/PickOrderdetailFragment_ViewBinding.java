/*
 * Connects PickOrderdetailFragment to its layout: the constructor finds each required view by id,
 * stores it in the fragment's fields, and routes clicks on eight views to the fragment's single
 * onViewClicked handler. Five of those clickable views are also stored on the fragment, and three
 * are held only here. Every clickable view is kept in a private field so unbind can remove its
 * listener. Clicks go through DebouncingOnClickListener, which drops a click that follows another
 * too closely. unbind nulls the fragment fields, detaches the listeners, and throws if called
 * twice.
 */
package com.zaldelor.steward.ui.function.pickClothing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.StateButton;

public class PickOrderdetailFragment_ViewBinding implements Unbinder {
  private PickOrderdetailFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the seven fields below serve the
   * same purpose.
   */
  private View view2131296850;

  private View view2131296816;

  private View view2131296851;

  private View view2131296852;

  private View view2131296594;

  private View view2131296349;

  private View view2131296913;

  private View view2131296392;

  @UiThread
  public PickOrderdetailFragment_ViewBinding(final PickOrderdetailFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, carrying the found view to castView, to its holder
    // field and to setOnClickListener.
    View view;
    // findRequiredView throws when the id is absent, with the field and method named in its
    // message; castView then throws if the view is not a StateButton.
    view = Utils.findRequiredView(source, R.id.pick_all_clothing, "field 'pickAllClothing' and method 'onViewClicked'");
    target.pickAllClothing = Utils.castView(view, R.id.pick_all_clothing, "field 'pickAllClothing'", StateButton.class);
    view2131296850 = view;
    // The listener captures the final target parameter and forwards the clicked view, so
    // onViewClicked receives the button itself and has to tell the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pack_detail_back_to_wash, "field 'packDetailBackToWash' and method 'onViewClicked'");
    target.packDetailBackToWash = Utils.castView(view, R.id.pack_detail_back_to_wash, "field 'packDetailBackToWash'", StateButton.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_clothing, "field 'pickClothing' and method 'onViewClicked'");
    target.pickClothing = Utils.castView(view, R.id.pick_clothing, "field 'pickClothing'", StateButton.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_reashing_btn, "field 'pickReashingBtn' and method 'onViewClicked'");
    target.pickReashingBtn = Utils.castView(view, R.id.pick_reashing_btn, "field 'pickReashingBtn'", StateButton.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here down to scrollView are only stored; they get no listener, so unbind has
    // nothing to detach for them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.orderData = Utils.findRequiredViewAsType(source, R.id.order_data, "field 'orderData'", TextView.class);
    target.business = Utils.findRequiredViewAsType(source, R.id.business, "field 'business'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.storgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storge_recycler_view, "field 'storgeRecyclerView'", RecyclerView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
    target.takeSendPrice = Utils.findRequiredViewAsType(source, R.id.takeSend_price, "field 'takeSendPrice'", TextView.class);
    target.userRemark = Utils.findRequiredViewAsType(source, R.id.userRemark, "field 'userRemark'", TextView.class);
    target.payState = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'payState'", TextView.class);
    target.PaymentPrice = Utils.findRequiredViewAsType(source, R.id.PaymentPrice, "field 'PaymentPrice'", TextView.class);
    target.payRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recycler_view, "field 'payRecyclerView'", RecyclerView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // gatherBtn is handled like the first four buttons: stored on the fragment, held here, and
    // wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.gather_btn, "field 'gatherBtn' and method 'onViewClicked'");
    target.gatherBtn = Utils.castView(view, R.id.gather_btn, "field 'gatherBtn'", StateButton.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names here differ from the ids they are read from, e.g. takeNametxt comes from
    // tv_user_name, so searching the layout for the field name will not find the view.
    target.takeNametxt = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'takeNametxt'", TextView.class);
    target.takePhonetxt = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'takePhonetxt'", TextView.class);
    target.takeAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'takeAddress'", TextView.class);
    target.recyclerViewRl = Utils.findRequiredViewAsType(source, R.id.recycler_view_rl, "field 'recyclerViewRl'", LinearLayout.class);
    target.storgeRecyclerRl = Utils.findRequiredViewAsType(source, R.id.storge_recycler_rl, "field 'storgeRecyclerRl'", LinearLayout.class);
    target.createOrderTime = Utils.findRequiredViewAsType(source, R.id.create_order_time, "field 'createOrderTime'", TextView.class);
    target.takeMode = Utils.findRequiredViewAsType(source, R.id.takeMode, "field 'takeMode'", TextView.class);
    target.sendMode = Utils.findRequiredViewAsType(source, R.id.sendMode, "field 'sendMode'", TextView.class);
    target.orderSendData = Utils.findRequiredViewAsType(source, R.id.order_send_data, "field 'orderSendData'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.sendDataAddLl = Utils.findRequiredViewAsType(source, R.id.send_data_add_ll, "field 'sendDataAddLl'", LinearLayout.class);
    target.takeDataAddLl = Utils.findRequiredViewAsType(source, R.id.take_data_add_ll, "field 'takeDataAddLl'", LinearLayout.class);
    target.status_time_ll = Utils.findRequiredViewAsType(source, R.id.status_time_ll, "field 'status_time_ll'", LinearLayout.class);
    target.status_time_tv = Utils.findRequiredViewAsType(source, R.id.status_time_tv, "field 'status_time_tv'", TextView.class);
    target.status_time_data = Utils.findRequiredViewAsType(source, R.id.status_time_data, "field 'status_time_data'", TextView.class);
    // back_btn, right_print and call_phone get a listener but no fragment field, so the fragment
    // reaches them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_print, "method 'onViewClicked'");
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onViewClicked'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be cleared before the fields are, so a repeated
    // call meets the null check and throws.
    PickOrderdetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; a new binding needs a line in both places.
    target.pickAllClothing = null;
    target.packDetailBackToWash = null;
    target.pickClothing = null;
    target.pickReashingBtn = null;
    target.title = null;
    target.titleLayout = null;
    target.orderNo = null;
    target.orderData = null;
    target.business = null;
    target.recyclerView = null;
    target.storgeRecyclerView = null;
    target.totalAmount = null;
    target.takeSendPrice = null;
    target.userRemark = null;
    target.payState = null;
    target.PaymentPrice = null;
    target.payRecyclerView = null;
    target.payLayout = null;
    target.scrollView = null;
    target.gatherBtn = null;
    target.takeNametxt = null;
    target.takePhonetxt = null;
    target.takeAddress = null;
    target.recyclerViewRl = null;
    target.storgeRecyclerRl = null;
    target.createOrderTime = null;
    target.takeMode = null;
    target.sendMode = null;
    target.orderSendData = null;
    target.tvSendAddress = null;
    target.sendDataAddLl = null;
    target.takeDataAddLl = null;
    target.status_time_ll = null;
    target.status_time_tv = null;
    target.status_time_data = null;

    // Listeners are removed through the holder fields because the fragment fields are already null
    // by now, and the three listener-only views have no fragment field at all.
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
