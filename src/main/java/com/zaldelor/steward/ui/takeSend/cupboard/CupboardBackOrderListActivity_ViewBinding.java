/*
 * Connects a CupboardBackOrderListActivity to its title bar, list and empty view, taking them from
 * the window's decor view when only the activity is given. unbind clears the three fields again.
 * Every lookup is required, so a layout missing one of these ids makes the constructor throw, and
 * a second unbind call throws because target is already null.
 */
package com.zaldelor.steward.ui.takeSend.cupboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class CupboardBackOrderListActivity_ViewBinding implements Unbinder {
  private CupboardBackOrderListActivity target;

  @UiThread
  public CupboardBackOrderListActivity_ViewBinding(CupboardBackOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CupboardBackOrderListActivity_ViewBinding(CupboardBackOrderListActivity target,
      View source) {
    this.target = target;

    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecycler_view, "field 'lrecyclerView'", MyLRecyclerView.class);
    // Stored as a plain View because the activity only toggles its visibility.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CupboardBackOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.lrecyclerView = null;
    target.mEmptyView = null;
  }
}
