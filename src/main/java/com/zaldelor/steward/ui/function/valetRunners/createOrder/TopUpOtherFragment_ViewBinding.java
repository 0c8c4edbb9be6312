/*
 * Binds the five views of TopUpOtherFragment to its fields from a given root view and clears them
 * again on unbind. Each lookup is required, so a missing id or a wrong view type fails at bind
 * time with the quoted field name in the error.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.StateButton;

public class TopUpOtherFragment_ViewBinding implements Unbinder {
  private TopUpOtherFragment target;

  @UiThread
  public TopUpOtherFragment_ViewBinding(TopUpOtherFragment target, View source) {
    this.target = target;

    target.otherEt = Utils.findRequiredViewAsType(source, R.id.other_et, "field 'otherEt'", EditText.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    target.carEt = Utils.findRequiredViewAsType(source, R.id.car_et, "field 'carEt'", EditText.class);
    target.carLl = Utils.findRequiredViewAsType(source, R.id.car_ll, "field 'carLl'", LinearLayout.class);
    target.topUpChongzhi = Utils.findRequiredViewAsType(source, R.id.top_up_chongzhi, "field 'topUpChongzhi'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpOtherFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherEt = null;
    target.otherLl = null;
    target.carEt = null;
    target.carLl = null;
    target.topUpChongzhi = null;
  }
}
