/*
 * Wires TopUpPayActivity's views to its fields and routes clicks and check changes to its
 * handlers, then undoes all of it in unbind. The back button reaches onViewClicked through a
 * debouncing listener, and the four radio buttons share OnCheckedChanged. Each view that received
 * a listener is also kept in its own field, so unbind can detach the listener after the activity's
 * fields are cleared.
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

public class TopUpPayActivity_ViewBinding implements Unbinder {
  private TopUpPayActivity target;

  /**
   * These five fields hold the views that carry listeners, kept only so that unbind can remove
   * those listeners; each is set once in the two-argument constructor.
   */
  private View view2131296349;

  private View view2131296653;

  private View view2131296657;

  private View view2131296654;

  private View view2131296656;

  @UiThread
  public TopUpPayActivity_ViewBinding(TopUpPayActivity target) {
    // Binding against the window's decor view lets every view in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpPayActivity_ViewBinding(final TopUpPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if back_btn is absent, and castView then checks that it is an
    // ImageView; the quoted names appear in either error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view2131296349 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so onViewClicked runs once
    // per burst of taps.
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
    // All four radio buttons forward both checked and unchecked changes to the same
    // OnCheckedChanged, which tells them apart by view id.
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
    TopUpPayActivity target = this.target;
    // Calling unbind twice throws, because target is nulled here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listener removal below uses the saved view fields rather than the activity's, so it still
    // works after these are nulled.
    target.backBtn = null;
    target.title = null;
    target.rightPrint = null;
    target.titleLayout = null;
    target.payAmount = null;
    target.isEnableAli = null;
    target.isEnableWx = null;
    target.isEnableCash = null;
    target.isEnableUnion = null;

    // Detaching each listener releases the anonymous listener's reference to the activity held by
    // that view.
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
