/*
 * Connects TopUpPayFragment to its inflated layout. The constructor looks up every required view
 * and assigns it to the fragment's fields. It routes the back button's clicks to onViewClicked and
 * all four radio buttons' check changes to OnCheckedChanged. Views that get a listener are also
 * kept here, so unbind can detach those listeners and release every reference once.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;

public class TopUpPayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TopUpPayFragment target;

  /**
   * Holds the back button, so unbind can remove its click listener.
   */
  private View view2131296349;

  /**
   * Holds isEnableAli, for detaching its check listener.
   */
  private View view2131296653;

  /**
   * Holds isEnableCash, for detaching its check listener.
   */
  private View view2131296654;

  /**
   * Holds isEnableUnion, for detaching its check listener.
   */
  private View view2131296656;

  /**
   * Holds isEnableWx, for detaching its check listener.
   */
  private View view2131296657;

  @UiThread
  public TopUpPayFragment_ViewBinding(final TopUpPayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes this text when the layout lacks the view. A
    // missing ID is therefore reported at bind time instead of surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // castView also checks that the found view really is an ImageView before it is assigned.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view2131296349 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightPrint = Utils.findRequiredViewAsType(source, R.id.right_print, "field 'rightPrint'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", TextView.class);
    // All four radio buttons forward to the same OnCheckedChanged, which tells them apart by view
    // ID.
    view = Utils.findRequiredView(source, R.id.isEnableAli, "field 'isEnableAli' and method 'OnCheckedChanged'");
    target.isEnableAli = Utils.castView(view, R.id.isEnableAli, "field 'isEnableAli'", RadioButton.class);
    view2131296653 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.isEnableWx, "field 'isEnableWx' and method 'OnCheckedChanged'");
    target.isEnableWx = Utils.castView(view, R.id.isEnableWx, "field 'isEnableWx'", RadioButton.class);
    view2131296657 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.isEnableCash, "field 'isEnableCash' and method 'OnCheckedChanged'");
    target.isEnableCash = Utils.castView(view, R.id.isEnableCash, "field 'isEnableCash'", RadioButton.class);
    view2131296654 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.isEnableUnion, "field 'isEnableUnion' and method 'OnCheckedChanged'");
    target.isEnableUnion = Utils.castView(view, R.id.isEnableUnion, "field 'isEnableUnion'", RadioButton.class);
    view2131296656 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpPayFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be garbage collected while the fragment
    // itself lives on.
    target.backBtn = null;
    target.title = null;
    target.rightPrint = null;
    target.titleLayout = null;
    target.payAmount = null;
    target.isEnableAli = null;
    target.isEnableWx = null;
    target.isEnableCash = null;
    target.isEnableUnion = null;

    // Each listener captures the fragment, so detaching them stops the old views from keeping the
    // fragment reachable.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    ((CompoundButton) view2131296653).setOnCheckedChangeListener(null);
    view2131296653 = null;
    ((CompoundButton) view2131296657).setOnCheckedChangeListener(null);
    view2131296657 = null;
    ((CompoundButton) view2131296654).setOnCheckedChangeListener(null);
    view2131296654 = null;
    ((CompoundButton) view2131296656).setOnCheckedChangeListener(null);
    view2131296656 = null;
  }
}
