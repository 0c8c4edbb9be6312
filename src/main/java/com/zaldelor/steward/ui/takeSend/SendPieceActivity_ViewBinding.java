/*
 * Binds SendPieceActivity's toolbar, tab layout and view pager, found either in the activity's
 * window or under a given root view. unbind clears those fields again, once.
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

public class SendPieceActivity_ViewBinding implements Unbinder {
  private SendPieceActivity target;

  @UiThread
  public SendPieceActivity_ViewBinding(SendPieceActivity target) {
    // The one-argument form searches the activity's whole decor view, so the content layout must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPieceActivity_ViewBinding(SendPieceActivity target, View source) {
    this.target = target;

    target.mViewTitleBar = Utils.findRequiredViewAsType(source, R.id.viewTitleBar, "field 'mViewTitleBar'", FGToolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.send_piece_table_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPieceActivity target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
