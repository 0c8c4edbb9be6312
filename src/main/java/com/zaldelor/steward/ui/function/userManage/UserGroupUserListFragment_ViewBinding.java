/*
 * Connects UserGroupUserListFragment's title bar, list and empty view to views found by id in the
 * inflated layout, and clears them again in unbind; it wires no click handlers.
 */
package com.zaldelor.steward.ui.function.userManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class UserGroupUserListFragment_ViewBinding implements Unbinder {
  private UserGroupUserListFragment target;

  /**
   * Each lookup fails at once if its id is absent from the layout, and the error message names the
   * field.
   */
  @UiThread
  public UserGroupUserListFragment_ViewBinding(UserGroupUserListFragment target, View source) {
    this.target = target;

    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecycler_view, "field 'lrecyclerView'", MyLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGroupUserListFragment target = this.target;
    // Unbinding twice throws, since the first call set the target to null. After unbind, the
    // fragment's three view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.lrecyclerView = null;
    target.mEmptyView = null;
  }
}
