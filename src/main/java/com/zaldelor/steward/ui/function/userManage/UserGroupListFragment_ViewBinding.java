/*
 * Connects UserGroupListFragment's annotated fields to views found by id in the inflated layout,
 * and routes clicks on user_carete to onViewClicked. unbind undoes both and may run only once.
 */
package com.zaldelor.steward.ui.function.userManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.FGToolbar;
import com.zaldelor.steward.widget.MyLRecyclerView;

public class UserGroupListFragment_ViewBinding implements Unbinder {
  private UserGroupListFragment target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  private View view2131297257;

  @UiThread
  public UserGroupListFragment_ViewBinding(final UserGroupListFragment target, View source) {
    this.target = target;

    View view;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'viewTitleBar'", FGToolbar.class);
    target.lrecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecycler_view, "field 'lrecyclerView'", MyLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.user_carete, "method 'onViewClicked'");
    view2131297257 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGroupListFragment target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.lrecyclerView = null;
    target.mEmptyView = null;

    view2131297257.setOnClickListener(null);
    view2131297257 = null;
  }
}
