/*
 * Finds the toolbar, view pager and tab layout in TakePartActivity's layout and assigns them to
 * its fields, failing if any is missing or has the wrong type. unbind clears them and throws if it
 * is called twice.
 */
package com.zaldelor.steward.ui.takeSend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldelor.steward.R;
import com.zaldelor.steward.widget.FGToolbar;

public class TakePartActivity_ViewBinding implements Unbinder {
  private TakePartActivity target;

  @UiThread
  public TakePartActivity_ViewBinding(TakePartActivity target) {
    // By default, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePartActivity_ViewBinding(TakePartActivity target, View source) {
    this.target = target;

    target.mViewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'mViewTitleBar'", FGToolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.take_part_table_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePartActivity target = this.target;
    // The stored target is nulled first, so a repeated unbind is reported with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitleBar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
