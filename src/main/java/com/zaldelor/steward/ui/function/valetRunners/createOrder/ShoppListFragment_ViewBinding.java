/*
 * Finds the tag layout and content frame by id in the inflated view and assigns them to
 * ShoppListFragment's fields; unbind sets them back to null.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.TagFlowLayout;

public class ShoppListFragment_ViewBinding implements Unbinder {
  private ShoppListFragment target;

  @UiThread
  public ShoppListFragment_ViewBinding(ShoppListFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or of the wrong type, so the layout must contain both ids.
    target.idTagflowlayout = Utils.findRequiredViewAsType(source, R.id.id_tagflowlayout, "field 'idTagflowlayout'", TagFlowLayout.class);
    target.fraContent = Utils.findRequiredViewAsType(source, R.id.fra_content, "field 'fraContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppListFragment target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTagflowlayout = null;
    target.fraContent = null;
  }
}
