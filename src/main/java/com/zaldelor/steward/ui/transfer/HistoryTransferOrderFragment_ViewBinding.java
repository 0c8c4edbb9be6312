/*
 * Butter Knife binding that fills the fragment's list and empty-view fields from the inflated view
 * and sets them back to null on unbind.
 */
package com.zaldelor.steward.ui.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class HistoryTransferOrderFragment_ViewBinding implements Unbinder {
  private HistoryTransferOrderFragment target;

  @UiThread
  public HistoryTransferOrderFragment_ViewBinding(HistoryTransferOrderFragment target,
      View source) {
    this.target = target;

    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.history_order_lrecycler, "field 'lrecyclerView'", MyLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTransferOrderFragment target = this.target;
    // Clearing target makes unbind single-use: a second call throws, and the fragment calls it
    // once in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrecyclerView = null;
    target.mEmptyView = null;
  }
}
