/*
 * Connects EnterFactoryFragment to its layout. The constructor finds the list and the empty view
 * by id and stores them in the fragment's fields, and unbind clears them again. Both lookups are
 * required, so a layout lacking either id fails at bind time rather than later.
 */
package com.zaldelor.steward.ui.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class EnterFactoryFragment_ViewBinding implements Unbinder {
  private EnterFactoryFragment target;

  @UiThread
  public EnterFactoryFragment_ViewBinding(EnterFactoryFragment target, View source) {
    this.target = target;

    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.f_factory_lrecycler, "field 'lrecyclerView'", MyLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterFactoryFragment target = this.target;
    // Because target is cleared just below, a second unbind throws, so the fragment must unbind
    // only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrecyclerView = null;
    target.mEmptyView = null;
  }
}
