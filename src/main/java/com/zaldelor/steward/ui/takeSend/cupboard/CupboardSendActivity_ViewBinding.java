/*
 * Connects CupboardSendActivity's toolbar, list and empty view to views under a root view, using
 * the window's decor view when no root is given. unbind nulls those three fields once and throws
 * on a second call. No click listeners are set here, so unbind has none to detach.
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

public class CupboardSendActivity_ViewBinding implements Unbinder {
  private CupboardSendActivity target;

  @UiThread
  public CupboardSendActivity_ViewBinding(CupboardSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CupboardSendActivity_ViewBinding(CupboardSendActivity target, View source) {
    this.target = target;

    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecycler_view, "field 'lrecyclerView'", MyLRecyclerView.class);
    // Looked up as a plain View with no cast, which matches the field's View type.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CupboardSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.lrecyclerView = null;
    target.mEmptyView = null;
  }
}
