/*
 * Looks up the fragment's list and empty view in its inflated layout by resource id, and nulls
 * those fields again on unbind. Because target is cleared on the first unbind, a second call
 * throws IllegalStateException.
 */
package com.zaldelor.steward.ui.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class TsEnterFactoryFragment_ViewBinding implements Unbinder {
  private TsEnterFactoryFragment target;

  @UiThread
  public TsEnterFactoryFragment_ViewBinding(TsEnterFactoryFragment target, View source) {
    this.target = target;

    // The findRequiredView calls throw if the id is missing from the layout, and the message names
    // the field.
    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.f_factory_lrecycler, "field 'lrecyclerView'", MyLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TsEnterFactoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrecyclerView = null;
    target.mEmptyView = null;
  }
}
