/*
 * Fills TopUpZaiXianFragment's list and empty view from the inflated layout and clears both on
 * unbind. No listeners are attached here, so only the two fields need releasing.
 */
package com.zaldelor.steward.ui.function.valetRunners.createOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class TopUpZaiXianFragment_ViewBinding implements Unbinder {
  private TopUpZaiXianFragment target;

  @UiThread
  public TopUpZaiXianFragment_ViewBinding(TopUpZaiXianFragment target, View source) {
    this.target = target;

    // Both views are required, and a layout lacking either one makes binding throw.
    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.f_t_zaixian_lrecycler, "field 'lrecyclerView'", MyLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpZaiXianFragment target = this.target;
    // Once target is null, a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrecyclerView = null;
    target.mEmptyView = null;
  }
}
