/*
 * Binds the layout views of gatheringFragment onto its fields and routes their events back to the
 * fragment, then undoes this in unbind. The constructor finds each required view under the given
 * source view, casts it to the field's type and stores it. The back button and title forward
 * clicks to onViewClicked, and the four payment radio buttons all forward check changes to the one
 * OnCheckedChanged method, which must tell them apart by the button it receives. The views that
 * got listeners are also kept in private fields, so unbind can detach their listeners after
 * clearing the fragment's fields.
 */
package com.zaldelor.steward.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;

public class gatheringFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private gatheringFragment target;

  /**
   * Views that hold listeners are kept here as well as in the fragment, because unbind nulls the
   * fragment's fields before it detaches the listeners.
   */
  private View backBtnView;

  private View titleView;

  private View isEnableAliView;

  private View isEnableWxView;

  private View isEnableCashView;

  private View isEnableUnionView;

  /**
   * Needs the fragment's view to exist. A missing view or a wrong view type makes the Utils
   * lookups throw, and the quoted field and method names appear in the error message.
   */
  @UiThread
  public gatheringFragment_ViewBinding(final gatheringFragment target, View source) {
    this.target = target;

    View view;
    // The same found view is both the field value and the listener host, so the back button is
    // looked up only once.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one call, and unbind needs no extra field for
    // them.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", TextView.class);
    // The Ali, Wx, Cash and Union radio buttons share one handler: p0 is the button whose state
    // changed and p1 is its new checked state.
    view = Utils.findRequiredView(source, R.id.isEnableAli, "field 'isEnableAli' and method 'OnCheckedChanged'");
    target.isEnableAli = Utils.castView(view, R.id.isEnableAli, "field 'isEnableAli'", RadioButton.class);
    // Stored as a View and cast to CompoundButton whenever the check listener is attached or
    // removed; RadioButton is a CompoundButton, so the cast holds.
    isEnableAliView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.isEnableWx, "field 'isEnableWx' and method 'OnCheckedChanged'");
    target.isEnableWx = Utils.castView(view, R.id.isEnableWx, "field 'isEnableWx'", RadioButton.class);
    isEnableWxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.isEnableCash, "field 'isEnableCash' and method 'OnCheckedChanged'");
    target.isEnableCash = Utils.castView(view, R.id.isEnableCash, "field 'isEnableCash'", RadioButton.class);
    isEnableCashView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.isEnableUnion, "field 'isEnableUnion' and method 'OnCheckedChanged'");
    target.isEnableUnion = Utils.castView(view, R.id.isEnableUnion, "field 'isEnableUnion'", RadioButton.class);
    isEnableUnionView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(p0, p1);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    gatheringFragment target = this.target;
    // A second call fails fast instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer references any view from the hierarchy it was bound to.
    target.backBtn = null;
    target.title = null;
    target.titleLayout = null;
    target.payAmount = null;
    target.isEnableAli = null;
    target.isEnableWx = null;
    target.isEnableCash = null;
    target.isEnableUnion = null;
    target.layout = null;

    // Removing the listeners breaks each view's link back to the fragment, because the anonymous
    // listener classes capture target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    ((CompoundButton) isEnableAliView).setOnCheckedChangeListener(null);
    isEnableAliView = null;
    ((CompoundButton) isEnableWxView).setOnCheckedChangeListener(null);
    isEnableWxView = null;
    ((CompoundButton) isEnableCashView).setOnCheckedChangeListener(null);
    isEnableCashView = null;
    ((CompoundButton) isEnableUnionView).setOnCheckedChangeListener(null);
    isEnableUnionView = null;
  }
}
